/*
 * Stand-in for the netscape.application UI kit's Application: the program
 * on the kit, with its main root view and its parameters. There is no event
 * loop: run() calls init() and returns.
 */
package netscape.application;

import java.applet.Applet;

public class Application {
    static Application current;

    RootView mainRootView;
    boolean running;

    public Application() {
        current = this;
    }

    /** The application created last. */
    public static Application application() {
        return current;
    }

    public void init() {
    }

    public void run() {
        running = true;
        init();
    }

    public void stopRunning() {
        running = false;
    }

    /** True from run() until stopRunning(). */
    public boolean isRunning() {
        return running;
    }

    /** The hosting applet's parameter, or null. */
    public String parameterNamed(String name) {
        return AWTCompatibility.awtApplet().getParameter(name);
    }

    /** The root view; by default one as large as the hosting applet. */
    public RootView mainRootView() {
        if (mainRootView == null) {
            Applet applet = AWTCompatibility.awtApplet();
            mainRootView = new RootView(0, 0, applet.getWidth(), applet.getHeight());
        }
        return mainRootView;
    }

    public void setMainRootView(RootView rootView) {
        mainRootView = rootView;
    }
}
