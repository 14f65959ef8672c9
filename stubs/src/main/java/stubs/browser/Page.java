/*
 * Browser stand-in: the page that hosts one applet. It is the applet's
 * AppletStub and AppletContext, keeps the page's window object (see PageObject),
 * and plays the page's JavaScript. showDocument and showStatus print on
 * standard output what the browser would have shown.
 *
 * In-process use (e.g. from a test):
 *   Page page = Page.load("netscape.application.FoundationApplet", codeBase, params);
 *   page.call("setSearchQuery", "cats");   // a public method of the application or applet
 *   page.play("opener.location=\"http://127.0.0.1/a.html\"");   // one line of page JavaScript
 *   page.shownDocuments();                  // what showDocument received: "url target"
 */
package stubs.browser;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Toolkit;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import netscape.application.Application;
import netscape.application.FoundationApplet;
import netscape.javascript.JSObject;

public class Page implements AppletStub, AppletContext {
    private static final Pattern CALL = Pattern.compile("([A-Za-z_$][\\w$]*)\\s*\\((.*)\\)\\s*;?");
    private static final Map<Applet, Page> pages = Collections.synchronizedMap(new WeakHashMap<Applet, Page>());

    static {
        // The browser takes javascript: URLs, which the JDK does not know; they are shown, not opened.
        try {
            URL.setURLStreamHandlerFactory(protocol -> !"javascript".equals(protocol) ? null : new URLStreamHandler() {
                protected URLConnection openConnection(URL url) throws IOException {
                    throw new IOException("a javascript: URL runs in the page: " + url);
                }
            });
        } catch (Error factoryAlreadySet) {
            System.err.println("Page: javascript: URLs unknown, a URL handler factory was set before");
        }
    }

    private final URL codeBase;
    private final Map<String, String> parameters;
    private final PageObject window = new PageObject();
    private final List<String> shownDocuments = new ArrayList<String>();
    private final List<String> editedDocuments = new ArrayList<String>();
    private final Map<String, InputStream> streams = new HashMap<String, InputStream>();
    private Applet applet;
    private String status = "";
    private boolean active;

    private Page(URL codeBase, Map<String, String> parameters) {
        this.codeBase = codeBase;
        this.parameters = new HashMap<String, String>(parameters);
        PageObject document = new PageObject();
        document.setMember("location", PageObject.location(codeBase.toString()));
        window.setMember("document", document);
        window.setMember("location", PageObject.location(codeBase.toString()));
        window.setMember("window", window);
        window.setMember("self", window);
    }

    /**
     * Loads the applet class into a page at the code base with these
     * parameters (width and height size the applet, 600 by 400 by default),
     * then calls its init() and start().
     */
    public static Page load(String appletClass, URL codeBase, Map<String, String> parameters)
        throws ReflectiveOperationException {
        Page page = new Page(codeBase, parameters);
        page.applet = (Applet) Class.forName(appletClass).getDeclaredConstructor().newInstance();
        pages.put(page.applet, page);
        page.applet.setStub(page);
        page.applet.setSize(page.intParameter("width", 600), page.intParameter("height", 400));
        page.applet.init();
        page.active = true;
        page.applet.start();
        return page;
    }

