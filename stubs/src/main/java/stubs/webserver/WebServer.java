/*
 * Stand-in for the web server the parts were written against (one with web publishing, a search
 * service and server-side Java applets). A plain HTTP/1.0 server on loopback over one document
 * root: files (GET, PUT), the web-publishing methods (Publishing), the search service's
 * collection list, and /server-java/<Class> applets. Settings: webserver.port (8080),
 * webserver.root (the current folder); webserver.config.<name> answers an applet's
 * getConfigProperty(name).
 */
package stubs.webserver;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import netscape.server.applet.HttpApplet;

public class WebServer implements Runnable {

    final ServerSocket listener;
    final Path root;
    final Publishing publishing = new Publishing(this);

    /** Listens on loopback at port (0 picks a free one), serving the folder root. */
    public WebServer(int port, File root) throws IOException {
        this.root = root.toPath().toAbsolutePath().normalize();
        listener = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
    }

    /** Starts a server on a background thread; stop() ends it. */
    public static WebServer start(int port, File root) throws IOException {
        WebServer server = new WebServer(port, root);
        Thread thread = new Thread(server, "webserver");
        thread.setDaemon(true);
        thread.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        WebServer server = new WebServer(Integer.getInteger("webserver.port", 8080),
                                         new File(System.getProperty("webserver.root", ".")));
        System.out.println("web server at http://" + server.getAddress().getHostAddress() + ":"
                           + server.getListeningPort() + "/ serving " + server.root);
        server.run();
    }

    public int getListeningPort() {
        return listener.getLocalPort();
    }

    public InetAddress getAddress() {
        return listener.getInetAddress();
    }

    public void stop() throws IOException {
        listener.close();
    }

    /** Accepts connections until stopped, one thread each. */
    public void run() {
        try {
            while (true) {
                Socket socket = listener.accept();
                new Thread(() -> serve(socket)).start();
            }
        } catch (IOException e) {
            // stopped
        }
    }

    void serve(Socket socket) {
        try (socket) {
            socket.setSoTimeout(60000);
            Request r;
            try {
                r = new Request(this, socket);
            } catch (IOException | IllegalArgumentException e) {
                socket.getOutputStream().write("HTTP/1.0 400 Bad Request\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                return;
            }
            if (r.path.startsWith("/server-java/"))
                applet(r);
            else if (r.path.equals("/search"))
                search(r);
            else
                publishing.serve(r);
            r.out.flush();
        } catch (IOException e) {
            // the client went away
        }
    }

    /** The file of a URI path under the document root; null when the path leaves the root. */
    public File file(String uri) {
        Path p = root.resolve(uri.replaceFirst("^/+", "")).normalize();
        return p.startsWith(root) ? p.toFile() : null;
    }

    /** The URI path of a file under the document root. */
    String uri(Path p) {
        return "/" + root.relativize(p).toString().replace(File.separatorChar, '/');
    }

    /** The .htm and .html files under a folder (or that file itself). */
    static List<Path> pages(Path top) throws IOException {
        try (Stream<Path> s = Files.walk(top)) {
            return s.filter(p -> Files.isRegularFile(p) && p.toString().toLowerCase().matches(".*\\.html?"))
                    .sorted().collect(Collectors.toList());
        }
    }

    /**
     * /server-java/<Class>[/path-info] (also <Class>.java or <Class>.class): creates that HttpApplet
     * subclass, which may be package-private, with the request attached, and runs it.
     */
    void applet(Request r) {
        String name = r.path.substring("/server-java/".length());
        int slash = name.indexOf('/');
        if (slash >= 0) {
            r.pathInfo = name.substring(slash);
            name = name.substring(0, slash);
        }
        name = name.replaceFirst("\\.(java|class)$", "");
        Request.current.set(r);
        try {
            Constructor<? extends HttpApplet> c = Class.forName(name, true, WebServer.class.getClassLoader())
                    .asSubclass(HttpApplet.class).getDeclaredConstructor();
            c.setAccessible(true);
            c.newInstance().run();
        } catch (ClassNotFoundException | ClassCastException | NoSuchMethodException e) {
            r.reply(404, null);
        } catch (Exception e) {
            e.printStackTrace();
            if (!r.started)
                r.reply(500, null, "text/plain", e.toString().getBytes(StandardCharsets.ISO_8859_1));
        } finally {
            Request.current.remove();
        }
    }

    /**
     * The search service's collection list (NS-search-page=contents, NS-rdm-output=YES) as SOIF
     * templates "@COLLECTION { url", lines "Name{length}:\tvalue", "}": one collection, web_htm,
     * over the document root's .htm/.html files. FieldsWithTypes lists name:type pairs, the types
     * being TXT, DAT and NUM.
     */
    void search(Request r) throws IOException {
        if (r.query == null || !r.query.contains("NS-search-page=contents") || !r.query.contains("NS-rdm-output=YES")) {
            r.reply(404, null);
            return;
        }
        String[][] fields = {
            {"CollectionName", "web_htm"},
            {"CollectionAlias", "Web Publishing"},
            {"ContentCharsets", "iso-8859-1"},
            {"ContentLanguages", "en"},
            {"ContentTypes", "text/html"},
            {"FieldsSupported", "Title,URI,Last-Modified,Content-Length"},
            {"FieldsWithTypes", "Title:TXT,URI:TXT,Last-Modified:DAT,Content-Length:NUM"},
            {"NumberOfDocuments", String.valueOf(pages(root).size())},
            {"ScoreRange", "0 100"}};
        StringBuilder soif = new StringBuilder("@COLLECTION { /search?NS-collection=web_htm\n");
        for (String[] f : fields)
            soif.append(f[0]).append('{').append(f[1].length()).append("}:\t").append(f[1]).append('\n');
        soif.append("}\n");
        r.reply(200, null, "application/x-soif", soif.toString().getBytes(StandardCharsets.ISO_8859_1));
    }
}
