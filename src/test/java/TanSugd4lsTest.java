/*
 * Drives the d4 program with AWT but no user: it builds the applet or its canvases and controls
 * directly, fires item and mouse events by hand, paints into an off-screen image, and then checks
 * the values the canvases hold. The curve functions are checked against reference energies,
 * processDelB and processRatio against their comma-separated readouts, the range boxes against
 * each canvas's start_x and end_x, and main against the frames it opens. The helpers at the top
 * stand in for the page and the user, and each test builds its own objects.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import org.junit.Test;

/**
 * What the program does, through its own classes. AWT needs a display: run under xvfb-run.
 */
public class TanSugd4lsTest {

    /**
     * Calls init before returning, as the page did, because the tests then read d4ls.canvas.
     */
    static TanSugd4ls applet() {
        TanSugd4ls d4ls = new TanSugd4ls();
        d4ls.init();
        return d4ls;
    }

    /** Fires the box's item event as a click does. */
    static void click(Panel controls, String label) {
        // Every component of the panel is cast to Checkbox, so a panel holding anything else fails
        // with ClassCastException; each box whose label matches gets the event, and a label with
        // no match does nothing.
        for (Component c : controls.getComponents()) {
            Checkbox box = (Checkbox) c;
            if (box.getLabel().equals(label))
                box.dispatchEvent(new ItemEvent(box, ItemEvent.ITEM_STATE_CHANGED, label, ItemEvent.SELECTED));
        }
    }

    /** A graphics to paint a canvas into, as the window would. */
    static Graphics image() {
        // At 620 by 400 the image covers the at least 600 by 355 that the main test requires of
        // each plot.
        return new BufferedImage(620, 400, BufferedImage.TYPE_INT_RGB).getGraphics();
    }

