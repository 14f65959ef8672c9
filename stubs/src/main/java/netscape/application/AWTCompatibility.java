/*
 * Stand-in for the netscape.application UI kit's AWTCompatibility: the
 * link from the kit to the java.awt objects it runs in.
 */
package netscape.application;

import java.applet.Applet;

public class AWTCompatibility {
    static Applet applet;

    /** The FoundationApplet that runs the application, or null when it runs on its own. */
    public static Applet awtApplet() {
        return applet;
    }
}
