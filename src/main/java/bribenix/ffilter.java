/*
 * Swing file filter that accepts every directory, plus any file whose name ends with the suffix
 * given to the constructor, and shows the given description.
 */
package bribenix;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
* eigener FileFilter f√ºr die Dateiauswahl
*/
public class ffilter extends FileFilter
{
 int anz;
 String dtyp="",desc="";
 File fil; 

 public ffilter(String ex,String des)
 {
  dtyp=ex;

  desc=des;
 }

 public String getDescription()
 {
  return desc;
 }

 public boolean accept(File datei)
 { 
  boolean ok=datei.isDirectory();

  if (!ok)
  {
   ok=datei.getName().endsWith(dtyp);
  }
   
  return ok;
 }
}
