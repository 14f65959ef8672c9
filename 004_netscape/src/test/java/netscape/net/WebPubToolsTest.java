package netscape.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import stubs.webserver.WebServer;

/** The command-line tools of netscape.net, run from their mains against the web server stand-in. */
public class WebPubToolsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    WebServer server;
    File root;
    String host;

    @Before
    public void start() throws IOException {
        root = tmp.newFolder("root");
        // docs/a.html is written before the server starts, so every test begins with one known
        // page.
        new File(root, "docs").mkdir();
        write(new File(root, "docs/a.html"), "<html>one</html>");
        server = WebServer.start(0, root);
        host = "127.0.0.1:" + server.getListeningPort();
    }

    @After
    public void stop() throws IOException {
        server.stop();
    }

    static void write(File f, String text) throws IOException {
        // The same charset is used for writing and reading, so text round-trips byte for byte.
        Files.write(f.toPath(), text.getBytes(StandardCharsets.ISO_8859_1));
    }

    static String read(File f) throws IOException {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.ISO_8859_1);
    }

    /** Runs a main and answers what it printed. */
    interface Main { void run(String[] args) throws Exception; }

    static String run(Main main, String... args) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush is on, so each println lands in the buffer before it is read.
        System.setOut(new PrintStream(printed, true));
        try {
            main.run(args);
        } finally {
            // Restoring in finally means a main that throws cannot leave later output going into
            // this buffer.
            System.setOut(out);
        }
        return printed.toString();
    }

    String component(String... args) throws Exception {
        // component("lock", "/docs/a.html") calls WebPubComponent.main with {host, "lock",
        // "/docs/a.html"}.
        String[] all = new String[args.length + 1];
        all[0] = host;
        System.arraycopy(args, 0, all, 1, args.length);
        return run(WebPubComponent::main, all);
    }

    @Test
    public void componentMainChecksOutChecksInAndKeepsRevisions() throws Exception {
        File edited = new File(tmp.getRoot(), "edited.html");
        File got = new File(tmp.getRoot(), "got.html");
        // Version control is started first, so the save below produces a new revision.
        assertTrue(component("startRev", "/docs/a.html").contains("Status Code is: 200"));
        // edit writes the server's copy into the local file, as the check that follows confirms.
        assertTrue(component("edit", edited.getPath(), "/docs/a.html").contains("Status Code is: 200"));
        assertEquals("<html>one</html>", read(edited));

        write(edited, "<html>two</html>");
        // save sends the edited local file back, and the file on disk under root changes.
        assertTrue(component("save", edited.getPath(), "/docs/a.html").contains("Status Code is: 200"));
        assertEquals("<html>two</html>", read(new File(root, "docs/a.html")));
        String revs = component("revNum", "/docs/a.html");
        // revNum prints one line per revision; after the start and one save there are two, 1.1 and
        // 1.2.
        assertTrue(revs, revs.contains("Rev Number: 1.1\nRev Number: 1.2\n"));

        assertTrue(component("lock", "/docs/a.html").contains("Status Code is: 200"));
        assertTrue(component("unlock", "/docs/a.html").contains("Status Code is: 200"));
        assertTrue(component("unedit", "/docs/a.html").contains("Status Code is: 200"));
        assertTrue(component("stopRev", "/docs/a.html").contains("Status Code is: 200"));

        // b.html did not exist, so the upload creates it and answers 201 Created.
        String up = component("upload", edited.getPath(), "/docs/b.html");
        assertTrue(up, up.contains("Status Code is: 201\nStatus String is: Created"));
        assertTrue(component("download", got.getPath(), "/docs/b.html").contains("Status Code is: 200"));
        assertEquals("<html>two</html>", read(got));
        // An unknown method name makes main print a refusal rather than throw.
        assertTrue(component("label", "/docs/a.html").contains("Sorry I don't support the method label"));
    }

    @Test
    public void resourceMainSetsAndGetsAttributesCopiesAndMoves() throws Exception {
        // Each call is a separate run of main; the two attributes build up on the server between
        // runs.
        run(WebPubResource::main, host, "setAttributes", "/docs/a.html", "author", "Ann");
        run(WebPubResource::main, host, "setAttributes", "/docs/a.html", "title", "Home");
        // With the trailing "a", author is printed and title is not.
        String attrs = run(WebPubResource::main, host, "getAttributes", "/docs/a.html", "a");
        assertTrue(attrs, attrs.contains("Attribute is: author, value is: Ann"));
        assertFalse(attrs, attrs.contains("title"));

        assertTrue(run(WebPubResource::main, host, "copy", "/docs/a.html", "/docs/c.html").contains("Status Code is: 200"));
        // The move leaves no c.html, and d.html keeps the content copied from a.html.
        assertTrue(run(WebPubResource::main, host, "move", "/docs/c.html", "/docs/d.html").contains("Status Code is: 200"));
        assertFalse(new File(root, "docs/c.html").exists());
        assertEquals("<html>one</html>", read(new File(root, "docs/d.html")));
    }

    @Test
    public void containerMainListsTheFolder() throws Exception {
        // A subfolder makes the index list a directory entry next to the file.
        new File(root, "docs/img").mkdir();
        String index = run(WebPubContainer::main, host, "index", "/docs/");
        assertTrue(index, index.contains("Status Code is: 200"));
        assertTrue(index, index.contains("File name: a.html, details are:"));
        assertTrue(index, index.contains("content-type: text/html"));
        assertTrue(index, index.contains("File name: img, details are:"));
        assertTrue(index, index.contains("content-type: directory"));
    }

    @Test
    public void parserMainsPrintASavedResponse() throws Exception {
        // These mains parse a saved response body from a local file instead of the network.
        File attrs = tmp.newFile("attrs.txt"), names = tmp.newFile("names.txt");
        // Names and values come in Attribute/Value line pairs; the names-only format has Attribute
        // lines alone.
        write(attrs, "Attribute: author\nValue: Ann\nAttribute: title\nValue: A page\n");
        write(names, "Attribute: author\nAttribute: title\n");
        String a = run(HTTPGetAttributesResponse::main, attrs.getPath());
        assertTrue(a, a.contains("Attribute is: author, value is: Ann"));
        assertTrue(a, a.contains("Attribute is: title, value is: A page"));
        assertEquals("Attribute is: author\nAttribute is: title\n", run(HTTPGetAttributeNamesResponse::main, names.getPath()));
        // The same names without a trailing newline: the last line is still read and printed.
        write(names, "Attribute: author\nAttribute: title");
        assertEquals("Attribute is: author\nAttribute is: title\n", run(HTTPGetAttributeNamesResponse::main, names.getPath()));
    }
}
