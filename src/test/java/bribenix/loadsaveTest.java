/*
 * Writes three newline-terminated lines with set_file and reads them back with get_lines. The
 * trailing newline must not produce an empty fourth entry.
 */
package bribenix;

import static org.junit.Assert.assertArrayEquals;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class loadsaveTest
{
 @Rule
 public TemporaryFolder tmp=new TemporaryFolder();

 @Test
 public void zeilen_schreiben_und_lesen()
 {
  loadsave fh=new loadsave();
  String fil=new File(tmp.getRoot(),"p.ini").getPath();
  fh.set_file(fil,"typ=TalteTia\npower=2.5\nfarbschema=3\n");
  assertArrayEquals(new String[]{"typ=TalteTia","power=2.5","farbschema=3"},fh.get_lines(fil));
  // a missing file reads as one empty line, which param_load skips
  assertArrayEquals(new String[]{""},fh.get_lines(new File(tmp.getRoot(),"fehlt.ini").getPath()));
 }
}
