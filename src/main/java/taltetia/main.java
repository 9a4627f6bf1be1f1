/*
 * A Swing front end that keeps the fractal parameters (ranges for z and c, iteration limit,
 * exponent, colour scheme) in static fields, lets the user change them, and passes them to a
 * juliapanel for drawing. Parameters change in four ways: menu dialogs, parameter files, mouse
 * drags that zoom, and right clicks that pin c. Each change first copies the current values into
 * the *0 backup fields with param_akt20 and then opens param_edit, which either calculates or puts
 * the backup back. Menu items and radio buttons send one of the commands strings, and buttonklick
 * turns that string into its index to choose an action. The UI texts come from langdef, which
 * change_lang fills from a language resource and updat_menu then applies to the menu.
 */
package taltetia;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.io.File;
import java.util.Hashtable;

import javax.swing.ButtonGroup;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import bribenix.filereq;
import bribenix.juliapanel;
import bribenix.loadsave;

public class main {
	
/**
 * The order matters: buttonklick selects its case by the index in this array, and my_menu links
 * radio button i to commands[12+i] (picture size) and to commands[15+i] (screen size).
 */
static final String[] commands={"intern","laden","parameingabe","saveparams","quit","abdiepost","abbrechen","savepix","hilfe","about","lang_0","lang_1","lores","mediumres","hires","scr0","scr1","scr2"};
static final String lbr=System.getProperty("line.separator");

/**
 * Starting values that param_org2akt copies into the live fields; with power_org=2 and dpow_org=0,
 * the integer exponent path is the one in use at start.
 */
static final double zrmin_org=0.,zrmax_org=0.;
static final double zimin_org=0.,zimax_org=0.;
static final double crmin_org=-2.,cimin_org=-1.5;
static final double crmax_org=2.,cimax_org=1.5;
static final double dpow_org=0.; // echt gebrochen oder negativ
static final int iter_org=1024;
static final int farbschema_org=0; 
static final int power_org=2; // gleich ganzzahlig

 static String lang;
 static String[] langtext;
 /**
  * Maps a text key such as "CALC" or "STOPPED" to the text in the current language; change_lang
  * adds to it and overwrites entries, and never clears it.
  */
 public static Hashtable<String,String>   langdef  =new Hashtable<String,String>();
 /**
  * String values from the edit dialog or a loaded file, read by param_opt2akt; entries stay
  * between calls, so a key missing from a later file keeps its earlier value.
  */
 static Hashtable<String,String> options=new Hashtable<String,String>();
 
 
 static String gname;
 static main mama=new main();
 static loadsave fh=new loadsave();
 static juliapanel pjulia;
 static filereq my_req =new filereq();
 static JFrame my_frame;

 static JMenu menu0,menu1,menu2,menu3;
 static JLabel men11,men12;
 static JMenuItem intern,laden,params,saveini,quit;
 static JMenuItem calc,abbruch,speichern,posterize;
 static JMenuItem lang1,lang2,hilfe,about;
 static ButtonGroup scrsize,pixsize;
 static JRadioButtonMenuItem[] pixbutt=new JRadioButtonMenuItem[3];
 static JRadioButtonMenuItem[] scrbutt=new JRadioButtonMenuItem[3];

 /**
  * Scratch values for the points computed by mausende and show_koords, shared between the two.
  */
 static double zr0,zrn,zi0,zin;
 static double cr0,crn,ci0,cin;
 static double zrmin,zimin;
 static double zrmax,zimax;
 static double crmin,cimin;
 static double crmax,cimax;
 static double dpow;
 /**
  * Backup copy of the live parameters, written by param_akt20 and restored by param_02akt when an
  * edit is cancelled or fails to parse.
  */
 static double zrmin0,zimin0;
 static double zrmax0,zimax0;
 static double crmin0,cimin0;
 static double crmax0,cimax0;
 static double dpow0;
 static int iter0,farbschema0;
 static int iter,farbschema ;
 /**
  * mx and my hold the mouse-press position that mausende later compares against the release point.
  */
 static int mx,my,power,power0;

