/*
 * Checks that fracfunct returns the same iteration count for a point whether the power is set as
 * an int or as the equal double. It covers powers 2 to 9 and also -2, 10 and 12, with depth 100
 * capping each count.
 */
package bribenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class fracfunctTest
{
 // zr, zi, cr, ci: three points that escape after 2 to 10 steps, and one that never escapes
 static final double[][] punkte={{0.6006,0.8008,0,0},{0.6,0.81,0.02,0.03},{0.45,-0.9,-0.03,0.01},{0,0,0,0}};

 /**
  * A nonzero ipot selects the int overload of set_power and zero selects the double one, so
  * callers pass 0 for whichever form they do not test.
  */
 static int iter(int ipot,double dpot,double[] p)
 {
  fracfunct f=new fracfunct();
  f.set_tiefe(100);
  if (ipot!=0) f.set_power(ipot); else f.set_power(dpot);
  return f.get_iter(p[0],p[1],p[2],p[3]);
 }

 @Test
 public void ganze_potenzen_wie_reelle()
 {
  for (int p=2;p<=9;p++)
  {
   for (double[] pt:punkte)
   {
    assertEquals("power "+p,iter(0,p,pt),iter(p,0,pt));
   }
   // Only requires point 0 to survive more than two steps at every power.
   assertTrue("power "+p,iter(p,0,punkte[0])>2);
   assertEquals(100,iter(p,0,punkte[3]));
  }
 }

 @Test
 public void potenz_ausserhalb_nimmt_reellen_zweig()
 {
  for (int p:new int[]{-2,10,12})
  {
   for (double[] pt:punkte)
   {
    assertEquals("power "+p,iter(0,p,pt),iter(p,0,pt));
   }
  }
 }
}
