/*
 * Runs each server-side applet through a real socket against one WebServer, which the class starts
 * before its tests and stops after them, with docroot as its root. Each test sends a raw HTTP/1.0
 * request through ask and checks the exact bytes that come back. The Connect test instead starts a
 * second JVM serving on port 80, whose resolver reads a temporary hosts file that points the
 * requested name at loopback.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.webserver.WebServer;

/** The server-side applets and raltanor.Bug, each run by the web server stand-in over a socket. */
public class ServerAppletsTest {

    static WebServer server;

    @BeforeClass
    public static void start() throws IOException {
        // Port 0 lets the system pick a free port, so tests never hard-code one and always ask
        // getListeningPort.
        server = WebServer.start(0, new File("docroot"));
    }

    @AfterClass
    public static void stop() throws IOException {
        server.stop();
    }

    /** Sends the request and answers the whole response. */
    static String ask(int port, String request) throws IOException {
        try (Socket socket = new Socket(InetAddress.getLoopbackAddress(), port)) {
            // ISO-8859-1 maps each char to exactly one byte, so a String's length equals its byte
            // count, which the Content-length in the form test relies on.
            socket.getOutputStream().write(request.getBytes(StandardCharsets.ISO_8859_1));
            // readAllBytes returns only when the server closes the connection, so this depends on
            // the server closing after each HTTP/1.0 response. The same one-to-one charset keeps
            // binary bodies such as the GIF byte-exact.
            return new String(socket.getInputStream().readAllBytes(), StandardCharsets.ISO_8859_1);
        }
    }

    static String get(String path) throws IOException {
        // The User-Agent value is what BrowserData is expected to echo back as "You're using
        // Tester/1.0".
        return ask(server.getListeningPort(), "GET " + path + " HTTP/1.0\r\nUser-Agent: Tester/1.0\r\n\r\n");
    }

    @Test
    public void formEchoesPostedFields() throws IOException {
        // The comment field decodes "+" to a space and "%3Cb%3E" to "<b>", which the applet must
        // escape back to "&lt;b&gt;" (checked below). The body is 28 characters, which becomes the
        // Content-length.
        String body = "name=Ann&comment=a+%3Cb%3E+c";
        String r = ask(server.getListeningPort(), "POST /server-java/Form HTTP/1.0\r\n"
                       + "Content-type: application/x-www-form-urlencoded\r\nContent-length: " + body.length() + "\r\n\r\n" + body);
        assertTrue(r, r.startsWith("HTTP/1.0 200 OK\r\nContent-type: text/html\r\n\r\n<h1>Form results</h1>\n<ul>\n"));
        assertTrue(r, r.contains("<li><code>name = Ann</code>\n"));
        assertTrue(r, r.contains("<li><code>comment = a &lt;b&gt; c</code>\n"));
        assertTrue(r, r.endsWith("</ul>\n"));
    }

    @Test
    public void formAppletEchoesQueryFields() throws IOException {
        // "%22" decodes to a double quote, which must come back as "&quot;".
        String r = get("/server-java/FormApplet?q=%22x%22&n=1");
        assertTrue(r, r.contains("<li><code>q = &quot;x&quot;</code>\n"));
        assertTrue(r, r.contains("<li><code>n = 1</code>\n"));
    }

    @Test
    public void illegalFormDataGetsThe400Page() throws IOException {
        // "%zz" is not a valid percent escape, so decoding fails with an IOException and the
        // applet must answer 400 instead of the results page.
        String r = get("/server-java/Form?a=%zz");
        assertTrue(r, r.startsWith("HTTP/1.0 400 "));
        assertTrue(r, r.contains("Your form data was illegal. Reason: <b>java.io.IOException"));
        assertTrue(r, !r.contains("Form results"));
    }

    @Test
    public void browserDataReportsClientAndServer() throws IOException {
        String r = get("/server-java/BrowserData");
        assertTrue(r, r.contains("\r\n\r\nHello localhost\nYou're using Tester/1.0\n"
                                 + "You accessed /server-java/BrowserData\nusing the GET method\nThe server is named "));
        assertTrue(r, r.endsWith("and is listening to port " + server.getListeningPort() + "\n"));
        // This request uses bare "\n" line ends and sends no User-Agent, which checks both that
        // such input is accepted and that the applet reports the missing identification.
        r = ask(server.getListeningPort(), "POST /server-java/BrowserDataApplet HTTP/1.0\n\n");
        assertTrue(r, r.contains("Your browser didn't identify itself.\nYou accessed /server-java/BrowserDataApplet\nusing the POST method\n"));
    }