 static public void popup(String t)
  {JOptionPane.showMessageDialog(null,t ,"Info:",  JOptionPane.INFORMATION_MESSAGE);
  }
 /**
  * Returns true only for Yes; No, Cancel, and closing the dialog all give false.
  */
 static public boolean confirm(String t)
  {return (JOptionPane.showConfirmDialog(null,t)==JOptionPane.YES_OPTION);}
 
 /**
  * Shows HTML text in a scrollable editor pane of 580x480 inside a message dialog, for help and
  * about texts.
  */
 static void htmpopup(String t)
  {JEditorPane jep=new JEditorPane("text/html",t);
   JScrollPane jsp=new JScrollPane(jep);
   jep.setPreferredSize(new Dimension(580,480)); 
   jsp.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
   jsp.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
   JOptionPane.showMessageDialog(null,jsp,"Info:",  JOptionPane.INFORMATION_MESSAGE);
  }

/**
 * Builds the whole UI on the event dispatch thread; the language must load before my_menu and
 * updat_menu, and pjulia must exist before its size sets the frame size.
 */
public static void main(String[] args) 
  {SwingUtilities.invokeLater(new Runnable()
    {public void run() 
     {change_lang(0);  
      gname="Mandala V.20alpha";
      param_org2akt();
      pjulia=new juliapanel();
      my_frame=new JFrame(gname);
      my_frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
      my_frame.setPreferredSize(new Dimension(pjulia.get_pxmax(),pjulia.get_pymax()+48));
      my_frame.setJMenuBar(my_menu());
      updat_menu();
      // Sets the panel size from the radio button selected at start; index 0 is preselected, so
      // this gives 900x600, and change_size only recalculates if the panel size is different.
      switch (get_selection(pixbutt)) 
       { case 0:change_size(900,600);break;
	        case 1:change_size(1500,1000);break;
	        case 2:change_size(4200,2800);break;
	       }
     switch (get_selection(scrbutt)) 
       { case 0:change_scrsize(900,600);break;
	        case 1:change_scrsize(1200,800);break;
	        case 2:change_size(1500,1000);break;
	       }
	     
      my_frame.add(pjulia);
      my_frame.setVisible(true);
      my_frame.pack();
      
      pjulia.addMouseListener(mausdap);
      pjulia.addMouseMotionListener(mausmovedap);
      
      // Resets to the defaults and stores them as the backup, so the first cancelled edit falls
      // back to the default parameters.
      param_org2akt();
      param_akt20();
      }
    });
  }

