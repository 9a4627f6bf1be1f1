/*
 * Builds a palette of tiefe+1 Colors indexed by escape count. set_color_id fills the rot, gruen
 * and blau arrays through the scheme chosen by id (1 to 7; 0 and any other value use init_colors),
 * then turns each index into a Color in julcol. Every scheme ends by writing a fixed colour to
 * index tiefe, the count of points that never escaped. get_color and get_colors read julcol, which
 * set_color_id replaces on each call.
 */
package bribenix;

import java.awt.Color;

/**
* Vorgabefarben
*/
public class julcolor
{
 int tiefe,id;

 Color[] julcol;

 int[] rot,gruen,blau;

 public julcolor(int cid,int anz)
 {
  set_color_id(cid,anz);
 }
 
 public int get_color_id()
 {
  return id;
 } 

 /**
  * iter is an escape count and must lie in 0..tiefe.
  */
 public Color get_color(int iter)
 {
  return julcol[iter];
 }

 public Color[] get_colors()
 {
  return julcol;
 
 } 
  

 public void set_color_id(int cid,int anz)
 {

  tiefe=anz; 

  id=cid;

  // Arrays hold anz+1 entries so index tiefe exists; a new depth needs a new call here.
  julcol=new Color[anz+1];
  rot=new int[anz+1];
  gruen=new int[anz+1];
  blau=new int[anz+1];

	switch (id)
  {
   case 1: grauverlauf0();
           break;

   case 2: grauverlauf1();
           break;

   case 3: buntverlauf0();
           break;

   case 4: buntverlauf1();
           break;

   case 5: regenbogen();
           break;     

   case 6: regenbogen2();
           break;

   case 7: gelbes_geringel();
           break;
            
   case 0:
   default: init_colors();
   
  }

  for (int i=0;i<=tiefe;i++)
   julcol[i]=new Color(rot[i],gruen[i],blau[i]); 
 
 }

 void init_colors()
 {
  int imax=0;

  // Bands of 32 entries: 0-31 rise from black, 32-63 fade red with rising blue, 64-95 go from
  // yellow toward black, 96-127 fade red with rising green, and 128-159 fade red to black; a band
  // ends early when tiefe falls inside it.
  if (tiefe <32)
  {
   imax=tiefe;
  }
  else
  {
   imax=32;
  }

  for(int i=0;i<imax;i++)           {rot[i]=8*i;gruen[i]=8*i;blau[i]=6*i;}

  if (tiefe>32)
  {
   int ioff=32;

   if (tiefe<64)
	 {
	  imax=tiefe-ioff;
	 }
   else
   {
    imax=32;
   }

   for(int i=0;i<imax;i++)        {rot[i+ioff]=255-8*i;gruen[i+ioff]=0;blau[i+ioff]=4*i;}		
  }

  if (tiefe>64)
  {
   int ioff=64;

   if (tiefe<96)
   {
    imax=tiefe-ioff;
   }
   else
   {
    imax=32;
   }

   for(int i=0;i<=imax;i++)        {rot[i+ioff]=255-8*i;gruen[i+ioff]=255-8*i;blau[i+ioff]=0;}
  }
  
  if (tiefe>96)
  {
   int ioff=96;

   if (tiefe <128)
   {
    imax=tiefe-ioff;
   }
   else
   {
    imax=32;
   }
  
   for(int i=0;i<imax;i++)        {rot[i+ioff]=255-8*i;gruen[i+ioff]=4*i;blau[i+ioff]=0;}
  }

  if (tiefe>128)
  {
   int ioff=128;

   if (tiefe <160)
   {
    imax=tiefe-ioff;
   }
   else
   {
    imax=32;
   }

   for(int i=0;i<imax;i++)        {rot[i+ioff]=255-8*i;gruen[i+ioff]=0;blau[i+ioff]=0;}
  }  

  if (tiefe>160)
  {	 
   // Beyond 160 the colours repeat with period 160, e.g. index 170 copies 10 and 330 also copies
   // 10.
   for(int i=160;i<tiefe;i++)   {rot[i]=rot[(i-160)%160];gruen[i]=gruen[(i-160)%160];blau[i]=blau[(i-160)%160];}
  }

  // Non-escaping points get a fixed dark blue.
  rot[tiefe]=4;gruen[tiefe]=0;blau[tiefe]=32;

 }

