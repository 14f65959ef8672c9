/*
 * Stand-in for the netscape.application UI kit's FoundationApplet: the
 * applet a page loads to run an Application, whose class its ApplicationClass
 * parameter names.
 */
package netscape.application;

import java.applet.Applet;

public class FoundationApplet extends Applet {
    Application application;

    /** Creates the application and runs it. */
    public void init() {
        AWTCompatibility.applet = this;
        String name = getParameter("ApplicationClass");
        try {
            application = (Application) Class.forName(name).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("ApplicationClass " + name + ": " + e, e);
        }
        application.run();
    }

    /** The application this applet runs. */
    public Application application() {
        return application;
    }
}
