/*
 * Drives the netscape.net classes the way the webpublisher applet does, against a WebServer from
 * stubs.webserver that serves a fresh temporary root on a free port. start() and stop() bracket
 * each test, so url() only works inside a test. Bodies go in and out as ISO-8859-1 bytes, and each
 * test checks the HTTP-style status codes in the returned WPStatus values. Most refusals come back
 * as a status rather than an exception. The last test shows that a closed port throws
 * HTTPCouldNotConnectException at the request level but becomes code 600 through WebPubComponent.
 */
package netscape.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Button;
import java.awt.Event;
import java.awt.EventQueue;
import java.awt.Frame;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import stubs.webserver.WebServer;

/** netscape.net as the webpublisher applet calls it, against the web server stand-in. */
public class WebPubLibraryTest {

    /**
     * JUnit gives each test a new directory under this rule and deletes it afterwards, so the
     * server root and local files never carry over between tests.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    WebServer server;
    File root;
    /**
     * The one signed-in user these tests share; the index and lock checks expect "ann" as the
     * owner the server records.
     */
    WPAuthentication ann = new WPAuthentication("ann", "secret");

    @Before
    public void start() throws IOException {
        root = tmp.newFolder("root");
        // Port 0 lets the server pick any free port; url() reads the chosen port back through
        // getListeningPort.
        server = WebServer.start(0, root);
    }

    @After
    public void stop() throws IOException {
        // Stopping after each test frees the port and releases the root, so the next start()
        // begins with an empty site.
        server.stop();
    }

    URL url(String path) throws IOException {
        return new URL("http://127.0.0.1:" + server.getListeningPort() + path);
    }

    static byte[] bytes(String s) {
        // ISO-8859-1 maps each character below 256 to one byte, so a body's byte count equals its
        // length: "<p>two</p>" gives the 10 bytes passed to save below.
        return s.getBytes(StandardCharsets.ISO_8859_1);
    }

    @Test
    public void publishesListsAndRemovesThroughTheLibrary() throws Exception {
        WebPubContainer dir = new WebPubContainer(url("/site/"), ann);
        // 201 means the folder was created; the page saved under /site/ depends on it existing.
        assertEquals(201, dir.create().getStatusCode());

        File local = tmp.newFile("page.html");
        Files.write(local.toPath(), bytes("<a href=\"gone.html\">x</a>"));
        WebPubComponent page = new WebPubComponent(url("/site/page.html"), ann,
                                                   new WPVersionInfo("head", null, "Off", "first"));
        // The first save of a file not yet on the server answers 201, and the second save to the
        // same URL answers 200 because it overwrites.
        assertEquals(201, page.save(local).getStatusCode());
        assertEquals(200, page.save(new ByteArrayInputStream(bytes("<p>two</p>")), 10).getStatusCode());

        ByteArrayOutputStream got = new ByteArrayOutputStream();
        assertEquals(200, page.download(got).getStatusCode());
        // The download returns the second body, which proves the stream save replaced the file's
        // contents.
        assertEquals("<p>two</p>", got.toString());

        WPIndexResource index = new WPIndexResource();
        assertEquals(200, dir.index(index).getStatusCode());
        // The index reply is kept per file name, so each field is looked up by file and field
        // name.
        assertEquals("text/html", index.getFieldValueForFile("page.html", "content-type"));
        assertEquals("1", index.getFieldValueForFile("page.html", "state-code"));
        assertEquals("ann", index.getFieldValueForFile("page.html", "file-owner"));

        assertEquals(200, page.setAttributes("keywords", "farm").getStatusCode());
        Vector names = new Vector();
        assertEquals(200, page.getAttributeNames(names).getStatusCode());
        // Only the one name set just before is listed.
        assertEquals("[keywords]", names.toString());

        assertEquals(200, page.move(url("/site/moved.html")).getStatusCode());
        assertEquals(200, page.delete().getStatusCode());
        assertEquals(200, dir.delete().getStatusCode());
        // After the move and the two deletes the folder is gone from disk, so nothing remains
        // under root.
        assertFalse(new File(root, "site").exists());
    }

    @Test
    public void formPostWritesTheReplyToTheResponseFile() throws Exception {
        Files.write(new File(root, "p.html").toPath(), bytes("<a href=\"missing.html\">x</a>"));
        WPAttributeValue form = new WPAttributeValue();
        form.add("check", "all links");
        File reply = new File(tmp.getRoot(), "reply.txt");
        // The "?wp-verify-link" query asks the server to check the page's links; formPost writes
        // the reply body into the given file rather than returning it.
        WPStatus status = new WebPubComponent(url("/p.html?wp-verify-link"), ann).formPost(form, reply);
        assertEquals(200, status.getStatusCode());
        // The reply has one line per link: the page path, the link, and its verdict. missing.html
        // is not under root, so it is invalid.
        assertEquals("/p.html missing.html invalid\n", new String(Files.readAllBytes(reply.toPath())));
    }