 /**
  * Creates the four menus with placeholder labels, which updat_menu replaces with langdef texts,
  * and sends every item's action command to alist.
  */
 static JMenuBar my_menu()
  {JMenuBar menu=new JMenuBar();
   menu0=new JMenu("FRACT");
   menu.add(menu0);
   menu1=new JMenu("PIC");
   menu.add(menu1);
   menu2=new JMenu("LANG");
   menu.add(menu2);
     
   menu3=new JMenu("INFO");
   menu.add(menu3);
   
   pixsize=new ButtonGroup();
   pixbutt[0]=new JRadioButtonMenuItem("900x600",true);
   pixbutt[1]=new JRadioButtonMenuItem("1500x1000",false);
   pixbutt[2]=new JRadioButtonMenuItem("4200x2800",false);
   
   scrsize=new ButtonGroup();
   scrbutt[0]=new JRadioButtonMenuItem("900x600",true);
   scrbutt[1]=new JRadioButtonMenuItem("1200x800",false);
   scrbutt[2]=new JRadioButtonMenuItem("1500x1000",false);
   
   
   
   int i;
   // Each ButtonGroup allows only one selected button, which get_selection depends on.
   for (i=0;i<3;i++)
    {pixbutt[i].addActionListener(alist); 
     pixbutt[i].setActionCommand(commands[12+i]);
     pixsize.add(pixbutt[i]);
     scrbutt[i].addActionListener(alist); 
     scrbutt[i].setActionCommand(commands[15+i]);
     scrsize.add(scrbutt[i]);
    }
   
 
  intern=new JMenuItem("PINTERN", KeyEvent.VK_I);
  intern.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_I, ActionEvent.CTRL_MASK));
  intern.addActionListener(alist); 
  intern.setActionCommand(commands[0]);
  menu0.add(intern);
 
  
  laden=new JMenuItem("PLOAD", KeyEvent.VK_L);
  laden.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_L, ActionEvent.CTRL_MASK));
  laden.addActionListener(alist); 
  laden.setActionCommand(commands[1]);
  menu0.add(laden);
  
  params=new JMenuItem("PEDIT", KeyEvent.VK_E);
  params.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, ActionEvent.CTRL_MASK));
  params.addActionListener(alist); 
  params.setActionCommand(commands[2]);
  menu0.add(params);

  saveini=new JMenuItem("PSAVE", KeyEvent.VK_S);
  saveini.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.CTRL_MASK));
  saveini.addActionListener(alist); 
  saveini.setActionCommand(commands[3]);
  menu0.add(saveini);
 
  menu0.addSeparator();
  quit=new JMenuItem("QUIT", KeyEvent.VK_Q);
  quit.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Q, ActionEvent.CTRL_MASK));
  quit.addActionListener(alist); 
  quit.setActionCommand(commands[4]);
  menu0.add(quit);
  
  men11=new JLabel("AUFLSG");
  menu1.add(men11);
  
  for (i=0;i<3;i++)
    {menu1.add(pixbutt[i]); 
   
    }
  menu1.addSeparator();
  men12=new JLabel("SCRSIZE");
  menu1.add(men12);
 
  for (i=0;i<3;i++)
   {menu1.add(scrbutt[i]); 
  }

  menu1.addSeparator();  
  calc=new JMenuItem("CALC", KeyEvent.VK_B);
  calc.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_B, ActionEvent.CTRL_MASK));
  calc.addActionListener(alist); 
  calc.setActionCommand(commands[5]);
  menu1.add(calc);
 

  menu1.addSeparator();
  speichern=new JMenuItem("SAVEPIC", KeyEvent.VK_P);
  speichern.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, ActionEvent.CTRL_MASK));
  speichern.addActionListener(alist); 
  speichern.setActionCommand(commands[7]);
  menu1.add(speichern);

 
 lang1=new JMenuItem("LANG1", KeyEvent.VK_1);
 lang1.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_1, ActionEvent.CTRL_MASK));
 lang1.addActionListener(alist); 
 lang1.setActionCommand(commands[10]);
 
 lang2=new JMenuItem("LANG2", KeyEvent.VK_2);
 lang2.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_2, ActionEvent.CTRL_MASK));
 lang2.addActionListener(alist); 
 lang2.setActionCommand(commands[11]);
 
 menu2.add(lang1);
 menu2.add(lang2);
 
 hilfe=new JMenuItem("HELP", KeyEvent.VK_H);
 hilfe.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_H, ActionEvent.CTRL_MASK));
 hilfe.addActionListener(alist); 
 hilfe.setActionCommand(commands[8]);
 menu3.add(hilfe);

 about=new JMenuItem("ABOUT", KeyEvent.VK_A);
 about.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, ActionEvent.CTRL_MASK));
 about.addActionListener(alist); 
 about.setActionCommand(commands[9]);
 menu3.add(about);
 
  return menu;
  }

 /**
  * Returns the index of the last selected button, or -1 if none is selected; inside a ButtonGroup
  * at most one can be selected.
  */
 static int get_selection(JRadioButtonMenuItem[] butt)
  {int i,ret=-1;
   for (i=0;i<butt.length;i++)
    { if (butt[i].isSelected()) ret=i;}
   return ret;
   }
 
/**
 * Shows the parameter form filled with the live values and, only on confirmation, copies the raw
 * field texts into options without parsing them; parsing happens in param_opt2akt.
 */
