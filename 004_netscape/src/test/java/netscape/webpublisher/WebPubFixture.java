/*
 * Shared setup for the application tests. Before each test it builds a small site in a temporary
 * folder, serves it on a free port, points user.dir at a fresh home folder and clears the static
 * dialog fields of WebPubView; after each test it undoes these steps. start loads the applet page
 * and keeps the main view. The helpers use that view to read the tree, find and click rows and
 * fire commands, so a test must call start before it uses any of them.
 */
package netscape.webpublisher;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import netscape.application.InternalWindow;
import netscape.application.MouseEvent;
import stubs.browser.Page;
import stubs.webserver.WebServer;
import unnamed.WebPubFrame;

/**
 * Web Publisher from its start (FoundationApplet with ApplicationClass=unnamed.WebPubFrame in the browser
 * stand-in) against the web server stand-in serving a small site. NSWPPREF.TXT and the editing sandbox follow
 * user.dir, which each test points at a temporary folder; the dialogs WebPubView keeps in static fields are
 * dropped before each test.
 */
public abstract class WebPubFixture {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    WebServer server;
    File site;
    String base;
    String userDir;
    Page page;
    WebPubView view;

    @Before
    public void serve() throws Exception {
        site = tmp.newFolder("site");
        new File(site, "docs/sub").mkdirs();
        write("docs/big.html", "twenty characters...");
        write("docs/a.txt", "a");
        write("docs/new page.html", "");
        // The fixed modification times give index.html, m.txt and z.txt a known order by date:
        // z.txt is oldest, then index.html, then m.txt.
        write("index.html", "<html></html>").setLastModified(2000000000000L);
        write("m.txt", "m").setLastModified(2100000000000L);
        write("z.txt", "zzzzz").setLastModified(1900000000000L);
        // Port 0 lets the server pick a free port, which is then read back to build base.
        server = WebServer.start(0, site);
        base = "http://127.0.0.1:" + server.getListeningPort() + "/";
        // The old user.dir is saved so that stop can restore it. The preferences file and the
        // local editing copies follow the new value.
        userDir = System.getProperty("user.dir");
        System.setProperty("user.dir", tmp.newFolder("home").getPath());
        // Dialogs kept in static fields would otherwise carry over from one test into the next.
        for (Field f : WebPubView.class.getFields())
            if (Modifier.isStatic(f.getModifiers()) && DialogWindow.class.isAssignableFrom(f.getType()))
                f.set(null, null);
    }

    @After
    public void stop() throws Exception {
        // Clearing the hook keeps one test's answers from reaching the windows of the next test.
        InternalWindow.modalUser = null;
        if (page != null)
            page.close();
        server.stop();
        System.setProperty("user.dir", userDir);
    }

    File write(String path, String text) throws Exception {
        File f = new File(site, path);
        Files.writeString(f.toPath(), text);
        return f;
    }

    void start(String... params) throws Exception {
        Map<String, String> p = new HashMap<String, String>(Map.of("ApplicationClass", "unnamed.WebPubFrame"));
        // params are name/value pairs that add to or override ApplicationClass. An odd count
        // throws ArrayIndexOutOfBoundsException on the last name.
        for (int i = 0; i < params.length; i += 2)
            p.put(params[i], params[i + 1]);
        page = Page.load("netscape.application.FoundationApplet", new URL(base), p);
        view = ((WebPubFrame) page.application()).mainWindow.mainView();
    }

    /** The rows' full paths; "+" marks an open folder, "*" the selected row. */
    String tree() {
        String s = "";
        for (int i = 0; i < view.comboListView.count(); i++) {
            ComboListItem cl = (ComboListItem) view.comboListView.itemAt(i);
            s += (i > 0 ? " " : "") + (cl.isSelected() ? "*" : "") + cl.getFullPath() + (cl.expanded() ? "+" : "");
        }
        return s;
    }

    ComboListItem row(String path) {
        return view.paneHandler.findItemNamed(path);
    }

    void click(String path, int clickCount) {
        // Row index times row height, plus 2 pixels, lands inside the row. For example, the third
        // row with 20-pixel rows gives y 42.
        int y = view.comboListView.indexOfItem(row(path)) * view.comboListView.rowHeight() + 2;
        view.comboListView.mouseDown(new MouseEvent(200, y, 0, clickCount));
    }

    void command(String command) {
        view.cmdHandler.performCommand(command, null);
    }
}
