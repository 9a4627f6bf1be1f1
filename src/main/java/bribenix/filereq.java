/*
 * Wraps one JFileChooser that starts in the working directory: set_params picks the title and open
 * or save mode, set_selector installs the suffix filter, and openreq shows the dialog and returns
 * the chosen path, or an empty string on cancel.
 */
package bribenix;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JPanel;

/**
* Requester zur Dateiauswahl
*/
public class filereq
{
 String ext="",titel="";
 boolean saven=false;
 JFileChooser fc=new JFileChooser(new File(".")); 
 ffilter fs=new ffilter("","");

 public filereq()
 {
 }

 public void set_params(String tit, boolean sav)
 {

  titel=tit;

  saven=sav;
 }

 public void set_selector(String ex, String des)
 {

  ext=ex;
  // ext is kept separately because openreq appends it to names typed in save mode.
  fs=new ffilter(ex,des);
 }

 public String openreq()
 { 
  int returnVal=JFileChooser.APPROVE_OPTION;

  String fileout="";
 
  fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
  fc.setCurrentDirectory(new File("."));
  fc.setDialogTitle(titel);
  fc.addChoosableFileFilter(fs);

  if (saven)
  {
   returnVal=fc.showSaveDialog(new JPanel());
  }
  else
  {
   returnVal=fc.showOpenDialog(new JPanel());
  }


  if(returnVal==JFileChooser.APPROVE_OPTION)
  {   
   File selFile=fc.getSelectedFile();

   fileout=selFile.toString();
  
   if (saven)    
   {
    // In save mode a dot and the suffix are added unless present, e.g. ext "png" turns "bild" into
    // "bild.png".
    if (!fileout.endsWith(ext))
    {
     fileout=fileout+"."+ext;
    }   
   }   
  }

  return fileout;
 }

}
