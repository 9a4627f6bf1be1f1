/*
 * Renders small images through juliapanel's background calculation and polls bild_fertig until it
 * reports completion. The first test saves the result as PNG and checks its size and two pixel
 * colours. The second test restarts a long render midway and checks that no grey background row is
 * left once the panel reports it is finished.
 */
package bribenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class juliapanelTest
{
 @Rule
 public TemporaryFolder tmp=new TemporaryFolder();

 @Test
 public void bild_rechnen_und_als_png_speichern() throws Exception
 {
  juliapanel p=new juliapanel();
  p.stop(); // no finishing popup without a display
  p.set_size(60,40);
  p.set_params(0,0,0,0,-2,2,-1.5,1.5,100,2,0,0);
  p.mach_bild();
  // The 20-second deadline ends the poll, so a render that never finishes fails at the assertion
  // instead of hanging the test.
  long ende=System.currentTimeMillis()+20000;
  while (!p.bild_fertig() && System.currentTimeMillis()<ende) Thread.sleep(10);
  assertTrue(p.bild_fertig());

  File f=new File(tmp.getRoot(),"bild.png");
  p.set_outfil(f.getPath());
  p.save_image();
  BufferedImage b=ImageIO.read(f);
  assertEquals(60,b.getWidth());
  assertEquals(40,b.getHeight());
  int innen=new julcolor(0,100).get_color(100).getRGB(); // scheme 0, depth 100, as set_params gave
  // With x running from -2 to 2 over 60 columns, column 30 lies at about -2+30·4/60=0, and row 20
  // of 40 is likewise near the imaginary centre.
  assertEquals(innen,b.getRGB(30,20)); // c near 0: inside the Mandelbrot set
  assertNotEquals(innen,b.getRGB(0,0)); // c = -2-1.5i: escapes at once
 }
 @Test
 public void neues_bild_waehrend_eines_laufenden_ist_erst_fertig_wenn_alle_zeilen_gezeichnet_sind() throws Exception
 {
  // Five runs give the restart more than one chance to hit a different point of the first render.
  for (int lauf=0;lauf<5;lauf++)
   {juliapanel p=new juliapanel();
    p.stop();
    p.set_size(300,200);
    p.set_params(0,0,0,0,-0.5,0.2,-0.3,0.3,500,2,0,3); // all inside: every pixel takes 500 steps
    p.mach_bild();
    // The 30 ms pause lets the first, slow render get under way before the second mach_bild call
    // replaces it.
    Thread.sleep(30);
    p.set_params(0,0,0,0,-2,1,-1,1,500,3,0,1);
    p.mach_bild();
    long ende=System.currentTimeMillis()+20000;
    while (!p.bild_fertig() && System.currentTimeMillis()<ende) Thread.sleep(1);
    int grau=0; // rows not drawn yet still hold the grey background
    for (int v:p.buffima.getRGB(0,0,300,200,null,0,300)) if (v==Color.GRAY.getRGB()) grau++;
    assertEquals(0,grau);
   }
 }
}
