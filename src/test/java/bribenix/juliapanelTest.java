package bribenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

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
  assertEquals(innen,b.getRGB(30,20)); // c near 0: inside the Mandelbrot set
  assertNotEquals(innen,b.getRGB(0,0)); // c = -2-1.5i: escapes at once
 }
}
