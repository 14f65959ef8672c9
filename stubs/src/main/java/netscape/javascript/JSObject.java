/*
 * Stand-in for the browser's netscape.javascript.JSObject: the
 * JavaScript object a page hands to its applets. JDK 17's own copy, in module
 * jdk.jsobject, lacks getWindow(Applet), so the build limits the modules to java.se.
 */
package netscape.javascript;

import java.applet.Applet;

public abstract class JSObject {

    public abstract Object call(String methodName, Object[] args);

    public abstract Object eval(String s);

    public abstract Object getMember(String name);

    public abstract void setMember(String name, Object value);

    public abstract void removeMember(String name);

    public abstract Object getSlot(int index);

    public abstract void setSlot(int index, Object value);

    /** The window of the page that holds the applet; null for an applet no browser stand-in hosts. */
    public static JSObject getWindow(Applet applet) {
        stubs.browser.Page page = stubs.browser.Page.hosting(applet);
        return page == null ? null : page.window();
    }
}