 void grauverlauf0()
 { 
  // Dividing by tiefe+1 keeps the top grey below 255, e.g. tiefe 255 gives delta 255/256, and
  // i=254 gets 253.
  double delta=255.0/(tiefe+1);

  for(int i=0;i<tiefe;i++)        {rot[i]=(int) (i*delta);gruen[i]=(int) (i*delta);blau[i]=(int) (i*delta);}
  rot[tiefe]=4;gruen[tiefe]=0;blau[tiefe]=32;  
 }

 void grauverlauf1()
 {
  for (int i=0;i<tiefe;i++)         
  {
   // Grey equals the count modulo 256, so the ramp restarts every 256 entries, e.g. count 300 gets
   // grey 44.
   rot[i]=i%256;
   gruen[i]=i%256;
   blau[i]=i%256;
  }

  rot[tiefe]=32;
  gruen[tiefe]=0;
  blau[tiefe]=4;
 }

 void buntverlauf0()
 {
  // Three ranges of k0=tiefe/3 entries go from black to red, red to green and green to blue, e.g.
  // tiefe 300 gives k0 100, k1 200 and delta 2.55.
  int k0=tiefe/3,k1=2*k0;
  double delta=255.0/k0;
  double delta2=255.0/(tiefe-k1);

  for(int i=0;i<k0;i++)        
  {
   rot[i]=(int) (i*delta);
   gruen[i]=0;
   blau[i]=0;
  }
  
  // k1-k0 equals k0, so the second range uses the same step as the first.
  delta=255.0/(k1-k0);
  for(int i=0;i<k0;i++) 
  {       
   rot[i+k0]=255-(int) (i*delta);
   gruen[i+k0]=(int) (i*delta);
   blau[i+k0]=0;
  }

  for(int i=0;i<k0;i++)   
  {     
   rot[i+k1]=0;
   gruen[i+k1]=255-(int) (i*delta2);
   blau[i+k1]=(int) (i*delta2);
  }
  rot[tiefe]=8;gruen[tiefe]=0;blau[tiefe]=32; 
 }

 void buntverlauf1()
 {
  int ioff=0;
  int ig=8; /* Farbschritt 8, ergibt 32 Farben je Gruppe */
  int j=0;

  int maxg=256/ig;

  for (int i=0;i<maxg;i++)
  {
   j=i+ioff;

   if (j<tiefe)
   {
    rot[j]=i*ig;
    gruen[j]=0;
    blau[j]=0;
   }
  }

  ioff+=maxg;


  // After the black-to-red group, groups of 32 cycle red to yellow, yellow to white and white back
  // to red until ioff passes tiefe; the j<tiefe tests keep writes inside the gradient part.
  while (ioff<tiefe)
  {   
   for (int i=0;i<maxg;i++)
   {
    j=i+ioff;    
    if (j<tiefe)
    {
     rot[j]=255;
     gruen[j]=i*ig;
     blau[j]=0;
    }
   }

   ioff+=maxg;

   for (int i=0;i<maxg;i++)
   {
    j=i+ioff;    
    if (j<tiefe)
    {
     rot[j]=255;
     gruen[j]=255;
     blau[j]=i*ig;
    }
   }
 
   ioff+=maxg;

   for (int i=0;i<maxg;i++)
   {
    j=i+ioff;
    
    if (j<tiefe)
    {
     rot[j]=255;
     gruen[j]=255-i*ig;
     blau[j]=255-i*ig;
    }
   }   

   ioff+=maxg;
  }

  rot[tiefe]=8;gruen[tiefe]=0;blau[tiefe]=64;
 }