    @Test
    public void multiSendsHtmlThenTheGif() throws IOException {
        // The path info after Multi names a docroot directory. The response is expected to be an
        // HTML part and then the GIF, each opened by "--End" and closed by "--End--".
        String r = get("/server-java/Multi/ns-icons");
        byte[] gif = Files.readAllBytes(new File("docroot/ns-icons/movie.gif").toPath());
        assertTrue(r, r.startsWith("HTTP/1.0 200 OK\r\nContent-type: multipart/x-mixed-replace; boundary=End\r\n\r\n"
                                   + "--End\nContent-type: text/html\n\n<html><title>Multi-Part Test</title>"));
        // The GIF bytes are turned into a String with the same one-to-one charset, so the
        // comparison is byte-for-byte.
        assertTrue(r, r.endsWith("--End\nContent-type: image/gif\n\n" + new String(gif, StandardCharsets.ISO_8859_1) + "--End--\n"));
        // Without path info the usage-error page is still sent as a single multipart part.
        r = get("/server-java/Multi");
        assertTrue(r, r.endsWith("--End\nContent-type: text/html\n\n<html><title>Multi</title><H1>Multi</h1>Usage error: "
                                 + "You must provide a virtual path to the images you want to select from as path information. For example, access"
                                 + "<p><b><a href=/server-java/Multi/ns-icons>/server-java/Multi/ns-icons</a></b></html>\n\n--End--\n"));
    }

    @Test
    public void bugWritesIntoTheResponse() throws IOException {
        // Each query parameter becomes one bug field. The whole response is compared with
        // assertEquals, so any change to spacing or to the "\r\n" separators breaks the test.
        String r = get("/server-java/raltanor.BugExample?bugnum=17&priority=high&bugProduct=Flexi&bugDesc=crash+at+start");
        assertEquals("HTTP/1.0 200 OK\r\nContent-type: text/html\r\n\r\nJava constructor: Creating a new bug.<br>"
                     + "Filed:\r\nId = 17; \r\nPriority = high; \r\nProduct = Flexi; \r\nDescription = crash at start<br>\n", r);
    }

    /** Connect fetches www.site.example:80: a server on port 80 whose JVM maps that name to loopback. */
    @Test
    public void connectEchoesTheRemotePage() throws Exception {
        // jdk.net.hosts.file makes the JDK resolver read host names from this file rather than
        // from the system, and it applies to the whole JVM. That is why it goes to a child process
        // together with port 80.
        File hosts = File.createTempFile("hosts", "");
        hosts.deleteOnExit();
        Files.writeString(hosts.toPath(), "127.0.0.1 www.site.example localhost\n");
        // The child reuses this JVM's java binary and classpath and takes its port and root from
        // system properties. Its stderr is inherited so that server errors show up in the test
        // output.
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "--limit-modules", "java.se",
                "-Djdk.net.hosts.file=" + hosts, "-Dwebserver.port=80", "-Dwebserver.root=docroot",
                "-cp", System.getProperty("java.class.path"), "stubs.webserver.WebServer")
                .redirectError(ProcessBuilder.Redirect.INHERIT).start();
        try {
            // readLine blocks until the child prints its first line, so this is the signal that
            // the server is ready. A null result means the child exited first, for example because
            // it could not bind port 80.
            String started = new BufferedReader(new InputStreamReader(p.getInputStream())).readLine();
            assertTrue("server on port 80: " + started, started != null && started.startsWith("web server at"));
            // Connect fetches its page from the named host on port 80, which resolves to this same
            // child server, so the expected remote page is served from docroot.
            String r = ask(80, "GET /server-java/Connect HTTP/1.0\n\n");
            assertTrue(r, r.startsWith("HTTP/1.0 200 OK\r\nContent-type: text/html\r\n\r\n"
                                       + "<h1>Data on www.site.example port 80</h1>\n<b>request: GET /barn/index.html HTTP/1.0\n</b><hr>\n"
                                       + "HTTP/1.0 200 OK\nContent-type: text/html\n\n<html><title>The barn</title>\n"));
        } finally {
            // Destroying the child in finally frees port 80 even when an assertion fails.
            p.destroy();
        }
    }
}