    /**
     * For an application that runs on its own (through its main, no FoundationApplet): a bare
     * applet on a page of its own with no parameters, whose code base is the current folder
     * (a file: URL, so no host).
     */
    public static Applet standalone() {
        try {
            Page page = new Page(new File("").getAbsoluteFile().toURI().toURL(), new HashMap<String, String>());
            page.applet = new Applet();
            pages.put(page.applet, page);
            page.applet.setStub(page);
            page.active = true;
            return page.applet;
        } catch (MalformedURLException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The page that hosts the applet, or null. */
    public static Page hosting(Applet applet) {
        return applet == null ? null : pages.get(applet);
    }

    /** The application a FoundationApplet runs, else null. */
    public Application application() {
        return applet instanceof FoundationApplet ? ((FoundationApplet) applet).application() : null;
    }

    /** The page's window object, as JSObject.getWindow gives it to the applet. */
    public JSObject window() {
        return window;
    }

    /** Each URL showDocument received, with its target: "url target". */
    public List<String> shownDocuments() {
        return shownDocuments;
    }

    /** Each URL opened in the browser's editor (netscape.plugin.composer.Document). */
    public List<String> editedDocuments() {
        return editedDocuments;
    }

    /** The last text given to showStatus. */
    public String status() {
        return status;
    }

    /** Calls stop() and destroy() on the applet. */
    public void close() {
        active = false;
        applet.stop();
        applet.destroy();
        pages.remove(applet);
    }

    /**
     * Calls the public method of that name, taking these arguments, of the
     * application (for a FoundationApplet) or else of the applet; answers its result.
     */
    public Object call(String name, Object... args) throws Exception {
        return invoke(name, args)[1];
    }

    /** Calls the method as call does; answers the method and its result. */
    private Object[] invoke(String name, Object[] args) throws Exception {
        for (Object target : new Object[] { application(), applet }) {
            if (target == null) {
                continue;
            }
            for (Method method : target.getClass().getMethods()) {
                Object[] converted = method.getName().equals(name) ? convert(args, method.getParameterTypes()) : null;
                if (converted != null) {
                    try {
                        return new Object[] { method, method.invoke(target, converted) };
                    } catch (InvocationTargetException e) {
                        throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
                    }
                }
            }
        }
        throw new NoSuchMethodException("no public method " + name + " taking " + args.length + " argument(s)");
    }

    /**
     * Plays one line of the page's JavaScript: name(arguments) calls that
     * method (see call); any other line goes to the window's eval. Answers the
     * result as text, null when there is none; an exception gives "error: ...".
     */
    public String play(String line) {
        try {
            Matcher m = CALL.matcher(line.trim());
            Object result;
            if (m.matches()) {
                List<Object> args = new ArrayList<Object>();
                if (!m.group(2).trim().isEmpty()) {
                    for (String arg : PageObject.split(m.group(2), ',')) {
                        args.add(window.literal(arg));
                    }
                }
                Object[] called = invoke(m.group(1), args.toArray());
                if (((Method) called[0]).getReturnType() == void.class) {
                    return null;
                }
                result = called[1];
            } else {
                result = window.eval(line);
                if (result == null) {
                    return null;
                }
            }
            return String.valueOf(result);
        } catch (Exception e) {
            e.printStackTrace();
            return "error: " + e;
        }
    }

    /** The arguments as the parameter types take them (numbers, strings, booleans), or null. */
    private static Object[] convert(Object[] args, Class<?>[] types) {
        if (args.length != types.length) {
            return null;
        }
        Object[] converted = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            Object a = args[i];
            Class<?> t = types[i];
            if (a == null) {
                if (t.isPrimitive()) {
                    return null;
                }
            } else if (t == String.class) {
                a = a.toString();
            } else if ((t == int.class || t == Integer.class) && a instanceof Integer) {
                // as it is
            } else if ((t == long.class || t == Long.class) && a instanceof Number) {
                a = ((Number) a).longValue();
            } else if ((t == double.class || t == Double.class) && a instanceof Number) {
                a = ((Number) a).doubleValue();
            } else if ((t == float.class || t == Float.class) && a instanceof Number) {
                a = ((Number) a).floatValue();
            } else if (!(t == boolean.class && a instanceof Boolean) && !t.isInstance(a)) {
                return null;
            }
            converted[i] = a;
        }
        return converted;
    }

    private int intParameter(String name, int otherwise) {
        try {
            return Integer.parseInt(getParameter(name));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** The browser's editor opens the URL: shown on standard output. */
    public void editDocument(String url) {
        editedDocuments.add(url);
        System.out.println("editDocument " + url);
    }

    // AppletStub

    public boolean isActive() {
        return active;
    }

    /** The page lies at the code base. */
    public URL getDocumentBase() {
        return codeBase;
    }

    public URL getCodeBase() {
        return codeBase;
    }

    public String getParameter(String name) {
        return parameters.get(name);
    }

    public AppletContext getAppletContext() {
        return this;
    }

    public void appletResize(int width, int height) {
        applet.setSize(width, height);
    }

    // AppletContext

    public AudioClip getAudioClip(URL url) {
        return Applet.newAudioClip(url);
    }

    public java.awt.Image getImage(URL url) {
        return Toolkit.getDefaultToolkit().getImage(url);
    }

    /** The applet, when its name parameter is this name. */
    public Applet getApplet(String name) {
        return name.equals(getParameter("name")) ? applet : null;
    }

    public Enumeration<Applet> getApplets() {
        return Collections.enumeration(Collections.singletonList(applet));
    }

    public void showDocument(URL url) {
        showDocument(url, "_self");
    }

    public void showDocument(URL url, String target) {
        shownDocuments.add(url + " " + target);
        System.out.println("showDocument " + url + " " + target);
    }

    public void showStatus(String status) {
        this.status = status;
        System.out.println("status: " + status);
    }

    public void setStream(String key, InputStream stream) throws IOException {
        if (stream == null) {
            streams.remove(key);
        } else {
            streams.put(key, stream);
        }
    }

    public InputStream getStream(String key) {
        return streams.get(key);
    }

    public Iterator<String> getStreamKeys() {
        return streams.keySet().iterator();
    }
}