 void regenbogen()
 {
  int mgroup=32;
  int di=8;
  int j=0;

  int ioff, i;

  ioff=0;

  // Writes 32-entry ramps in turn: black to red, red to yellow, yellow to green, green to cyan,
  // cyan to blue, blue to black, repeating while ioff is below tiefe; j<tiefe bounds every write.
  while (ioff<tiefe)
  {
   for (i=0;i<mgroup;i++)
   {  
    if ((j=i+ioff)<tiefe)
    {
     rot[j]=di*i; 
     gruen[j]=0; 
     blau[j]=0;
    }
   }

   ioff+=mgroup;

   for (i=0;i<mgroup;i++)
   {
    if ((j=i+ioff)<tiefe)
    {
     rot[j]=255;
     gruen[j]=i*di; 
     blau[j]=0;
    }
   }
 
   ioff+=mgroup;

   for (i=0;i<mgroup;i++)
   {
    if ((j=i+ioff)<tiefe)
    {
     rot[j]=255-i*di;
     gruen[j]=255; 
     blau[j]=0;
    }
   }

   ioff+=mgroup;

   for (i=0;i<mgroup;i++)
   {
    if ((j=i+ioff)<tiefe)
    {
     rot[j]=0;
     gruen[j]=255; 
     blau[j]=i*di;
    }
   }

   ioff+=mgroup;

   for (i=0;i<mgroup;i++)
   {
    if ((j=i+ioff)<tiefe)
    {     
     rot[j]=0;
     gruen[j]=255-i*di; 
     blau[j]=255;
    }
   }   

   ioff+=mgroup;


   for (i=0;i<mgroup;i++)
   {
    if ((j=i+ioff)<tiefe)
    {
     rot[j]=0;
     gruen[j]=0;
     blau[j]=255-i*di;
    }
   }   
  }
 
  rot[tiefe]=0;gruen[tiefe]=0;blau[tiefe]=0;
 }


 void regenbogen2()
 {
  int mgroup=32;
  int di=8;

  int j=0;
  
  int ioff, i;

  ioff=0;

  // Ramps of 32 go from black to blue, blue to magenta, magenta to yellow, yellow to cyan and cyan
  // to black, repeating while ioff is below tiefe.
  while (ioff<tiefe)
  {
   for (i=0;i<mgroup;i++)
   {   
    if ((j=i+ioff)<tiefe)
    {
     rot[j]=0;
     gruen[j]=0;
     blau[j]=di*i;
    }
   }

   ioff+=mgroup;

   for (i=0;i<mgroup;i++)
   {
    if ((j=i+ioff)<tiefe)
    {     
     rot[j]=i*di;
     gruen[j]=0;
     blau[j]=255;
    }
   }

   ioff+=mgroup;

   for (i=0;i<mgroup;i++)
   {
    if ((j=i+ioff)<tiefe)
    {
    
     rot[j]=255;
     gruen[j]=i*di;
     blau[j]=255-i*di;
    }
   }

   ioff+=mgroup;

   for (i=0;i<mgroup;i++)
   {
    if ((j=i+ioff)<tiefe)
    {
     rot[j]=255-i*di;
     gruen[j]=255;
     blau[j]=i*di;
   }
  }

  ioff+=mgroup;

  for (i=0;i<mgroup;i++)
  {
   if ((j=i+ioff)<tiefe)
   {
    rot[j]=0;
    gruen[j]=255-i*di;
    blau[j]=255-i*di;
   }
  }
 }

  // Non-escaping points get a pale blue-grey.
  rot[tiefe]=192;gruen[tiefe]=224;blau[tiefe]=240;
 }

 void gelbes_geringel()
 {
  int i;
  // Only entries 0..11 of these tables are filled, four steps of 63 each from red to yellow,
  // yellow to green and green to red.
  int[] r=new int[48],g=new int[48],b=new int[48];

  for (i=0;i<4;i++)
  {
   r[i]=255;
   g[i]=i*63;
   b[i]=0;
  }

  for (i=0;i<4;i++)
  {
   r[i+4]=255-i*63;
   g[i+4]=255;
   b[i+4]=0;
  }

  for (i=0;i<4;i++)
  {
   r[i+8]=i*63;
   g[i+8]=255-i*63;
   b[i+8]=0;
  }


  for (i=0;i<tiefe;i++)
  {
   // Counts cycle through the 12 entries, e.g. count 13 uses entry 1, (255,63,0).
   rot[i]=r[i%12];gruen[i]=g[i%12];blau[i]=b[i%12];
  }

  rot[tiefe]=0;gruen[tiefe]=0;blau[tiefe]=31;
 }
}