static boolean eingabemaske()
  {JTextField jtfzrmin=new JTextField(""+zrmin,8);
   JTextField jtfzrmax=new JTextField(""+zrmax,8);
   JTextField jtfzimin=new JTextField(""+zimin,8);
   JTextField jtfzimax=new JTextField(""+zimax,8);
   JTextField jtfcrmin=new JTextField(""+crmin,8);
   JTextField jtfcrmax=new JTextField(""+crmax,8);
   JTextField jtfcimin=new JTextField(""+cimin,8);
   JTextField jtfcimax=new JTextField(""+cimax,8);  
   JTextField jtftiefe=new JTextField(""+iter,6);
   JTextField jtfpower=new JTextField(""+power,6);
   // When power is 0 the non-integer exponent is in use, so the field shows dpow instead, e.g.
   // "2.5".
   if (power==0) jtfpower.setText(""+dpow); 
   JTextField jtffarbs=new JTextField(""+farbschema,3);
   Object[] message={langdef.get("REAL")+" z: ",jtfzrmin," "+langdef.get("BIS")+" ",jtfzrmax,
		             langdef.get("IMAG")+" z: ",jtfzimin," "+langdef.get("BIS")+" ",jtfzimax,
		             langdef.get("REAL")+" c: ",jtfcrmin," "+langdef.get("BIS")+" ",jtfcrmax,
		             langdef.get("IMAG")+" c: ",jtfcimin," "+langdef.get("BIS")+" ",jtfcimax,
		             langdef.get("ITMAX")+" : ",jtftiefe,
		             langdef.get("POT")+"(2,3,..9): ",jtfpower,
		             langdef.get("FSCHEME")+": ",jtffarbs};
   String[] retbutt={langdef.get("CALC"),langdef.get("CANCEL")};
   // showOptionDialog returns the index of the chosen button, so only the first button (CALC,
   // index 0 == YES_OPTION) gives true; CANCEL gives 1 and closing the window gives -1.
   boolean doit =(JOptionPane.showOptionDialog(null, message, "Parameter:",JOptionPane.OK_CANCEL_OPTION,
		                              JOptionPane.PLAIN_MESSAGE, null,retbutt, null) == JOptionPane.YES_OPTION);
   if (doit) 
    {options.put("zrmin",jtfzrmin.getText());options.put("zrmax",jtfzrmax.getText());
     options.put("zimin",jtfzimin.getText());options.put("zimax",jtfzimax.getText());
     options.put("crmin",jtfcrmin.getText());options.put("crmax",jtfcrmax.getText());
     options.put("cimin",jtfcimin.getText());options.put("cimax",jtfcimax.getText());
     options.put("iter",jtftiefe.getText());options.put("power",jtfpower.getText());
     options.put("farbschema",jtffarbs.getText());}
   return doit;
   }  


/**
 * Restores every live parameter to its *_org default; callers run param_akt20 first when they want
 * cancel to bring back the previous values.
 */
static void param_org2akt()
 {zrmin=zrmin_org;zimin=zimin_org;
  zrmax=zrmax_org;zimax=zimax_org;
  crmin=crmin_org;cimin=cimin_org;
  crmax=crmax_org;cimax=cimax_org;
  iter=iter_org;
  farbschema=farbschema_org;
  power=power_org;
  dpow=dpow_org;
  }

// restore the parameters saved by param_akt20
static void param_02akt()
 {zrmin=zrmin0;zimin=zimin0;
  zrmax=zrmax0;zimax=zimax0;
  crmin=crmin0;cimin=cimin0;
  crmax=crmax0;cimax=cimax0;
  iter=iter0;farbschema=farbschema0; 
  power=power0;dpow=dpow0;
  }

// save the current parameters as a backup
static void param_akt20()
 {zrmin0=zrmin;zimin0=zimin;
  zrmax0=zrmax;zimax0=zimax;
  crmin0=crmin;cimin0=cimin; 
  crmax0=crmax;cimax0=cimax;
  iter0=iter;farbschema0=farbschema;
  power0=power; dpow0=dpow;
  }

/**
 * Sets all ranges and an integer exponent, and takes dpow from the backup field dpow0.
 */
static void param_2akt(double zr0,double zrn,double zi0,double zin,
		               double cr0,double crn,double ci0,double cin,
		               int it0, int pow0,int farbs0)
 {zrmin=zr0;zimin=zi0;
  zrmax=zrn;zimax=zin;
  crmin=cr0;cimin=ci0;
  crmax=crn;cimax=cin;
  iter=it0;farbschema=farbs0;
  power=pow0;dpow=dpow0;  
  }
