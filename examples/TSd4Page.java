import java.awt.Frame;
import java.awt.Robot;

/**
 * Does the part of the web page that held the applet: starts the program as its own main does,
 * passes the text of the page's field to processDelB or processRatio, and prints the line it
 * returns. After the build:
 *   java -cp target/classes examples/TSd4Page.java delb 600:20
 *   java -cp target/classes examples/TSd4Page.java ratio 1.04:20000
 */
public class TSd4Page {
    /**
     * Needs two arguments; any first word other than "delb" is passed to processRatio.
     */
    public static void main(String[] args) throws Exception {
        TanSugd4ls.main(args);
        // the applet fills the first frame that main opens
        TanSugd4ls d4ls = (TanSugd4ls) Frame.getFrames()[0].getComponent(0);
        // the page's field is filled in once the applet is drawn: the readout shows for one paint
        new Robot().waitForIdle();
        // args[1] is the page's field text as it stands, such as "600:20".
        System.out.println(args[0].equals("delb") ? d4ls.processDelB(args[1]) : d4ls.processRatio(args[1]));
    }
}
