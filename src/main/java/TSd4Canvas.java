/*
 * Plots eleven curves whose values come from static TanSugd4ls methods, sampled at each integer x
 * from start_x to end_x and scaled into graphRec. Clicks show a readout in outPRec. TSd4Controls
 * calls redraw to pick one of three x ranges, which resets start_x and end_x and repaints. A mouse
 * release maps the pixel column back to an x value, stores every curve's value there in fields,
 * sets mouseOn and repaints. The next paint draws a marker line and the readout, then clears
 * mouseOn, so only that one paint shows them.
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

class TSd4Canvas extends Canvas implements MouseListener {

    Font fb = new Font("Arial", Font.BOLD, 14);
    Font f = new Font("Courier", Font.PLAIN, 12);

    Color dkgreen = new Color(142,244,108);
    Color gold = new Color(191,139,32);
    Color ltgrey = new Color(233,233,233);
    Color teal = new Color(168, 207, 251);
    Color purple = new Color(192, 12, 255);
    Color lgreen = new Color(82, 179, 53);
    Color dgreen = new Color(0, 128, 64);
    Color yellow = new Color(240, 240, 0);
    Color copper = new Color(179,100, 13);



    /**
     * Plot area. Its bottom-left corner (50, 320) is the pixel origin for all curves, and its
     * right edge at x=450 is where outPRec begins.
     */
    Rectangle graphRec = new Rectangle(50, 10, 400, 310);
    Rectangle outPRec = new Rectangle(450, 10, 495, 210);
    /**
     * Recomputed on every paint; mouseReleased reads it, so a paint must have run before a click
     * can be converted.
     */
    Point bottomLeft;
    Point btmLeft;

    int start_x, end_x;
    /**
     * Range code 0, 1 or 2 last passed to redraw; only 0 (the 30-50 view) draws the curve labels.
     */
    int lrange;
        /**
         * Scratch values for the plotting loop; the labelling code later declares locals with the
         * same names that shadow these.
         */
        int x;
        double y;

    int hlines, vlines;
        int gx;
        /**
         * Click position in x units, set by mouseReleased and read by the next paint to place the
         * marker.
         */
        double deltaB;
        double xScale, yScale;

    /**
     * One-shot flag: set by a valid mouse release, cleared at the end of the paint that draws the
     * readout.
     */
    boolean mouseOn;

    double x1;
    double y1, y2, y3, y4, y5, y6;
    double ratio21, ratio31, ratio32;
        double f1, f2, f3, f4, f5;

    public TSd4Canvas(){
                setBackground(Color.white);

        // Same values as redraw's range 0, so the first paint shows 30 to 50.
        start_x = 30;
        end_x = 50;
                hlines = 10;
        vlines = 10;

        addMouseListener(this);
        mouseOn = false;
    }

    public void paint(Graphics g){
        g.setColor(getForeground());
        g.setPaintMode();
        drawDiagram(g);
    }

    /**
     * Only codes 0, 1 and 2 change the range; any other value keeps the current one but still
     * repaints. xScale is recomputed in the paint, not here.
     */
    public void redraw(int range) {
        switch (range) {
            case 0:
                start_x = 30; end_x = 50;
                lrange = 0;
                break;
            case 1:
                start_x = 30; end_x = 40;
                lrange = 1;
                break;
            case 2:
                start_x = 40; end_x = 50;
                lrange = 2;
                break;
        }

        repaint();
        return;
    }

    private void drawDiagram(Graphics g) {
        displayGraph(g);
    }


    private void displayGraph(Graphics g) {

        Graphics2D g2 = (Graphics2D) g;
        BasicStroke thickStroke = new BasicStroke(2);
        BasicStroke thinStroke = new BasicStroke(1);
        // Dash pattern of 6 pixels drawn, 6 skipped, used for the last five curves.
        float[] dotted = { 6, 6 };
                float miterLimit = 0;
                BasicStroke dashedStroke = new BasicStroke(1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, miterLimit, dotted, 0);



        g2.clearRect(70, 10, 495, 310);

        g2.setColor(Color.black);
        bottomLeft = new Point(graphRec.x, graphRec.y + graphRec.height);
                btmLeft = new Point(outPRec.x, outPRec.y + outPRec.height);
        g2.drawLine(bottomLeft.x, bottomLeft.y, bottomLeft.x + graphRec.width, bottomLeft.y);
        g2.drawLine(bottomLeft.x, bottomLeft.y, bottomLeft.x, graphRec.y);


        // Pixels per x unit, e.g. range 0 gives 400 / (50 - 30) = 20 and range 1 gives 400 / 10 =
        // 40.
        xScale = (double)graphRec.width / (end_x - start_x);
        // The CalcD5T2g value at end_x sets the vertical scale, so that curve's last point lands
        // exactly on the top edge of graphRec.
        double maxValue = TanSugd4ls.CalcD5T2g(end_x);
        yScale = graphRec.height / maxValue;
        // last plotted point of each curve, starting at the left edge
        int[] lastX0 = {bottomLeft.x}, lastX1 = {bottomLeft.x}, lastX2 = {bottomLeft.x};
        int[] lastX3 = {bottomLeft.x}, lastX4 = {bottomLeft.x}, lastX5 = {bottomLeft.x};		    int[] lastX6 = {bottomLeft.x}, lastX7 = {bottomLeft.x}, lastX8 = {bottomLeft.x};
        int[] lastX9 = {bottomLeft.x}, lastX10 = {bottomLeft.x};
        // Seeding each curve with its own value at start_x makes the first loop step draw a
        // zero-length segment from that point to itself, since start_x maps to bottomLeft.x.
        y = TanSugd4ls.CalcH3Eg(start_x);
        int[] lastY0 = {(int) (bottomLeft.y - yScale * y)};
        y = TanSugd4ls.CalcH3T1g(start_x);
        int[] lastY1 = {(int) (bottomLeft.y - yScale * y)};
        y = TanSugd4ls.CalcH3T2g(start_x);
        int[] lastY2 = {(int) (bottomLeft.y - yScale * y)};
        y = TanSugd4ls.CalcG3A1g(start_x);
        int[] lastY3 = {(int) (bottomLeft.y - yScale * y)};
                y = TanSugd4ls.CalcF3A2g(start_x);
                int[] lastY4 = {(int) (bottomLeft.y - yScale * y)};
                y = TanSugd4ls.CalcG3Eg(start_x);
                int[] lastY5 = {(int) (bottomLeft.y - yScale * y)};
                y = TanSugd4ls.CalcD5Eg(start_x);
                int[] lastY6 = {(int) (bottomLeft.y - yScale * y)};
                y = TanSugd4ls.CalcD1T2g(start_x);
                int[] lastY7 = {(int) (bottomLeft.y - yScale * y)};
                y = TanSugd4ls.CalcD1Eg(start_x);
                int[] lastY8 = {(int) (bottomLeft.y - yScale * y)};
                y = TanSugd4ls.CalcS1A1g(start_x);
		int[] lastY9 = {(int) (bottomLeft.y - yScale * y)};
		y = TanSugd4ls.CalcD5T2g(start_x);
		int[] lastY10 = {(int) (bottomLeft.y - yScale * y)};

        // Grid spacing by integer division: 310 / 10 = 31 pixels vertically and 400 / 10 = 40
        // horizontally.
        int hStep = graphRec.height / hlines;
        int vStep = graphRec.width / vlines;
        g2.setColor(ltgrey);
        g2.setStroke(thinStroke);
        for (int k = 1; k <= hlines; k++) {
            g2.drawLine(bottomLeft.x, bottomLeft.y - k * hStep,
                            bottomLeft.x + graphRec.width, bottomLeft.y - k * hStep);
        }
        for (int k = 1; k <= vlines; k++) {
            g2.drawLine(bottomLeft.x + k * vStep, bottomLeft.y,
                            bottomLeft.x + k * vStep, bottomLeft.y - graphRec.height);
        }


        for (x = start_x; x <= end_x; x++){
            // Reset every pass because the dashed stroke set later in the same pass would
            // otherwise carry over to the first six curves.
            g2.setStroke(thickStroke);
            g2.setColor(Color.red);
            y = TanSugd4ls.CalcH3Eg(x);
            drawXtoY((double)x, y, lastX0, lastY0, g);

            g2.setColor(Color.blue);
                        y = TanSugd4ls.CalcH3T1g(x);
            drawXtoY((double)x, y, lastX1, lastY1, g);

            g2.setColor(dkgreen);
            y = TanSugd4ls.CalcH3T2g(x);
            drawXtoY((double)x, y, lastX2, lastY2, g);

            g2.setColor(Color.cyan);
            y = TanSugd4ls.CalcG3A1g(x);
            drawXtoY((double)x, y, lastX3, lastY3, g);

                        g2.setColor(copper);
                        y = TanSugd4ls.CalcF3A2g(x);
                        drawXtoY((double)x, y, lastX4, lastY4, g);

                        g2.setColor(purple);
                        y = TanSugd4ls.CalcG3Eg(x);
                        drawXtoY((double)x, y, lastX5, lastY5, g);

                        // The remaining five curves, from CalcD5Eg onward, are drawn dashed.
                        g2.setStroke(dashedStroke);
                        g2.setColor(teal);
                        y = TanSugd4ls.CalcD5Eg(x);
                        drawXtoY((double)x, y, lastX6, lastY6, g);

                        g2.setColor(Color.orange);
                        y = TanSugd4ls.CalcD1T2g(x);
                        drawXtoY((double)x, y, lastX7, lastY7, g);

                        g2.setColor(Color.gray);
                        y = TanSugd4ls.CalcD1Eg(x);
                        drawXtoY((double)x, y, lastX8, lastY8, g);

                        g2.setColor(lgreen);
                        y = TanSugd4ls.CalcS1A1g(x);
			drawXtoY((double)x, y, lastX9, lastY9, g);

			g2.setColor(yellow);
			y = TanSugd4ls.CalcD5T2g(x);
			drawXtoY((double)x, y, lastX10, lastY10, g);
        }

        g2.setStroke(thinStroke);
        g2.setColor(Color.black);
        g2.setFont(fb);
        int x = bottomLeft.x; int y = bottomLeft.y;
        g2.drawString(""+start_x, x, y+15);
        g2.drawString("delta/B", x+170, y+15);
                g2.drawString("C/B=4.6", x+345, y+30);
        // graphRec.width + 35 = 435, placing the end label near the right end of the x axis.
        g2.drawString(""+end_x, graphRec.width+35, y+15);

        g2.drawString("E/B", x-35, graphRec.y+100);
        // Curve labels sit at fixed pixel heights that only match the 30-50 scaling, so the
        // narrower views omit them.
        if (lrange==0) {
            g2.drawString("3H", x-25, graphRec.y+320);
            g2.drawString("5D", x-25, graphRec.y+305);
                        g2.drawString("1D", x-25, graphRec.y+255);
                        g2.drawString("1S", x-25, graphRec.y+210);
                        g2.drawString("3H/G/F", x-45, graphRec.y+195);
                        g2.drawString("5D", x-25, graphRec.y+180);
                        g2.drawString("3G", x-25, graphRec.y+165);
        }


        if (mouseOn) {
            g2.setColor( Color.black );

                        // Inverse of the conversion in mouseReleased, giving back the clicked
                        // pixel column up to truncation.
                        gx = (int) ((deltaB - start_x) * xScale + bottomLeft.x);
                        g2.drawLine(gx, bottomLeft.y , gx, graphRec.y);



			g2.setFont(f);
			// Readout rows are stacked 13 to 15 pixels apart in outPRec, each in its curve's
			// colour.
			g2.drawString("delta/B'   " + toThreePlaces(deltaB), outPRec.x, outPRec.y + 15);
			g2.setColor(Color.red);
			g2.drawString("v1(T2g)/B' " + toThreePlaces(y1), outPRec.x, outPRec.y + 28);
			g2.setColor(Color.blue);
			g2.drawString("v2(T1g)/B' " + toThreePlaces(y2), outPRec.x, outPRec.y + 43);
			g2.setColor(dkgreen);
			g2.drawString("v3(A2g)/B' " + toThreePlaces(y3), outPRec.x, outPRec.y + 56);
			g2.setColor(Color.cyan);
			g2.drawString("v4(T2g)/B' " + toThreePlaces(y4), outPRec.x, outPRec.y + 70);
			g2.setColor(copper);
			g2.drawString("v5 (Eg)/B' " + toThreePlaces(y5), outPRec.x, outPRec.y + 83);
			g2.setColor(purple);
			g2.drawString("v6(A1g)/B' " + toThreePlaces(y6), outPRec.x, outPRec.y + 98);

			g2.setColor(Color.black);
			g2.drawString("ratio v2/v1 " + toThreePlaces(ratio21), outPRec.x, outPRec.y + 113);

			g2.setColor(teal);
			g2.drawString("f1(T2g)/B' " + toThreePlaces(f1), outPRec.x, outPRec.y + 128);
			g2.setColor(Color.orange);
			g2.drawString("f2(T1g)/B' " + toThreePlaces(f2), outPRec.x, outPRec.y + 143);
			g2.setColor(Color.gray);
			g2.drawString("f3 (Eg)/B' " + toThreePlaces(f3), outPRec.x, outPRec.y + 158);
			g2.setColor(lgreen);
                        g2.drawString("f4(A1g)/B' " + toThreePlaces(f4), outPRec.x, outPRec.y + 173);
			g2.setColor(yellow);
                        g2.drawString("f5(T2g)/B' " + toThreePlaces(f5), outPRec.x, outPRec.y + 188);


                        // Cleared here so a later repaint from any other cause does not redraw the
                        // marker and readout.
                        mouseOn = false;
        }

    }

    /**
     * Rounds to thousandths, e.g. 1.2345 -> "1.235", with the same format as the second diagram,
     * so values under 0.1 keep a leading 0 and their sign.
     */
    String toThreePlaces(double number) {
	return TSd4lsCanvas.toThreePlaces(number);
    }


    /**
     * Maps an (x, value) pair to pixels with the current scales, truncating to int, e.g. x = 35 in
     * range 0 gives (35 - 30) * 20 + 50 = 150. It draws from the stored previous point and then
     * makes the new point the stored one.
     */
    private void drawXtoY(double x, double y, int lastX[], int lastY[], Graphics g){
        int newX = (int)((x - start_x) * xScale + bottomLeft.x);
        int newY = (int)(bottomLeft.y - (y * yScale));
        g.drawLine(lastX[0], lastY[0], newX, newY);

        lastX[0] = newX;
        lastY[0] = newY;
    }

        public void mouseReleased(MouseEvent e){
        e.consume();
        gx = e.getX();

        // Pixel column back to x units, e.g. gx = 150 in range 0 gives (150 - 50) / 20 + 30 =
        // 35.0.
        deltaB = (double) (gx - bottomLeft.x) / xScale + start_x;


        // Clicks left of the y axis or right of the plot fall outside start_x..end_x and are
        // ignored without a repaint.
        if ((deltaB < start_x) || (deltaB > end_x)) return;
                mouseOn = true;

                x1 = deltaB;
		y1 = TanSugd4ls.CalcH3Eg(x1);
                y2 = TanSugd4ls.CalcH3T1g(x1);
		y3 = TanSugd4ls.CalcH3T2g(x1);
                y4 = TanSugd4ls.CalcG3A1g(x1);
                y5 = TanSugd4ls.CalcF3A2g(x1);
                y6 = TanSugd4ls.CalcG3Eg(x1);


                f1 = TanSugd4ls.CalcD5Eg(x1);
                f2 = TanSugd4ls.CalcD1T2g(x1);
                f3 = TanSugd4ls.CalcD1Eg(x1);
		f4 = TanSugd4ls.CalcS1A1g(x1);
                f5 = TanSugd4ls.CalcD5T2g(x1);



                // Of these ratios only ratio21 is shown in the readout.
                ratio21 = y2/y1;
		ratio31 = y3/y1;
		ratio32 = y3/y2;

        repaint();
    }

        public void mouseEntered(MouseEvent e){
        }

        public void mouseExited(MouseEvent e){
        }


        public void mouseClicked(MouseEvent e){
        }

        public void mousePressed(MouseEvent e){
        }
}
