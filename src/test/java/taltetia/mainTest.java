/*
 * Tests the static state and handlers of main. Static fields persist across tests, so each test
 * first clears options, restores parameters via param_org2akt and installs a fresh, stopped
 * juliapanel.
 */
package taltetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import java.awt.event.ActionEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import bribenix.juliapanel;

public class mainTest
{
 // every key that main reads from the language files
 static final String[] schluessel={"FRACT","PIC","LANG","INFO","PINTERN","PLOAD","PEDIT","PSAVE","QUIT",
   "CALC","CANCEL","SAVEPIC","HELP","ABOUT","LANG1","LANG2","AUFLSG","AUFLSGSCR","MINSIZE","MEDSIZE",
   "MAXSIZE","REAL","IMAG","BIS","ITMAX","POT","FSCHEME","DATEI","MANPARAM","OVERWRITE","SAVED",
   "STOPPED","ABOUTINF","HELPFILE"};

 @Before
 public void vorher()
 {main.options.clear();
  main.param_org2akt();
  main.iter=20;
  main.pjulia=new juliapanel();
  main.pjulia.stop(); // no finishing popup without a display
 }

 @After
 public void nachher()
 {main.options.clear();}

 /**
  * Simulates a menu click by wrapping the command string in an ActionEvent and passing it to
  * buttonklick.
  */
 static void klick(String kommando)
  {main.buttonklick(new ActionEvent(new Object(),ActionEvent.ACTION_PERFORMED,kommando));}

 @Test
 public void param_opt2akt_liest_potenz()
  {main.options.put("power","5");
   main.param_opt2akt();
   assertEquals(5,main.power);
   main.options.put("power","2.5");
   main.param_opt2akt();
   // A non-integer power leaves power at 0 and carries the value in dpow instead.
   assertEquals(0,main.power);
   assertEquals(2.5,main.dpow,0);
   main.options.put("power","zwei");
   try
    {main.param_opt2akt();
     // Reached only if "zwei" was accepted, so an unparsable power must throw.
     throw new AssertionError("no NumberFormatException");}
   catch (NumberFormatException e) {}
  }

 @Test
 public void negative_potenz_wird_dpow()
  {main.power=-3;
   // mach_hinne moves a negative int power into dpow and sets power to 0.
   main.mach_hinne();
   assertEquals(0,main.power);
   assertEquals(-3.0,main.dpow,0);
  }

 @Test
 public void erste_aufloesung_ist_900x600()
  {klick("mediumres");
   assertEquals(1500,main.pjulia.get_xmax());
   klick("lores");
   assertEquals(900,main.pjulia.get_xmax());
   assertEquals(600,main.pjulia.get_ymax());
  }

 @Test
 public void sprachen_haben_alle_texte()
  {main.my_menu();
   String[] fract=new String[2];
   for (int la=0;la<2;la++)
    {main.langdef.clear();
     klick("lang_"+la);
     for (String k:schluessel) assertNotNull("lang_"+la+" "+k,main.langdef.get(k));
     assertFalse("lang_"+la,main.fh.get_ressource(main.langdef.get("HELPFILE")).trim().isEmpty());
     fract[la]=main.menu0.getText();
     assertEquals(main.langdef.get("FRACT"),fract[la]);
    }
   // The two languages must give different menu titles.
   assertNotEquals(fract[0],fract[1]);
  }
}