    /** Releases the mouse at x, as the user does after a click. */
    static void release(Component c, int x) {
        // The event sits at y=100 with a click count of 1, and only x changes between calls.
        c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, 0, 0, x, 100, 1, false));
    }

    /** E/B above 3T1g from a full d4 ligand-field calculation at C/B=4.42, delta/B 20 to 40. */
    @Test
    public void secondDiagramFitsFollowTheLigandField() {
        double[] d = {20, 25, 30, 35, 40};
        double[][] e = {
            {31.083, 36.143, 41.180, 46.203, 51.218},
            {28.437, 33.278, 38.157, 43.062, 47.986},
            {32.232, 39.040, 45.360, 51.316, 57.013},
            {34.859, 41.319, 47.023, 52.431, 57.698}};
        for (int i = 0; i < d.length; i++) {
            // A tolerance of 0.7 in E/B lets the fitted curves differ from the full calculation by
            // that much at each of the five points; the rows of e go with CalcI1T1g, CalcI1T2g,
            // CalcH3T1g2 and CalcF3T2g in that order.
            assertEquals(e[0][i], TanSugd4ls.CalcI1T1g(d[i]), 0.7);
            assertEquals(e[1][i], TanSugd4ls.CalcI1T2g(d[i]), 0.7);
            assertEquals(e[2][i], TanSugd4ls.CalcH3T1g2(d[i]), 0.7);
            assertEquals(e[3][i], TanSugd4ls.CalcF3T2g(d[i]), 0.7);
        }
    }

    @Test
    public void processDelBScalesEachEnergyByF() {
        TanSugd4ls d4ls = applet();
        // The argument is delta and B joined by a colon, and the readout comes back as twelve
        // comma-separated fields with the B of 20 first.
        String[] fields = d4ls.processDelB("600:20").split(",");
        assertEquals(12, fields.length);
        assertEquals("20", fields[0]);
        assertEquals("521", fields[1]);
        // 600 over 20 gives the delta/B of 30 that the canvas keeps, and the readout switches
        // mouseOn on.
        assertEquals(30, d4ls.canvas.deltaB, 1e-9);
        assertTrue(d4ls.canvas.mouseOn);
    }

    @Test
    public void processRatioFindsDeltaBOnlyInsideItsWindow() {
        TanSugd4ls d4ls = applet();
        // Here the argument is a ratio and B; fields[0] comes back as the computed 668.6 and
        // fields[1] as the B of 20000.
        String[] fields = d4ls.processRatio("1.04:20000").split(",");
        assertEquals(12, fields.length);
        assertEquals("668.6", fields[0]);
        assertEquals("20000", fields[1]);
        assertTrue(d4ls.canvas.mouseOn);
        // crosses between 32.98 and 33, the refinement's last step
        assertEquals(12, d4ls.processRatio("1.04134:20000").split(",").length);
        assertEquals(33, d4ls.canvas.deltaB, 1e-9);
        // A ratio of 1.2 finds no crossing in the searched window, so the call returns the literal
        // "no value" and clears mouseOn, which leaves no stale readout.
        assertEquals("no value", d4ls.processRatio("1.2:20000"));
        assertFalse(d4ls.canvas.mouseOn);
    }

    @Test
    public void rangeBoxesSetTheirCanvasSpan() {
        TSd4Canvas c4 = new TSd4Canvas();
        TSd4Controls k4 = new TSd4Controls(c4);
        // Each box sets both ends at once, and the full span is clicked last, so each canvas ends
        // on its widest range: 30-50 for the first diagram and 20-40 for the second.
        click(k4, "30-40");
        assertEquals(30, c4.start_x); assertEquals(40, c4.end_x);
        click(k4, "40-50");
        assertEquals(40, c4.start_x); assertEquals(50, c4.end_x);
        click(k4, "30-50");
        assertEquals(30, c4.start_x); assertEquals(50, c4.end_x);

        TSd4lsCanvas cls = new TSd4lsCanvas();
        TSd4lsControls kls = new TSd4lsControls(cls);
        click(kls, "20-30");
        assertEquals(20, cls.start_x); assertEquals(30, cls.end_x);
        click(kls, "30-40");
        assertEquals(30, cls.start_x); assertEquals(40, cls.end_x);
        click(kls, "20-40");
        assertEquals(20, cls.start_x); assertEquals(40, cls.end_x);
    }

    @Test
    public void mainOpensBothDiagramsInShowingFrames() {
        TanSugd4ls.main(new String[0]);
        int seen = 0;
        for (Frame frame : Frame.getFrames()) {
            assertTrue(frame.isShowing());
            Component c = frame.getComponent(0);
            if (c instanceof TanSugd4ls) c = ((TanSugd4ls) c).canvas;
            // the plot with its axis text down to y=355 and the readout column from x=450
            assertTrue(c.getWidth() >= 600 && c.getHeight() >= 355);
            // Bit 1 marks a TSd4Canvas and bit 2 a TSd4lsCanvas, so seen reaches 3 only when both
            // diagrams were found.
            seen |= c instanceof TSd4Canvas ? 1 : c instanceof TSd4lsCanvas ? 2 : 0;
            frame.dispose();
        }
        assertEquals(3, seen);
    }

    @Test
    public void secondDiagramKeepsEveryCurveInsideThePlot() {
        TSd4lsCanvas c = new TSd4lsCanvas();
        Graphics g = image();
        // Ranges 0 to 2 go to redraw, and a paint follows each one, so yScale and graphRec are
        // read as drawn for that span.
        for (int range = 0; range < 3; range++) {
            c.redraw(range);
            c.paint(g);
            double x = c.end_x;
            double[] atEnd = {TanSugd4ls.CalcI1T1g(x), TanSugd4ls.CalcI1T2g(x), TanSugd4ls.CalcD5T2g(x),
                TanSugd4ls.CalcH3T2g(x), TanSugd4ls.CalcD5Eg(x), TanSugd4ls.CalcH3T1g(x),
                TanSugd4ls.CalcH3T1g2(x), TanSugd4ls.CalcF3T2g(x)};
            // At end_x, the right edge of the span, each of the eight curves scaled by yScale must
            // fit within the plot height, with 1e-9 of slack for rounding.
            for (double e : atEnd) assertTrue(c.yScale * e <= c.graphRec.height + 1e-9);
        }
    }

    @Test
    public void releaseInsideThePlotReadsOffValuesAndOutsideDoesNothing() {
        Graphics g = image();
        TSd4Canvas c4 = new TSd4Canvas();
        c4.paint(g);
        // x=600 lies right of the plot, so the fresh canvas keeps mouseOn false.
        release(c4, 600);
        assertFalse(c4.mouseOn);
        release(c4, 250); // (250-50)/20+30 = 40
        assertTrue(c4.mouseOn);
        assertEquals(40, c4.deltaB, 1e-9);
        // On the first diagram y1 holds CalcH3Eg and f5 holds CalcD5T2g at the delta/B read off,
        // and ratio21 is y2 over y1.
        assertEquals(TanSugd4ls.CalcH3Eg(40), c4.y1, 1e-9);
        assertEquals(TanSugd4ls.CalcD5T2g(40), c4.f5, 1e-9);
        assertEquals(c4.y2 / c4.y1, c4.ratio21, 1e-9);

        TSd4lsCanvas cls = new TSd4lsCanvas();
        cls.paint(g);
        release(cls, 600);
        assertFalse(cls.mouseOn);
        release(cls, 250); // 20+(250-50)/20 = 30
        assertTrue(cls.mouseOn);
        assertEquals(30, cls.deltaB, 1e-9);
        // On the second diagram y1 is CalcI1T1g and fF3T2g holds CalcF3T2g.
        assertEquals(TanSugd4ls.CalcI1T1g(30), cls.y1, 1e-9);
        assertEquals(TanSugd4ls.CalcF3T2g(30), cls.fF3T2g, 1e-9);
        assertEquals(cls.y2 / cls.y1, cls.ratio21, 1e-9);
    }

    @Test
    public void readoutNearTheSpinCrossoverIsDrawnWhole() {
        TanSugd4ls d4ls = applet();
        d4ls.processDelB("547:20"); // delta/B 27.35, where CalcD5Eg is -0.0065
        d4ls.canvas.paint(image());
        assertFalse(d4ls.canvas.mouseOn); // cleared after the last readout line
        // Trailing zeros are kept so that each readout has three decimals, and a small negative,
        // like the crossover energy, keeps its minus sign.
        assertEquals("0.050", d4ls.canvas.toThreePlaces(0.05));
        assertEquals("-0.007", d4ls.canvas.toThreePlaces(-0.007));
    }
}