/**
 * Non-integer variant: it sets power to 0, which elsewhere marks dpow as the exponent in use.
 */
static void  param_2akt(double zr0,double zrn,double zi0,double zin,
        double cr0,double crn,double ci0,double cin,
        int it0, double dpow0,int farbs0)
{zrmin=zr0;zimin=zi0;
zrmax=zrn;zimax=zin;
crmin=cr0;cimin=ci0;
crmax=crn;cimax=cin;
iter=it0;farbschema=farbs0;
power=0;dpow=dpow0;  
}   

/**
 * Parses each key present in options into its live field; keys that are missing leave their field
 * unchanged, and a parse error throws NumberFormatException part way through, so the callers
 * restore the backup.
 */
static void param_opt2akt()
 {if (options.containsKey("zrmin")) zrmin=Double.parseDouble(options.get("zrmin"));  
if (options.containsKey("zrmax")) zrmax=Double.parseDouble(options.get("zrmax"));  
if (options.containsKey("zimin")) zimin=Double.parseDouble(options.get("zimin"));  
if (options.containsKey("zimax")) zimax=Double.parseDouble(options.get("zimax"));  
if (options.containsKey("crmin")) crmin=Double.parseDouble(options.get("crmin"));  
if (options.containsKey("crmax")) crmax=Double.parseDouble(options.get("crmax"));  
if (options.containsKey("cimin")) cimin=Double.parseDouble(options.get("cimin"));  
if (options.containsKey("cimax")) cimax=Double.parseDouble(options.get("cimax"));  
if (options.containsKey("iter")) iter=Integer.parseInt(options.get("iter"));
// "3" parses as the integer 3; "2.5" or "-3.0" fails parseInt, so power becomes 0 and dpow becomes
// 2.5 or -3.0; "abc" fails both and the exception reaches the caller.
if (options.containsKey("power"))
 {try
  {power=Integer.parseInt(options.get("power"));}
 catch ( NumberFormatException e)
  {power=0;
   dpow=Double.parseDouble(options.get("power")); 
  }
  }
  if (options.containsKey("farbschema")) farbschema=Integer.parseInt(options.get("farbschema"));
  }

 /**
  * Loads a key=value parameter file into options, applies it, and opens the edit dialog so the
  * user can check it before calculating.
  */
 static void param_load()
 {my_req.set_params(langdef.get("PLOAD")+":",false);
  my_req.set_selector("ini","Parameter"+langdef.get("DATEI"));
  String filnam=my_req.openreq();
  // The requester returns an empty string when no file is chosen.
  if (!filnam.equals(""))
   {String[] temp=new String[2];
    String[] rec=fh.get_lines(filnam);
    // Lines are only used when the file has more than one line; for duplicate keys the last line
    // wins, and keys such as "typ" go into options but param_opt2akt ignores them.
    if (rec.length>1)
     {for (int i=0;i<rec.length;i++)
       { temp=rec[i].split("=");
         options.put(temp[0], temp[1]);
       }
     } 
    // The backup is taken before parsing so that a bad value rolls back everything param_opt2akt
    // had already changed.
    param_akt20();
    try
     {param_opt2akt();
      param_edit();}
    catch (NumberFormatException e)
     {param_02akt();
      popup(langdef.get("STOPPED")+": "+e.getMessage());}
    }
   else popup(langdef.get("STOPPED"));  
   }

 /**
  * The caller must have filled the backup before; confirming parses and calculates, while
  * cancelling or a parse error restores the backup, so the live fields never keep half-applied
  * values.
  */
 static void param_edit() 
  {if (eingabemaske())
	   {try
	     {param_opt2akt();
	      mach_hinne();}
	    catch (NumberFormatException e)
	     {param_02akt();
	      popup(langdef.get("STOPPED")+": "+e.getMessage());}
	   }
	  else param_02akt(); 
  }
 
 /**
  * Writes the live parameters in the same key=value format that param_load and param_opt2akt read
  * back; an existing file is only overwritten after confirmation.
  */
 static void param_save()
  {my_req.set_params(langdef.get("PSAVE"),true);
   my_req.set_selector("ini","Parameter");
   String outfil=my_req.openreq();
   boolean doit=!outfil.equals("");
   if (doit && new File(outfil).exists()) 
     {doit = confirm(langdef.get("OVERWRITE"));}
   if (doit)
    {String t="typ=TalteTia";
     t+="\nzrmin="+zrmin+"\nzrmax="+zrmax+
        "\nzimin="+zimin+"\nzimax="+zimax;
     t+="\ncrmin="+crmin+"\ncrmax="+crmax+
        "\ncimin="+cimin+"\ncimax="+cimax;
     // With power 0 the dpow value is written, e.g. "-3.0", and on reload it fails parseInt and
     // takes the non-integer path again.
     t+="\niter="+iter+"\npower=";
     if (power==0) t+=dpow;
      else t+=power;
     t+="\nfarbschema="+farbschema+"\n";
	 if (fh.set_file(outfil,t)) popup(outfil+" "+langdef.get("SAVED"));
      else popup(outfil+" "+langdef.get("STOPPED"));
    }
   else popup(langdef.get("STOPPED"));
  }
 
