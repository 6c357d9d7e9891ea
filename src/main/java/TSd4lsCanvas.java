/*
 * Draws eight E/B lines against delta/B on an AWT canvas over an integer range, and shows a
 * readout for a clicked delta/B. Each paint goes through drawDiagram to displayGraph, which
 * rebuilds the axes, grid, curves and labels from start_x, end_x and lrange; redraw sets those
 * fields and repaints. mouseReleased stores the clicked delta/B and the curve values there, then
 * sets mouseOn. The next paint draws a cursor line and the readout, then clears mouseOn, so the
 * cursor lasts for one paint. Curve values come from the static Calc methods of TanSugd4ls.
 */
import java.awt.BasicStroke;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

class TSd4lsCanvas extends Canvas implements MouseListener {
    double y;
    Point bottomLeft,btmLeft;
    /**
     * start_x and end_x are the integer delta/B bounds, 20 and 40 at first; lrange selects the
     * edge labels.
     */
    int start_x, end_x,lrange;
    int x,gx;
    int hlines, vlines;	 // number of grid lines
    /**
     * deltaB is the clicked delta/B; xScale and yScale are pixels per unit, recomputed on every
     * paint.
     */
    double deltaB,xScale,yScale;
    boolean mouseOn;
    /**
     * Readout values for the clicked delta/B, filled by mouseReleased and printed by displayGraph.
     */
    double x1,y1,y2,y3,ratio21,ratio31, ratio32,fD5T2g,fD5Eg,fH3T2g,fH3T1g,fT2b,fH3T1g2,fF3T2g,fEH;
    Font fb = new Font("Arial",Font.BOLD,14);
    Font f = new Font("Courier",Font.PLAIN,12);
    Color dkgreen = new Color(142,244,108);
    Color gold = new Color(191,139,32);
    Color ltgrey = new Color(233,233,233);
    Color teal = new Color(168,207,251);
    Color purple = new Color(192,12,255);
    Color lgreen = new Color(82,179,53);
    Color dgreen = new Color(41,94,28);
    Color copper = new Color(179,100,13);
    
	/**
	 * Plot area of 400 by 310 pixels; its axes meet at (50,320).
	 */
	Rectangle graphRec = new Rectangle(50,10,400,310); 
	Rectangle outPRec = new Rectangle(450,10,495,210);
	
