/*
 * Checks julcolor's tables for schemes 0 to 7 at depths 2, 96 and 1024. The colour at index tiefe
 * must match that scheme's inside colour, so the entry at depth 1024 must be set as well.
 */
package bribenix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.awt.Color;

import org.junit.Test;

public class julcolorTest
{
 // the inside colour each scheme sets at index tiefe
 static final Color[] innen={new Color(4,0,32),new Color(4,0,32),new Color(32,0,4),new Color(8,0,32),
                             new Color(8,0,64),new Color(0,0,0),new Color(192,224,240),new Color(0,0,31)};

 @Test
 public void alle_schemata_klein_und_gross()
 {
  for (int id=0;id<8;id++)
  {
   for (int tiefe:new int[]{2,96,1024})
   {
    julcolor c=new julcolor(id,tiefe);
    assertEquals("scheme "+id+" depth "+tiefe,innen[id],c.get_color(tiefe));
   }
  }
 }

 @Test
 public void unbekanntes_schema_ist_schema_0()
 {
  // Id 9 lies outside 0 to 7, so its whole table must equal scheme 0's.
  assertArrayEquals(new julcolor(0,300).get_colors(),new julcolor(9,300).get_colors());
 }
}