/**
 * Looks up the action command's index in commands and runs the matching case; a string not found
 * leaves kommando at -1, which matches no case.
 */
public static void  buttonklick(ActionEvent e)
{
 int kommando=-1;
 for (int i=0;i<commands.length;i++)
  {if (commands[i].equals(e.getActionCommand())) kommando=i;}
 switch (kommando)
   { case 0:param_akt20();
   	        param_org2akt();
	        param_edit();break;
    case 1: param_load();break; 
    case 2: param_akt20();
            param_edit();
            break;
            
    case 3: param_save();
            break;
    case 4: System.exit(0);break;
    case 5: mach_hinne();
            break;
    case 7: save_pix();
            break;
    // The help file name comes from langdef, so the help follows the selected language.
    case 8: htmpopup(fh.get_ressource(langdef.get("HELPFILE")));break;
    case 9: show_about();break;
    case 10: change_lang(0);
             updat_menu();break;
    case 11: change_lang(1);
             updat_menu();break;
    case 12: change_size(900,600);break;      
    case 13: change_size(1500,1000);break;
    case 14: change_size(4200,2800);break;
    case 15: change_scrsize(900,600);break;
    case 16: change_scrsize(1200,800);break; 
    case 17: change_scrsize(1500,1000);break;
    }   
}
  
 static void show_about()
  {htmpopup(langdef.get("ABOUTINF"));}

 /**
  * Changes the calculation size and redraws only when it differs from the panel's current size, so
  * selecting the size already in use does nothing.
  */
 static void change_size(int ix,int iy)
  {if (pjulia.get_xmax()!=ix || pjulia.get_ymax()!=iy)
	{pjulia.set_size(ix,iy);
	 mach_hinne();
	 }
   }
 /**
  * Sets the panel's screen size and resizes the frame to match; it does not recalculate.
  */
 static void change_scrsize(int ix,int iy)
  { pjulia.set_screensize(ix,iy);
    my_frame.setPreferredSize(new Dimension(ix,iy));
    my_frame.pack();
  }

  static void save_pix()
  {
   my_req.set_params(langdef.get("SAVEPIC")+":",true);
   my_req.set_selector("png","PNG-"+langdef.get("DATEI"));
   String outfil=my_req.openreq();
   boolean doit=!outfil.equals("");
   if (doit && new File(outfil).exists())
       {doit = confirm(langdef.get("OVERWRITE"));}
   if (doit)
    {pjulia.set_outfil(outfil);
     if (pjulia.save_image()) popup(outfil+" "+langdef.get("SAVED"));
      else popup(outfil+" "+langdef.get("STOPPED"));
    }
   else popup(langdef.get("STOPPED"));
  }

  /**
   * Hands every live parameter to the panel and starts drawing; set_params must come before
   * mach_bild so the picture uses the current values.
   */
  static void mach_hinne()
   { // negative powers are handled as non-integer powers
     if (power<0) {dpow=power;power=0;}
     // After the conversion above, power is either positive or 0, and 0 means dpow holds the
     // exponent.
     pjulia.set_params(zrmin,zrmax,zimin,zimax,crmin,crmax,cimin,cimax,iter,power,dpow,farbschema);
     pjulia.mach_bild();
  }

  static void zeige_parms()
   {String t=langdef.get("MANPARAM")+":"+lbr;
    t+="-------------------"+lbr;
    t+=langdef.get("POT")+": ";
    if (power==0) t+=dpow; else t+=power;
    t+=lbr+"zr: "+zrmin+" "+langdef.get("BIS")+" "+zrmax+lbr;
    t+="zi: "+zimin+" "+langdef.get("BIS")+" "+zimax+lbr;
    t+="cr: "+crmin+" "+langdef.get("BIS")+" "+crmax+lbr;
    t+="ci: "+cimin+" "+langdef.get("BIS")+" "+cimax+lbr;
    t+= langdef.get("ITMAX")+": "+iter+lbr;
    t+=langdef.get("FSCHEME")+": "+farbschema;
    popup(t);
   }   
  
  /**
   * The left button starts a selection rectangle and any other button pins c; a release of any
   * button ends in mausende.
   */
  static MouseAdapter mausdap=new MouseAdapter()
  {@Override
  public void mousePressed(MouseEvent e) 
   {int butt=e.getButton();
    if (butt==MouseEvent.BUTTON1) 
	 {mausstart(e.getX(),e.getY());} 
    else
     {rechte_maustaste(e.getX(),e.getY());
     }
   }
  @Override
  public void mouseReleased(MouseEvent e) 
  {mausende(e.getX(),e.getY());}
  };
  
  /**
   * Drags extend the selection rectangle on the panel; plain moves are routed to mausmove.
   */
  static MouseMotionAdapter mausmovedap=new MouseMotionAdapter()
  { @Override
  public void mouseDragged(MouseEvent e) 
   {mausdrag(e.getX(),e.getY());}
  @Override
  public void mouseMoved(MouseEvent e) 
   {mausmove(e.getX(),e.getY());}
   };
   
   /**
    * Stores the press point for mausende and starts the panel's rectangle there.
    */
   static void mausstart(int ix,int iy)
   { mx=ix;my=iy;
     pjulia.set_begrenzer(ix,iy);
   }
   static void mausmove(int ix,int iy)
   {
   }
   static void mausdrag(int ix,int iy)
   { pjulia.exp_begrenzer(ix,iy);
   
   }
   // a click shows the coordinates, a drag zooms into the marked rectangle
   static void mausende(int ix,int iy)
   { pjulia.loesche_begrenzer();
     // A move of less than 4 pixels on both axes counts as a click, e.g. press (100,100) and
     // release (102,97).
     if (Math.abs(ix-mx)<4 && Math.abs(my-iy)<4)
     {show_koords(mx,my);}
     else
      {param_akt20();
    	  // Maps pixels to the plane linearly; e.g. with crmin=-2, crmax=2 and get_pxmax() at 900,
    	  // x=225 gives -2+225*4/900 = -1.
    	  zr0=zrmin+mx*(zrmax-zrmin)/pjulia.get_pxmax();
    	  zi0=zimin+my*(zimax-zimin)/pjulia.get_pymax();
    	  cr0=crmin+mx*(crmax-crmin)/pjulia.get_pxmax();
    	  ci0=cimin+my*(cimax-cimin)/pjulia.get_pymax();
    	  zrn=zrmin+ix*(zrmax-zrmin)/pjulia.get_pxmax();
    	  zin=zimin+iy*(zimax-zimin)/pjulia.get_pymax();
    	  crn=crmin+ix*(crmax-crmin)/pjulia.get_pxmax();
    	  cin=cimin+iy*(cimax-cimin)/pjulia.get_pymax();
    	  // Both z and c ranges move to the dragged rectangle; a drag from right to left gives min
    	  // greater than max, and nothing reorders them.
    	  zrmin=zr0; zrmax=zrn;
    	  zimin=zi0; zimax=zin;
    	  crmin=cr0; crmax=crn;
    	  cimin=ci0;cimax=cin;
    	  // Opens the dialog with the zoomed values; cancelling restores the ranges saved by
    	  // param_akt20 above.
    	  param_edit();
      }
   }
   /**
    * Uses the same linear pixel mapping as mausende and only shows the values; it changes no live
    * range, though it overwrites the zr0..ci0 scratch fields.
    */
   static void show_koords(int ix,int iy )
   {zr0=zrmin+ix*(zrmax-zrmin)/pjulia.get_pxmax();
    zi0=zimin+iy*(zimax-zimin)/pjulia.get_pymax();
    cr0=crmin+ix*(crmax-crmin)/pjulia.get_pxmax();
    ci0=cimin+iy*(cimax-cimin)/pjulia.get_pymax();
    String t=langdef.get("MANPARAM")+":"+lbr;
    t+="-------------------"+lbr;
    t+=langdef.get("POT")+": ";
    if (power==0) t+=dpow; else t+=power;
    t+=lbr;
    t+="zr: "+zr0+lbr;
    t+="zi: "+zi0+lbr;
    t+="cr: "+cr0+lbr;
    t+="ci: "+ci0+lbr;
    popup(t); 
    }
   // fixes c at the clicked point and resets the z range
   static void rechte_maustaste(int ix,int iy)
   {
	   param_akt20();
   	   // z is reset to the same range as the default c range, -2..2 by -1.5..1.5.
   	   zrmin=-2.0;zrmax=2.0;zimin=-1.5;zimax=1.5;
   	   // Moves crmin to the clicked point and makes crmax equal, so c becomes a single value; e.g.
   	   // with -2..2, get_pxmax() at 800 and x=400, both become 0.
   	   crmin+=ix*(crmax-crmin)/pjulia.get_pxmax();
   	   crmax=crmin;
   	   cimin+=iy*(cimax-cimin)/pjulia.get_pymax();
       cimax=cimin;
       param_edit();
   }

  
  static ActionListener alist=new ActionListener() 
  { public void actionPerformed(ActionEvent e) 
    {buttonklick(e);}};
      
     
 /**
  * Loads resource /texte/lang_<la>.def, one key=value per line, into langdef; keys missing from
  * the new file keep the previous language's text, and updat_menu must run afterwards to relabel
  * the menu.
  */
 static void change_lang(int la)
 {loadsave fh0=new loadsave();
  if (lang==null) lang="de";
  String[] rec =fh0.get_ressourcelines("/texte/lang_"+la+".def");
  String[] temp=new String[2];

  // Each line is split at "="; element 0 is the key and element 1 the text.
  for (int i=0;i<rec.length;i++)
    { temp=rec[i].split("=");
      langdef.put(temp[0], temp[1]);
    }
 }

 /**
  * Copies langdef texts onto all menus, labels and items; only the picture-size buttons get new
  * texts, while the screen-size buttons keep their fixed resolution labels.
  */
 static void updat_menu()
   {menu0.setText(langdef.get("FRACT"));
    menu1.setText(langdef.get("PIC"));
    menu2.setText(langdef.get("LANG")); 
    menu3.setText(langdef.get("INFO")); 
    men11.setText(langdef.get("AUFLSG"));
    men12.setText(langdef.get("AUFLSGSCR"));
    intern.setText(langdef.get("PINTERN"));
    laden.setText(langdef.get("PLOAD"));
    params.setText(langdef.get("PEDIT"));
    saveini.setText(langdef.get("PSAVE"));
    quit.setText(langdef.get("QUIT"));
    calc.setText(langdef.get("CALC"));
    speichern.setText(langdef.get("SAVEPIC"));
    hilfe.setText(langdef.get("HELP"));
    about.setText(langdef.get("ABOUT"));
    lang1.setText(langdef.get("LANG1"));
    lang2.setText(langdef.get("LANG2"));
    pixbutt[0].setText(langdef.get("MINSIZE"));
    pixbutt[1].setText(langdef.get("MEDSIZE"));
    pixbutt[2].setText(langdef.get("MAXSIZE"));
   
  }
}