    public TSd4lsCanvas() {
    	setBackground(Color.white);
    	start_x = 20;end_x = 40; hlines = 10; vlines = 10;
    	addMouseListener(this);
    	mouseOn = false; 
    }
    public void paint(Graphics g) {
	   g.setColor(getForeground());
	   g.setPaintMode();
  	   drawDiagram(g);
    }
    /**
     * Index 0 gives 20-40, 1 gives 20-30 and 2 gives 30-40; any other index keeps the current
     * bounds and lrange but still repaints.
     */
    public void redraw(int range) {
		switch (range) {
			case 0: 
			start_x = 20;end_x = 40; lrange = 0;break;
			case 1: 
		    start_x = 20;end_x = 30; lrange = 1;break;
		    case 2: 
		    start_x = 30;end_x = 40; lrange = 2;break;	
		}
		repaint();
  	}		  
    private void drawDiagram(Graphics g) {
    	displayGraph(g);
    } 
    private void displayGraph(Graphics g){
		Graphics2D g2d = (Graphics2D) g;
		BasicStroke plotLine = new BasicStroke(2);
        BasicStroke gridLine = new BasicStroke(1);
        BasicStroke dashedLine = new BasicStroke(1.0f,BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 0, new float[] { 6, 6 }, 0);
        g2d.clearRect(70,10,495,310);
        g2d.setColor(Color.black);
     	// Screen y grows downward, so a larger E/B is drawn at a smaller pixel y above this
     	// origin.
     	bottomLeft = new Point(graphRec.x,graphRec.y + graphRec.height); 
     	btmLeft = new Point(outPRec.x,outPRec.y + outPRec.height); 	
     	g2d.drawLine(bottomLeft.x,bottomLeft.y,bottomLeft.x+graphRec.width,bottomLeft.y);
        g2d.drawLine(bottomLeft.x,bottomLeft.y,bottomLeft.x, graphRec.y); // y axis
        // Range 0 gives 400/20 = 20 pixels per unit; ranges 1 and 2 span 10 units, giving 40.
        xScale = graphRec.width / (double) (end_x - start_x);
        // The y axis is scaled so CalcF3T2g, the highest curve, reaches the top at end_x. For
        // end_x 40 that is 58.05, giving yScale about 5.34. For end_x 30 it is 46.79, giving 6.63.
        double scaleRef = TanSugd4ls.CalcF3T2g(end_x);
        yScale = graphRec.height / scaleRef;        
        // Each curve keeps its previous pixel point in a one-element array that drawXtoY reads and
        // updates; it starts at the point for start_x, so the first segment drawn has zero length.
        int [] xI1T1g = {bottomLeft.x}; int [] xI1T2g = {bottomLeft.x};
        int [] xD5T2g = {bottomLeft.x};
        int [] xD5Eg = {bottomLeft.x}; 
        int [] xH3T1g = {bottomLeft.x};	int [] xH3T2g = {bottomLeft.x};
        int [] xH3T1g2 = {bottomLeft.x};
        int [] xF3T2g = {bottomLeft.x};
        y = TanSugd4ls.CalcI1T1g((double)start_x);
        int [] yI1T1g = {(int)(bottomLeft.y - yScale*y)};
        y = TanSugd4ls.CalcI1T2g((double)start_x);
        int [] yI1T2g = {(int)(bottomLeft.y - yScale*y)};
        y = TanSugd4ls.CalcD5T2g((double)start_x); 
        int [] yD5T2g = {(int)(bottomLeft.y - yScale*y)};
        y = TanSugd4ls.CalcH3T2g((double)start_x);
        int [] yH3T2g = {(int)(bottomLeft.y - yScale*y)};
        y = TanSugd4ls.CalcD5Eg((double) start_x);
        int [] yD5Eg = {(int)(bottomLeft.y - yScale*y)};
        y = TanSugd4ls.CalcH3T1g((double) start_x);
        int [] yH3T1g = {(int)(bottomLeft.y - yScale*y)};
        y = TanSugd4ls.CalcH3T1g2((double) start_x); 
        int [] yH3T1g2 = {(int)(bottomLeft.y - yScale*y)};
        y = TanSugd4ls.CalcF3T2g((double) start_x); 
        int [] yF3T2g = {(int)(bottomLeft.y - yScale*y)};
        
        // 310/10 = 31 and 400/10 = 40 divide evenly, so the tenth lines fall on the top and right
        // edges.
        int hStep = graphRec.height/hlines;
        int vStep = graphRec.width/vlines;
        // draw grid lines
        g2d.setColor(ltgrey);
		g2d.setStroke(gridLine);
        for (int j=1;j <= hlines; j++) {
        g2d.drawLine(bottomLeft.x,bottomLeft.y - (j*hStep),bottomLeft.x+graphRec.width,bottomLeft.y - (j*hStep));
        }
        for (int j=1;j <= vlines; j++) {
        g2d.drawLine(bottomLeft.x + (j*vStep),bottomLeft.y,bottomLeft.x + (j*vStep),bottomLeft.y - graphRec.height);
        }
       // Samples whole units only: range 0 gives 21 points per curve, joined by straight segments.
       for (x = start_x;x<=end_x;x++){  // start of x loop  	    	
		  // Reset on each pass because the dashed stroke set below would otherwise carry over to
		  // the red and blue lines from the second pass on.
		  g2d.setStroke(plotLine);
		  g2d.setColor(Color.red);
          y = TanSugd4ls.CalcI1T1g((double)x);
          drawXtoY((double)x,y,xI1T1g,yI1T1g,g);
          g2d.setColor(Color.blue);
          y = TanSugd4ls.CalcI1T2g((double)x);
          drawXtoY((double)x,y,xI1T2g,yI1T2g,g);
          g2d.setStroke(dashedLine);
          g2d.setColor(teal);
          y = TanSugd4ls.CalcD5T2g((double)x); 
          drawXtoY((double)x,y,xD5T2g,yD5T2g,g);
          g2d.setColor(Color.orange);
          y = TanSugd4ls.CalcD5Eg((double) x);
          drawXtoY((double)x,y,xD5Eg,yD5Eg,g);
          g2d.setColor(gold);
          y = TanSugd4ls.CalcH3T1g((double) x);
          drawXtoY((double)x,y,xH3T1g,yH3T1g,g); 
          g2d.setColor(Color.gray);
          y = TanSugd4ls.CalcH3T2g((double)x);
          drawXtoY((double)x,y,xH3T2g,yH3T2g,g);
          g2d.setColor(lgreen);
          y = TanSugd4ls.CalcH3T1g2((double)x);
          drawXtoY((double)x,y,xH3T1g2,yH3T1g2,g); 
          g2d.setColor(purple);
          y = TanSugd4ls.CalcF3T2g((double) x);
          drawXtoY((double)x,y,xF3T2g,yF3T2g,g);
       }  // end for(x) loop
       g2d.setStroke(gridLine);
       g2d.setColor(Color.black);
       g2d.setFont(fb);
       // These locals hide the fields x and y for the rest of the method and hold the origin for
       // placing text.
       int x = bottomLeft.x;
       int y = bottomLeft.y;
       g2d.drawString(Integer.toString(start_x),x,y + 15);
       g2d.drawString("delta/B",x + 170,y + 15);
       g2d.drawString("C/B=4.42",x + 345,y + 30);
       g2d.drawString(Integer.toString(end_x),graphRec.width+35,y + 15);
       g2d.drawString("E/B",x-35,graphRec.y+100);
       // Drawn only for range 0, at fixed pixel heights that do not follow yScale.
       if (lrange == 0) {
       g2d.drawString("5D",x-30,graphRec.y+310);
       g2d.drawString("3H",x-30,graphRec.y+285);
       g2d.drawString("3H",x-30,graphRec.y+270);
       g2d.drawString("1I",x-30,graphRec.y+254);
       g2d.drawString("5D",x-30,graphRec.y+240);
       g2d.drawString("3H",x-30,graphRec.y+228);
       g2d.drawString("3F",x-30,graphRec.y+215);
       g2d.drawString("1I",x-30,graphRec.y+202);
       }
       if (mouseOn) {
       g2d.setColor(Color.black);
       // Inverse of the mapping in mouseReleased: in range 0, delta/B 30 gives 20*(30-20)+50 =
       // 250.
       gx = (int) ((xScale*(deltaB-start_x))+bottomLeft.x);
	   g2d.drawLine(gx,bottomLeft.y,gx,graphRec.y);	  
       g2d.setFont(f);
       g2d.drawString("delta/B'    "+toThreePlaces(deltaB),outPRec.x,outPRec.y + 15);
       g2d.setColor(Color.red);
       g2d.drawString("v1(1T1g)/B' "+toThreePlaces(y1),outPRec.x,outPRec.y + 28);
       g2d.setColor(Color.blue);
       g2d.drawString("v2(1T2g)/B' "+toThreePlaces(y2),outPRec.x,outPRec.y + 43);
       g2d.setColor(Color.black);
       g2d.drawString("ratio v2/v1 "+toThreePlaces(ratio21),outPRec.x,outPRec.y + 56);
       g2d.setColor(teal);
       g2d.drawString("f1(5T2g)/B' "+toThreePlaces(fD5T2g),outPRec.x,outPRec.y + 70);
       g2d.setColor(gold);
       g2d.drawString("f2(3T1g)/B' "+toThreePlaces(fH3T1g),outPRec.x,outPRec.y + 83);
       g2d.setColor(Color.gray);
       g2d.drawString("f3(3T2g)/B' "+toThreePlaces(fH3T2g),outPRec.x,outPRec.y + 98);
       g2d.setColor(lgreen);
       g2d.drawString("f4(3T1g)/B' "+ toThreePlaces(fH3T1g2),outPRec.x,outPRec.y + 113);
       g2d.setColor(purple);
       g2d.drawString("f5(3T2g)/B' "+toThreePlaces(fF3T2g),outPRec.x,outPRec.y + 128);
       g2d.setColor(Color.orange);
       g2d.drawString("f6 (5Eg)/B' "+toThreePlaces(fD5Eg),outPRec.x,outPRec.y + 143);
       // Cleared so that later paints, such as one from redraw or a resize, show no cursor until
       // the next click.
       mouseOn = false;
       }  
 	} // displayGraph //	  
	/**
	 * Rounds to thousandths and splits the digits to give exactly three decimals: -0.05 becomes lx
	 * -50, padded to 0050, so -0.050; 2.5 gives 2.500. A value that rounds to zero, such as
	 * -0.0004, prints as 0.000 without a sign.
	 */
	static String toThreePlaces(double ln){
		long lx = Math.round(1000*ln);
		String sign = (lx < 0) ? "-" : "";
		String ls = Long.toString(Math.abs(lx));
		while (ls.length() < 4) ls = "0" + ls; // keep at least one integer digit
		String justInt = ls.substring(0,ls.length()-3);
		String justFrac = ls.substring(ls.length()-3, ls.length());
		String formatedNum = sign+justInt+"."+justFrac;
		return formatedNum;
	}	
	//---------------------------------------------------------
    private void drawXtoY(double xa, double ya, int[] xb, int[]yb, Graphics g){   
    	// connects the previous point to the new one and remembers it
    	int xC = (int) (bottomLeft.x + (xScale*(xa-start_x)));
    	int yC = (int) (bottomLeft.y - yScale*ya);
      	g.drawLine(xb[0],yb[0],xC,yC);  // draw line
        xb[0] = xC;
        yb[0] = yC; 
    }
    public void mouseReleased(MouseEvent e){ 
       e.consume();
       gx = e.getX();    
       // Inverse of the x mapping: in range 0, a release at pixel 250 gives 20 + 200/20 = 30.
       deltaB = start_x + ((gx - bottomLeft.x) / xScale);
       // Releases left of the axis or past the right end of the plot fall outside the range and
       // are ignored without a repaint.
       if (deltaB >= start_x && deltaB <= end_x) {
       mouseOn = true;
       x1 = deltaB;              
       y1 = TanSugd4ls.CalcI1T1g(x1);
       
            // curves for ratio 21 and the f(x) energy values
              y2 = TanSugd4ls.CalcI1T2g(x1);
	          fD5T2g = TanSugd4ls.CalcD5T2g(x1);
	          fH3T2g = TanSugd4ls.CalcH3T2g(x1);
	          fD5Eg = TanSugd4ls.CalcD5Eg(x1);
	          fH3T1g = TanSugd4ls.CalcH3T1g(x1);
	          fH3T1g2 = TanSugd4ls.CalcH3T1g2(x1);	          
	          fF3T2g = TanSugd4ls.CalcF3T2g(x1);
	         // CalcI1T1g runs from about 31 to 51 over 20-40, so y1 is never zero here; at 30 this
	         // gives 38.17/41.17 = 0.927.
	         ratio21 = y2/y1;
		 	 repaint();
		}
	}
    public void mouseEntered(MouseEvent e){}
    public void mouseExited(MouseEvent e){}   
    public void mousePressed(MouseEvent e){}
    public void mouseClicked(MouseEvent e){}	
}