    @Test
    public void repliesGoToLocalFilesNotMadeYet() throws Exception {
        Files.write(new File(root, "a.html").toPath(), bytes("<p>one</p>"));
        File got = new File(tmp.getRoot(), "got.html"), edited = new File(tmp.getRoot(), "edited.html");
        assertEquals(200, new WebPubComponent(url("/a.html"), ann).download(got).getStatusCode());
        assertEquals("<p>one</p>", new String(Files.readAllBytes(got.toPath())));
        assertEquals(200, new WebPubComponent(url("/a.html"), ann, null).edit(edited).getStatusCode());
        assertEquals("<p>one</p>", new String(Files.readAllBytes(edited.toPath())));

        Files.write(new File(root, "p.html").toPath(), bytes("<a href=\"missing.html\">x</a>"));
        File reply = new File(tmp.getRoot(), "reply.txt");
        // The contents of got are posted as the request body, and the reply is written to reply.
        WPStatus status = new HTTPPostRequest(url("/p.html?wp-verify-link"), ann, got, reply).makeRequest();
        assertEquals(200, status.getStatusCode());
        assertEquals("/p.html missing.html invalid\n", new String(Files.readAllBytes(reply.toPath())));
    }

    @Test
    public void aHeaderWithAnEmptyValueIsRead() throws Exception {
        // A raw reply with a header that has nothing after its colon, followed by a length of 4
        // and the 4-byte body.
        byte[] reply = bytes("HTTP/1.0 200 OK\r\nContent-label:\r\nContent-length:4\r\n\r\nbody");
        HTTPResponse resp = new HTTPResponse(new DataInputStream(new ByteArrayInputStream(reply)),
                                             new ByteArrayOutputStream(), true).processResponse();
        assertEquals(200, resp.getStatusCode());
        // The empty value is read as "" and does not swallow the next header, since the length and
        // body still come out right.
        assertEquals("", resp.getHeaderValue("Content-label"));
        assertEquals(4, resp.getContentLength());
        assertEquals("body", resp.getBody());
    }

    @Test
    public void theConfirmDialogKeepsAnOkGivenBeforeItIsAsked() throws Exception {
        // These members are not accessible from this package, so they are reached by reflection
        // with setAccessible.
        Class<?> c = Class.forName("netscape.webpub.WebPubConfirmDialog");
        Constructor<?> make = c.getDeclaredConstructor(int.class, int.class, String.class, String.class, String.class);
        Field okButton = c.getDeclaredField("confirmButton");
        Method confirm = c.getDeclaredMethod("confirm");
        make.setAccessible(true);
        okButton.setAccessible(true);
        confirm.setAccessible(true);
        Frame dlg = (Frame) make.newInstance(200, 200, null, "OK to write local file?", "a.html");
        Button ok = (Button) okButton.get(dlg);
        // OK is pressed on the AWT event thread before anyone calls confirm().
        EventQueue.invokeAndWait(() -> dlg.handleEvent(new Event(ok, Event.ACTION_EVENT, null)));
        boolean[] answer = new boolean[1];
        // confirm() runs on its own thread so that a hang shows up as a thread still alive after
        // the 5-second join, rather than blocking the test.
        Thread asker = new Thread(() -> {
            try {
                answer[0] = (Boolean) confirm.invoke(dlg);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // As a daemon, a stuck asker thread cannot keep the JVM alive after the test fails.
        asker.setDaemon(true);
        asker.start();
        asker.join(5000);
        assertFalse("confirm() still waits", asker.isAlive());
        // The earlier OK counts as the answer, so confirm() returns true without waiting.
        assertTrue(answer[0]);
    }

    @Test
    public void refusalsComeBackAsTheirStatus() throws Exception {
        Files.write(new File(root, "a.html").toPath(), bytes("a"));
        WebPubComponent missing = new WebPubComponent(url("/none.html"), ann);
        // A missing file comes back as status 404, not as an exception.
        assertEquals(404, missing.download(new ByteArrayOutputStream()).getStatusCode());

        WebPubComponent asAnn = new WebPubComponent(url("/a.html"), ann, null);
        WebPubComponent asBob = new WebPubComponent(url("/a.html"), new WPAuthentication("bob", "pw"), null);
        assertEquals(200, asAnn.lock().getStatusCode());
        WPStatus locked = asBob.upload(new ByteArrayInputStream(bytes("b")), 1);
        assertEquals(403, locked.getStatusCode());
        // Bob's upload is refused while Ann holds the lock, and the status string names the lock
        // holder. The check below shows the file still holds "a".
        assertEquals("Locked by ann", locked.getStatusString());
        assertEquals("a", new String(Files.readAllBytes(new File(root, "a.html").toPath())));

        // With no authentication the delete is refused with 401.
        WPStatus anonymous = new WebPubComponent(url("/a.html"), null).delete();
        assertEquals(401, anonymous.getStatusCode());
        assertEquals("Unauthorized", anonymous.getStatusString());
    }

    @Test
    public void noServerListeningIsCouldNotConnect() throws Exception {
        int port;
        // Opening and closing a socket on a free port leaves a port number where nothing listens.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        URL url = new URL("http://127.0.0.1:" + port + "/a.html");
        try {
            new HTTPDeleteRequest(url, ann).makeRequest();
            fail("connected to a closed port");
        } catch (HTTPCouldNotConnectException e) {
            // expected
        }
        WPStatus status = new WebPubComponent(url, ann).download(new ByteArrayOutputStream());
        // The component reports the same connect failure as code 600 with no new URL, instead of
        // throwing.
        assertEquals(600, status.getStatusCode());
        assertNull(status.getNewURL());
    }
}
