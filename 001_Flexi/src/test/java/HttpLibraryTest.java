import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import netscape.server.applet.HttpApplet;
import netscape.util.Hashtable;
import stubs.webserver.WebServer;

/** The HTTP client library (HttpGet, HttpMethod, HttpPostEncoder, BasicAuthentication) against the web server stand-in. */
public class HttpLibraryTest {

    static WebServer server;
    static String base;

    @BeforeClass
    public static void start() throws IOException {
        server = WebServer.start(0, new File("docroot"));
        base = "http://127.0.0.1:" + server.getListeningPort() + "/";
    }

    @AfterClass
    public static void stop() throws IOException {
        server.stop();
    }

    /** A server-side applet answering a redirect to /barn/index.html, with a header line longer than HttpSocket's buffer. */
    public static class Moved extends HttpApplet {
        public void run() {
            // The response is written raw, status line included, so the client parses exactly this
            // header.
            getOutputStream().print("HTTP/1.0 302 Found\r\nLocation: " + base + "barn/index.html\r\nX-Pad: " + "x".repeat(5000) + "\r\n\r\n");
        }
    }

    static HttpMethod request(String method, String url, String header, String body) throws IOException {
        // Subclassing on the spot lets any method name, here POST or LOCK, be sent, since
        // MethodTag supplies the name.
        return new HttpMethod(url, header, body) {
            public String MethodTag() {
                return method;
            }
        };
    }

    @Test
    public void getFollowsARedirect() throws IOException {
        HttpGet get = new HttpGet(base + "server-java/HttpLibraryTest$Moved", "");
        assertEquals(200, get.getResponseStatus());
        assertEquals(base + "barn/index.html", get.getUrl().toString());
        // After the redirect, only the final response's header and body are kept, not the 302's.
        assertEquals("HTTP/1.0 200 OK\r\nContent-type: text/html\r\n", get.getResponseHeader());
        assertEquals(Files.readString(new File("docroot/barn/index.html").toPath()), get.getResponseBody());
    }

    @Test
    public void formPostAndBasicAuthentication() throws IOException {
        Hashtable form = new Hashtable();
        form.put("name", "Ann Lee");
        form.put("note", "a<b & c=d");
        // The encoded form text is ASCII, so its String length equals the byte count used for
        // Content-length.
        String body = new HttpPostEncoder().Encode(form);
        String r = request("POST", base + "server-java/Form", "Content-type: application/x-www-form-urlencoded\r\n"
                           + "Content-length: " + body.length() + "\r\n", body).getResponseBody();
        // The form page echoes each decoded field with < and & HTML-escaped.
        assertTrue(r, r.contains("<li><code>name = Ann Lee</code>\n"));
        assertTrue(r, r.contains("<li><code>note = a&lt;b &amp; c=d</code>\n"));

        // Without credentials, LOCK reports that basic authentication is required. With the first
        // user's header it succeeds, and a second user then gets a body naming who holds the lock.
        assertTrue(request("LOCK", base + "form.html", null, null).BasicAuthenticationRequired());
        HttpMethod lock = request("LOCK", base + "form.html", new BasicAuthentication().getHttpHeader("ann", "secret"), null);
        assertFalse(lock.BasicAuthenticationRequired());
        assertEquals(200, lock.getResponseStatus());
        HttpMethod other = request("LOCK", base + "form.html", new BasicAuthentication().getHttpHeader("bo", "pw"), null);
        assertEquals("Locked by ann\n", other.getResponseBody());
    }
}
