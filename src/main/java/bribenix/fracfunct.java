/*
 * Counts escape-time iterations of z -> z^p + c for one point, the count used to colour fractal
 * pixels. Start values sit in zr0, zi0, cr0 and ci0, filled by the setters or by
 * get_iter(zr,zi,cr,ci), and calc leaves its result in iter for get_iter to return. Integer powers
 * 3 to 9 use expanded real and imaginary polynomials in qx=zr² and qy=zi². Power 2 uses the plain
 * quadratic step, and pot 0 selects the polar formula with the real exponent dpot.
 */
package bribenix;

/* effizientere Berechnung der Fraktale unter Ausnutzung der Rekursionsgleichungen
* Jeweils löst man mit der Lösung n-ten Grades einfach die Binome bzw. Trinome auf und klammert geschickt. */

public class fracfunct
{

 /**
  * tiefe caps the iteration count; pot is the integer exponent, where 0 means dpot is used
  * instead.
  */
 int pot=0, tiefe=0,iter=0;

 double dpot=0.0;

 double zr0, zi0, cr0, ci0; 

 public fracfunct()
 {
  tiefe=1024;

  pot=2;
 }

 public void set_tiefe(int i)
 {
  tiefe=i;
 }

 public void set_power(int p)
 {
  pot=p;

  // Integer exponents outside 2..9 set pot to 0, so calc takes the polar loop with dpot, e.g.
  // set_power(12) iterates with dpot 12.0.
  if (pot>9 || pot<2)
  {
   pot=0;
  }

  dpot=p;
 }

 public void set_power(double p)
 {
  dpot=p;
  
  pot=0; 
 }

 public void set_zr(double value)
 {
  zr0=value;
 }

 public void set_zi(double value)
 {
  zi0=value;
 }

 public void set_cr(double value)
 {
  cr0=value;
 }

 public void set_ci(double value)
 {
  ci0=value;
 }

 public int get_iter(double zr, double zi, double cr, double ci)
 {
  // Storing the arguments means a later get_iter() without arguments repeats the same point.
  zr0=zr;
  zi0=zi;  
	cr0=cr;
  ci0=ci;
  calc();

  return iter;
 }

 public int get_iter()
 {
  calc();
  return iter;
 }

 synchronized void calc()
 {
  // Works on local copies so the start fields survive for the next call.
  double zr=zr0, zi=zi0, cr=cr0, ci=ci0; 

  double qx=zr*zr, qy=zi*zi, e=0.0, theta=0.0, fac=0.0;
 
  iter=0;

  if (pot>0 && pot<10)
  {
   switch (pot)
   {
    case 3: 
	          // Stops once |z|² reaches 4, that is |z| >= 2, or after tiefe steps; a point that
	          // never escapes returns tiefe.
	          while ( (qx+qy<4.0) && iter<tiefe)
	          {
	           // The new real part goes to e first because the new zi still needs the old zr.
	           e=zr*qx-3*zr*qy+cr;
	           zi=3*qx*zi-qy*zi+ci;
	           zr=e;	         

            qx=zr*zr;
            qy=zi*zi;

            iter++;
	          }
	          break;

    case 4:
            while ( (qx+qy<4.0) && iter<tiefe)
	          {
	           	e=qx*qx-6*qx*qy+qy*qy+cr;
	           	zi=4*zr*zi*qx -4*zr*zi*qy   +ci;
	           	zr=e;	         
             
							qx=zr*zr;
              qy=zi*zi;

              iter++;
         }
         break;

    case 5:
            while ( (qx+qy<4.0) && iter<tiefe)
	          {
	           e=zr*qx*qx-10*zr*qx*qy+5*zr*qy*qy+cr;
	           zi=5*qx*qx*zi-10*qx*qy*zi+qy*qy*zi+ci;
	           zr=e;	         

             qx=zr*zr;
             qy=zi*zi;

             iter++;
            }
            break;

    case 6: 
	          while ( (qx+qy<4.0) && iter<tiefe)
	          {
             e=qx*qx*qx-15*qx*qx*qy+15*qx*qy*qy-qy*qy*qy+cr;
             zi=6*qx*qx*zr*zi -20*qx*qy*zr*zi     +6*qy*qy*zr*zi +ci;
	           zr=e;	         

             qx=zr*zr;
             qy=zi*zi;

             iter++;
            }     
            break;
  
   case 7:  
	          while ( (qx+qy<4.0) && iter<tiefe)
	          { 
             e=zr*(qx*qx*qx-21*qx*qx*qy+35*qx*qy*qy-7*qy*qy*qy)+cr;
             zi=zi*(7*qx*qx*qx-35*qx*qx*qy+21*qx*qy*qy-qy*qy*qy)+ci;
	           zr=e;	         

             qx=zr*zr;
             qy=zi*zi;

             iter++;
	          }	         
	    case 8:  
	          while ( (qx+qy<4.0) && iter<tiefe)
	          { 
             e=qx*qx*qx*qx -28*qx*qx*qx*qy +70*qx*qx*qy*qy -28*qx*qy*qy*qy +qy*qy*qy*qy +cr;
             zi=zr*zi*(8*qx*qx*qx -56*qx*qx*qy +56*qx*qy*qy -8*qy*qy*qy)+ci;
	           zr=e;	         

             qx=zr*zr;
             qy=zi*zi;

             iter++;
	          }		  
	    case 9:
            while ( (qx+qy<4.0) && iter<tiefe)
	          {
	           e=zr*(qx*qx*qx*qx-36*qx*qx*qx*qy+126*qx*qx*qy*qy-84*qx*qy*qy*qy+9*qy*qy*qy*qy)+cr;
	           zi=zi*(9*qx*qx*qx*qx-84*qx*qx*qx*qy+126*qx*qx*qy*qy-36*qx*qy*qy*qy+qy*qy*qy*qy)+ci;
	           zr=e;	         

             qx=zr*zr;
             qy=zi*zi;

             iter++;
            }	      
	         break;	
		 
	  case 2:
	default : 
	          while ( (qx+qy<4.0) && iter<tiefe)
	          {
	           // zi is updated before zr because it needs the old zr; qx and qy still hold the old
	           // squares for the real part.
	           zi=2.0*zr*zi+ci;
	           zr=qx-qy+cr;
		 
	                   
             qx=zr*zr;
             qy=zi*zi;

             iter++;
	          }
	 }
  }
  else
  {
   while ( (qx+qy<4.0) && iter<tiefe)
   {
    // Polar form z^p = |z|^p(cos pθ + i sin pθ), with |z|^p computed as exp(p·ln|z|); e.g. z=i,
    // p=2 gives θ=π/2, pθ=π and factor 1, so z² = -1.
    theta=dpot*Math.atan2(zi,zr);
    fac=Math.exp(dpot*Math.log(Math.sqrt(qx+qy)));

    zi=fac*Math.sin(theta)+ci;
    zr=fac*Math.cos(theta)+cr;

    qx=zr*zr;
    qy=zi*zi;

    iter++;
   }	 
  }
 }
 
}
