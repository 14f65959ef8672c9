/*
 * Stand-in for the netscape.application UI kit's AWTCompatibility: the
 * link from the kit to the java.awt objects it runs in.
 */
package netscape.application;

import java.applet.Applet;

public class AWTCompatibility {
    static Applet applet;

    /**
     * The FoundationApplet that runs the application; for an application on its own, the bare
     * applet the browser stand-in gives it (stubs.browser.Page.standalone).
     */
    public static Applet awtApplet() {
        if (applet == null) {
            applet = stubs.browser.Page.standalone();
        }
        return applet;
    }
}
