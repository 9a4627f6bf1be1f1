/*
 * Reads and writes text as UTF-8, from the file system or from class resources. Reading goes line
 * by line and joins lines with "\n"; failures are printed and turn into an empty string or false
 * instead of an exception.
 */
package bribenix;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;

public class loadsave {

	public String get_file( String fil ) {
		return loadfile( fil );
	}
	
	public String[] get_lines( String fil ) {
		// Since every line ends with "\n", split drops the trailing empty piece; an unreadable
		// file gives "", which splits into one empty element.
		return loadfile( fil ).split( "\n" );
	}
	
	public String get_ressource( String fil ) {
		return loadressource( fil );
	}
	
	public String[] get_ressourcelines( String fil ) {
		return loadressource( fil ).split( "\n" );
	}
		
	public boolean set_file( String fil, String inhalt ) {
		return savefile( fil, inhalt );
	}
	
	/**
	 * Each element gets a trailing newline, the last included.
	 */
	public boolean set_file( String fil, String[] inhalt ) {
		String t = "";
		for( int i = 0; i<inhalt.length; i++ ) {
			t = t + inhalt[i]+"\n";
		}
		return savefile( fil, t );
	}
	
	String loadfile( String infile ) {
			String t = "";
			String s;

			try {
				BufferedReader in = new BufferedReader( new InputStreamReader( new FileInputStream( infile ),"UTF8" ) );
				do {
					s = in.readLine();
					// Line endings become "\n", and the last line gets one even if the file lacked
					// it.
					if (s != null) { t = t+s+"\n"; }
				} while ((s != null));
				in.close();
			} catch (IOException e) {
				System.out.println(">>> loadsave: "+infile+" not found");
			}
	
		return t;
	}
	
	String loadressource( String infile ) {
			String t = "";
			String s;
			
			try {
				// A missing resource yields null, which makes the InputStreamReader constructor
				// throw the NullPointerException caught below.
				InputStream  ips   = this.getClass().getResourceAsStream( infile );
			    BufferedReader in  = new BufferedReader( new InputStreamReader( ips, "UTF8" ) );				
			    do {
					s = in.readLine();
					if (s != null) { t = t+s+"\n"; }
				} while ((s != null));
				in.close();
			} catch( java.lang.NullPointerException e ) {
				 System.out.println( ">>> loadsave: ressource "+infile+" not found" );

			} catch (IOException e) {
				System.out.println(">>> loadsave: ressource "+infile+" not found or has wrong format");
			}
	
		return t;
	}	
	
	boolean savefile( String outfil, String inhalt ) {

			// try-with-resources closes and flushes the writer; an existing file is overwritten.
			try (BufferedWriter out = new BufferedWriter( new OutputStreamWriter( new FileOutputStream( outfil ),"UTF8" ) )) {
				out.write( inhalt );
			} catch (UnsupportedEncodingException e) {
				System.out.println(">>> loadsave: no UTF-8 upport");
				return false;
			} catch (IOException e) {
				System.out.println(">>> loadsave: Could not write "+outfil);
				return false;
			}
			return true;
	}

}
