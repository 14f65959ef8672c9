import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.browser.Page;
import stubs.webserver.WebServer;

/** The search applet in the browser stand-in, against the web server stand-in's collection list (needs a display). */
public class SearchInterfaceTest {

    static WebServer server;
    static String base;
    Page page;
    SearchPattern sp;

    @BeforeClass
    public static void start() throws Exception {
        server = WebServer.start(0, new File("docroot"));
        base = "http://127.0.0.1:" + server.getListeningPort() + "/";
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    /** A page of its own for each test: the kit knows one applet, the one loaded last. */
    @Before
    public void load() throws Exception {
        // The parameters set the collection and a starting query that the first test reads back
        // through the query area and the script interface.
        page = Page.load("netscape.application.FoundationApplet", new URL(base),
                         Map.of("ApplicationClass", "SearchInterface", "NS-collection", "web_htm", "NS-display-query", "( cat )<or>( dog )"));
        sp = ((SearchInterface) page.application()).pattern;
    }

    @After
    public void close() {
        page.close();
    }

    /** Picks the mode (its command), types the text and presses Add Line. */
    void addLine(String mode, String text) {
        // Selects the menu item whose command equals mode. sendCommand then fires it as a user's
        // pick would, so the input widget for that mode is shown.
        for (int i = 0; i < sp.baseExp.exp.count(); i++)
            if (sp.baseExp.exp.itemAt(i).command().equals(mode))
                sp.baseExp.exp.selectItemAt(i);
        sp.baseExp.exp.sendCommand();
        // docfields has its own entry, and every other mode is expected to show a ContentSearch,
        // whose entry is filled.
        EntryField entry = mode.equals("docfields") ? sp.baseExp.docfields.entry : ((ContentSearch) sp.baseExp.activeInputWidget).entry;
        entry.setStringValue(text);
        // next is the Add Line button. The operator chosen last joins the new line to the earlier
        // ones, and it is and until or is clicked.
        sp.baseExp.boolop.next.click();
    }

    static String last(List<String> shown) {
        return shown.get(shown.size() - 1);
    }

    @Test
    public void searchAndHelpReachTheBrowser() {
        // The starting query shows one operand per line, each operator at the start of its line.
        assertEquals("( cat )\n<or>( dog )\n", sp.query.area.stringValue());
        assertEquals("web_htm", page.play("getCollectionName()"));
        assertEquals("( cat )<or>( dog )", page.play("getSearchQuery()"));
        sp.query.clear.click();
        addLine("words", "java applet");
        sp.baseExp.boolop.search.click();
        // In the search URL, the query ( java, applet ) is form-encoded as %28+java%2C+applet+%29.
        // Each shown-document entry is the URL and the target window joined by a blank.
        assertEquals(base + "search?NS-collection=web_htm&NS-query=%28+java%2C+applet+%29&NS-doc-number=20&NS-search-page=results ns_search_results",
                     last(page.shownDocuments()));
        sp.baseExp.boolop.help.click();
        assertEquals(base + "publisher/help/srchhelp.htm _blank", last(page.shownDocuments()));
        page.play("setSearchQuery(\"( a )<and>( b )\")");
        page.play("setCollectionName(\"Web Publishing\")");
        assertEquals("( a )<and>( b )", page.play("getSearchQuery()"));
        assertEquals("Search Query Applet 1.0", page.play("getAbout()"));
    }

    @Test
    public void queryLinesFollowTheModeAndOperator() {
        sp.query.clear.click();
        // The words mode splits at commas and blanks and keeps the quoted phrase as one token,
        // giving ( java, "server side", applet ).
        addLine("words", "java, \"server side\"  applet");
        // Near adds <near> and splits the words, phrase keeps them in one group, and literal wraps
        // them in quotes. After or is clicked, each line starts with <or> until and is clicked.
        addLine("near", "red car");
        sp.baseExp.boolop.or.click();
        addLine("phrase", "red car");
        addLine("literal", "red car");
        sp.baseExp.boolop.and.click();
        // Field item 2 and operator item 2 are expected to give Last-Modified and >, as the
        // expected line shows.
        sp.baseExp.docfields.field.selectItemAt(2);
        sp.baseExp.docfields.field.sendCommand();
        sp.baseExp.docfields.docfieldops.op.selectItemAt(2);
        addLine("docfields", "1997");
        addLine("anyexp", "x <and> y");
        assertEquals("( java, \"server side\", applet )\n<and><near>( red, car )\n<or>( red car )\n<or>(\"red car\")\n"
                     + "<and>( Last-Modified > 1997 )\n<and>( x <and> y )\n", sp.query.area.stringValue());
        // One area item per query line, and each undo drops the last one.
        assertEquals(6, sp.query.area.itemCount());
        sp.query.undo.click();
        sp.query.undo.click();
        assertEquals("( java, \"server side\", applet )\n<and><near>( red, car )\n<or>( red car )\n<or>(\"red car\")\n",
                     sp.query.area.stringValue());
        sp.query.clear.click();
        assertEquals("", sp.query.area.stringValue());
        addLine("words", "solo");
        // After clear, the first line carries no operator prefix.
        assertEquals("( solo )\n", sp.query.area.stringValue());
    }

    /** No collection list (nothing listens at the code base): the applet says so; Help still has a port. */
    @Test
    public void noCollectionsWithoutAnAnswer() throws Exception {
        // The page from load is closed before it is replaced, and the After method closes the new
        // one.
        page.close();
        page = Page.load("netscape.application.FoundationApplet", new URL("http://127.0.0.2/"),
                         Map.of("ApplicationClass", "SearchInterface"));
        CollectionView cv = ((SearchInterface) page.application()).pattern.collectionView;
        assertEquals(0, cv.rdmp.collectionCount());
        // With zero collections, no menu is built.
        assertNull(cv.menu);
        assertEquals("No search collections available", cv.label.stringValue());
        new SearchHelp().showHelp();
        // A SearchHelp built on its own also uses the code base host, with port 80 filled in
        // because the code base URL has no port.
        assertEquals("http://127.0.0.2:80/publisher/help/srchhelp.htm _blank", last(page.shownDocuments()));
    }

    /** Standalone, its code base has no host: the collection list comes from search-host.example:80, here loopback. */
    @Test
    public void standaloneMainFetchesTheCollections() throws Exception {
        File hosts = File.createTempFile("hosts", "");
        hosts.deleteOnExit();
        // The hosts file maps the standalone app's search host to loopback, and the child JVM gets
        // it through jdk.net.hosts.file.
        Files.writeString(hosts.toPath(), "127.0.0.1 search-host.example\n");
        // The test binds port 80 itself, so that port must be free and usable.
        WebServer on80 = WebServer.start(80, new File("docroot"));
        try {
            Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "--limit-modules", "java.se",
                    "-Djdk.net.hosts.file=" + hosts, "-cp", System.getProperty("java.class.path"), "SearchInterface")
                    .redirectErrorStream(true).start();
            String out = new String(p.getInputStream().readAllBytes());
            // Success means no output at all and exit status 0.
            assertEquals("", out);
            assertEquals(0, p.waitFor());
        } finally {
            on80.stop();
        }
    }
}
