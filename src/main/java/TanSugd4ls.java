/*
 * Holds fitted formulas for E/B as functions of delta/B, the applet that shows them, and two
 * string entry points. init adds a canvas in the centre and a control panel below it; start and
 * stop enable or disable the panel. processDelB turns a "d:f" pair into twelve scaled energies,
 * and processRatio searches delta/B for a given CalcH3T1g to CalcH3Eg ratio. Both load their
 * results into canvas fields and repaint it. main runs the applet in a frame and opens a second
 * frame with a TSd4lsCanvas and its controls.
 */
import java.applet.Applet;
import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Toolkit;

public class TanSugd4ls extends Applet {
    /**
     * Both are set in init and used by the later lifecycle calls and the process methods, so init
     * must run first.
     */
    TSd4Canvas canvas;
    TSd4Controls controls;
    
	public void init() {
		setBackground(Color.white);
		setLayout(new BorderLayout());		
		canvas = new TSd4Canvas(); add("Center",canvas);
		controls = new TSd4Controls(canvas); add("South",controls);
    }	
	public void destroy() {
		remove(controls);
		remove(canvas);
    }
    public void start()	{controls.setEnabled(true);}
    public void stop() {controls.setEnabled(false);}

    /**
     * Event.WINDOW_DESTROY has the same id as WindowEvent.WINDOW_CLOSING, so a close request exits
     * at once; other events take the normal path.
     */
    public void processEvent(AWTEvent e){
        if (e.getID() == Event.WINDOW_DESTROY) System.exit(0);
        super.processEvent(e);
    }

/**
 * Every Calc method except the cubic CalcS1A1g is a straight line in delta/B; for example,
 * CalcH3Eg(30) = 29.361 - 3.3228 = 26.038.
 */
static double CalcH3Eg(double aValue) {
           return 0.9787*aValue-3.3228;
        }
static double CalcH3T1g(double aValue) {
           return 0.9771*aValue-2.0727;
        }
static double CalcH3T2g(double aValue) {
           return 0.9815*aValue-1.0844;
        }
static double CalcG3A1g(double aValue) {
           return 0.9775*aValue+0.7151;
        }
static double CalcF3A2g(double aValue) {
           return 1.0119*aValue+0.9116;
        }
static double CalcG3Eg(double aValue) {
           return 0.9846*aValue+4.7819;
        }
static double CalcD5Eg(double aValue) {
           return 0.9755*aValue-26.687;
        }
/**
 * Nearly flat: from about 12.90 at 30 to 13.43 at 50.
 */
static double CalcD1T2g(double aValue) {
           return 0.0269*aValue+12.088;
        }
static double CalcD1Eg(double aValue) {
           return 0.0204*aValue+13.679;
        }
/**
 * At 30: 1.365 - 8.685 + 21.696 + 12.060 = 26.44.
 */
static double CalcS1A1g(double aValue) {
           return  0.00005055*aValue*aValue*aValue-0.00965*aValue*aValue+0.7232*aValue+12.060;
        }
/**
 * Same intercept as CalcD5Eg with a slope larger by exactly 1, so the two differ by aValue.
 */
static double CalcD5T2g(double aValue) {
           return 1.9755*aValue-26.687;
        }
static double CalcI1T1g(double aValue) {
           return 1.0064*aValue+10.9773;
        }
static double CalcI1T2g(double aValue) {
           return 0.9779*aValue+8.8375;
        }
static double CalcH3T1g2(double aValue) {
           return 1.2334*aValue+8.1005;
        }
static double CalcF3T2g(double aValue) {
           return 1.1262*aValue+13.0028;
        }
/**
 * Parses "d:f" and uses d/f as delta/B. Returns twelve comma-separated integers: f, then the six
 * energies CalcH3Eg to CalcG3Eg and the five CalcD5Eg to CalcD5T2g, each E/B times f. For
 * "300:10", delta/B is 30 and the second field is round(10*26.038) = 260. Without a colon,
 * substring throws StringIndexOutOfBoundsException; a bad number throws NumberFormatException.
 */
public String processDelB(String input) {
           StringBuffer an_energy = new StringBuffer();
           int ix = input.indexOf(":");
           double d = Double.parseDouble(input.substring(0,ix).trim());
           double f = Double.parseDouble(input.substring(ix+1).trim());
           double delB = d/f;
		   double rv1,rv2,rv3,rv4,rv5,rv6,rf5,rf4,rf3,rf2,rf1;
		   rv1 = CalcH3Eg(delB);
		   rv2 = CalcH3T1g(delB);
		   rv3 = CalcH3T2g(delB); 
		   rv4 = CalcG3A1g(delB);
		   rv5 = CalcF3A2g(delB);
		   rv6 = CalcG3Eg(delB); 
		   rf1 = CalcD5Eg(delB);
		   rf2 = CalcD1T2g(delB);
		   rf3 = CalcD1Eg(delB);
		   rf4 = CalcS1A1g(delB);
		   rf5 = CalcD5T2g(delB);
           	String iF,iV1,iV2,iV3,iV4,iV5,iV6,df5,df4,df3,df2,df1;
           		iF = ""+Math.round(f);
           		iV1 = ""+Math.round(f*rv1);
           		iV2 = ""+Math.round(f*rv2);
           		iV3 = ""+Math.round(f*rv3);
           		iV4 = ""+Math.round(f*rv4);
           		iV5 = ""+Math.round(f*rv5);
           		iV6 = ""+Math.round(f*rv6);
           		df1 = ""+Math.round(f*rf1);
           		df2 = ""+Math.round(f*rf2);
           		df3 = ""+Math.round(f*rf3);
           		df4 = ""+Math.round(f*rf4);
           		df5 = ""+Math.round(f*rf5);           		
           an_energy.append(iF+","+iV1+","+iV2+","+iV3+","+iV4+","+iV5+","+iV6+","+df1+","+df2+","+df3+","+df4+","+df5);	           
           // The canvas gets a 30-50 range, mouseOn set to true and the unscaled E/B values before
           // repainting.
           canvas.start_x = 30; canvas.end_x = 50;canvas.mouseOn = true;
           canvas.deltaB = delB;
           canvas.y1 = rv1;
	 	   canvas.y2 = rv2;
	 	   canvas.y3 = rv3;
	 	   canvas.y4 = rv4;
	 	   canvas.y5 = rv5;
	       canvas.y6 = rv6;
	 	   canvas.f1 = rf1;
	 	   canvas.f2 = rf2;
	 	   canvas.f3 = rf3;
	 	   canvas.f4 = rf4;
	 	   canvas.f5 = rf5;
	 	   canvas.ratio21 = rv2/rv1;
	 	   canvas.repaint();
           return an_energy.toString();
        }
/**
 * Input is "ratio:energy". The first scan finds the first integer xv from 30 to 50 where
 * CalcH3T1g/CalcH3Eg is below ratio. The second scan refines in steps of 0.02 across [xv-1, xv].
 * If nothing matches, it returns "no value" and clears the cursor.
 */
public String processRatio(String input) {
           int ix = input.indexOf(":");
           double ratio = Double.parseDouble(input.substring(0,ix).trim());
           double energy = Double.parseDouble(input.substring(ix+1).trim());
           int found = 0; 
           double x1,ratio31,ratio21,delX,sF;
           int xv;
           long sFTenths;
           double z,rv1,rv2,rv3,rv4,rv5,rv6,rf5,rf4,rf3,rf2,rf1;
           StringBuffer an_energy = new StringBuffer();
           an_energy.append("no value");
           // ratio21 falls steadily as delta/B grows, from about 1.046 at 30 to 1.026 at 50. For
           // ratio 1.04 the scan stops at xv 34 (1.0399), since 33 gives 1.0413.
           for (xv=30; xv<= 50; xv++) {
           rv1 = CalcH3Eg(xv);    
           rv2 = CalcH3T1g(xv);// NB xv value 
           rv3 = CalcH3T2g(xv);
           ratio21 = rv2/rv1; // NB 1st low energy ratio 
           ratio31 = rv3/rv1; // NB second low energy ratio
           // The break also needs ratio strictly between 1.01 and 1.050; otherwise the loop ends
           // with xv at 51 and found at 0, giving "no value".
           if (ratio21 < ratio && ratio > 1.01) {
           if (ratio < 1.050) {
              found = 1; break;
           }
           }
           }
        if (found != 0) {
           // For ratio 1.04 the refinement starts at 33 and the crossing lies near 33.94, so the
           // first match is at about 33.96.
           x1 = xv-1; // start of x loop  
           delX = 0.02;
           // The bound is half a step past xv, so despite the rounding error of adding 0.02 the
           // last step lands at xv, where the first scan matched.
           for (z = x1; z < xv + delX/2; z += delX) {
              rv1 = CalcH3Eg(z);
              rv2 = CalcH3T1g(z);
              rv3 = CalcH3T2g(z);
              rv4 = CalcG3A1g(z);
              rv5 = CalcF3A2g(z);
              rv6 = CalcG3Eg(z);
              rf1 = CalcD5Eg(z);
              rf2 = CalcD1T2g(z);
              rf3 = CalcD1Eg(z);
              rf4 = CalcS1A1g(z);
              rf5 = CalcD5T2g(z);
              ratio21 = rv2/rv1; // NB ratio 1
              ratio31 = rv3/rv1;  // NB ratio 2
                if (ratio21 < ratio) { 
                StringBuffer found_energy = new StringBuffer();
                String iF,iV1,iV2,iV3,iV4,iV5,iV6,df5,df4,df3,df2,df1;
                   // scale factor from E/B to the given energy
                   sF = energy/rv1;
                   // For energy 2300 where rv1 is 26.038 (delta/B 30), sF is about 88.33, so
                   // sFTenths is 883.
                   sFTenths = Math.round(10*sF);
                   String hold = ""+sFTenths;
                   // insert the decimal point before the last digit, e.g. 886 becomes 88.6
                   iF = hold.substring(0,hold.length()-1)+"."
                   +hold.substring(hold.length()-1,hold.length());
                   // Because sF is energy/rv1, iV1 is the given energy rounded; the other fields
                   // scale by the same factor.
                   iV1 = ""+Math.round(rv1*sF);
                   iV2 = ""+Math.round(rv2*sF);
                   iV3 = ""+Math.round(rv3*sF);
                   iV4 = ""+Math.round(rv4*sF);
                   iV5 = ""+Math.round(rv5*sF);
                   iV6 = ""+Math.round(rv6*sF);
                   df1 = ""+Math.round(rf1*sF);	   	   
       		       df2 = ""+Math.round(rf2*sF);
       		       df3 = ""+Math.round(rf3*sF);
           		   df4 = ""+Math.round(rf4*sF);
           		   df5 = ""+Math.round(rf5*sF);  
           		   found_energy.append(iF+","+iV1+","+iV2+","+iV3+","+iV4+","+iV5+","+iV6+","+df1+","+df2+","+df3+","+df4+","+df5);		 
            	   canvas.start_x = 30; canvas.end_x = 50;canvas.mouseOn = true;
		           canvas.deltaB = z;
			 	   canvas.y1 = rv1;
			 	   canvas.y2 = rv2;
			 	   canvas.y3 = rv3;
	 			   canvas.y4 = rv4;
 				   canvas.y5 = rv5;
 				   canvas.y6 = rv6;
		 		   canvas.f1 = rf1;
	 			   canvas.f2 = rf2;
 				   canvas.f3 = rf3;
	 			   canvas.f4 = rf4;
 				   canvas.f5 = rf5;
	 		   canvas.ratio21 = rv2/rv1;
	 		   canvas.repaint();
	 		   return found_energy.toString();
            } 
              
            }                
           }           
        
	   // Reached when no xv or no refinement step matched; the canvas cursor is switched off.
	   canvas.mouseOn = false;
	   canvas.repaint();
       return an_energy.toString();
    }
   
/**
 * Runs the applet without a browser by calling init and start directly.
 */
public static void main(String args[])   {
    Frame f = new Frame("Tanabe-Sugano");
    TanSugd4ls d4ls = new TanSugd4ls();
    d4ls.init();
    d4ls.start();
    f.add("Center",d4ls);
    f.setSize(620,440);
    f.show();
    // the second diagram, C/B=4.42, beside the first
    Frame f2 = new Frame("Tanabe-Sugano");
    TSd4lsCanvas canvas2 = new TSd4lsCanvas();
    f2.add("Center",canvas2);
    f2.add("South",new TSd4lsControls(canvas2));
    // The first frame keeps its default location at the screen origin, so x 620 puts this frame at
    // its right edge.
    f2.setBounds(620,0,620,440);
    f2.show();
    // window events of both frames go to processEvent, so closing either ends the program
    Toolkit.getDefaultToolkit().addAWTEventListener(d4ls::processEvent, AWTEvent.WINDOW_EVENT_MASK);
    }
    public String getAppletInfo()  {
        return "A d4 octahedral low spin Tanabe-Sugano Diagram";
    }
}
