/*
 * Part of the web server stand-in (see WebServer): one HTTP/1.0 request read from a connection,
 * and the response written back on it. The request being served on a thread is current() there,
 * for the server-side applets and NetscapeServerEnv.
 */
package stubs.webserver;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Hashtable;

public class Request {

    static final ThreadLocal<Request> current = new ThreadLocal<>();

    public final WebServer server;
    public final Socket socket;
    /** Method, the %HH-decoded path without the query, the raw query (or null), the protocol. */
    public String method, path, query, protocol;
    /** For a server-side applet, the path after its class name (or null). */
    public String pathInfo;
    /** Header values by lower-case name; a repeated header is joined with ", ". */
    public final Hashtable<String, String> headers = new Hashtable<>();
    public byte[] body = new byte[0];
    /** The response; Latin-1, as requests are read. */
    public final PrintStream out;
    boolean started;

    /** Reads the request line (its path may hold spaces), the headers and a Content-length body. */
    Request(WebServer server, Socket socket) throws IOException {
        this.server = server;
        this.socket = socket;
        out = new PrintStream(new BufferedOutputStream(socket.getOutputStream()), false, "ISO-8859-1");
        InputStream in = new BufferedInputStream(socket.getInputStream());
        String line = readLine(in);
        int first = line == null ? -1 : line.indexOf(' '), last = line == null ? -1 : line.lastIndexOf(' ');
        if (first <= 0 || last <= first)
            throw new IOException("bad request line: " + line);
        method = line.substring(0, first);
        protocol = line.substring(last + 1);
        path = line.substring(first + 1, last);
        int q = path.indexOf('?');
        if (q >= 0) {
            query = path.substring(q + 1);
            path = path.substring(0, q);
        }
        path = decode(path);
        while ((line = readLine(in)) != null && line.length() > 0) {
            int colon = line.indexOf(':');
            if (colon > 0) {
                String name = line.substring(0, colon).trim().toLowerCase(), value = line.substring(colon + 1).trim();
                headers.merge(name, value, (a, b) -> a + ", " + b);
            }
        }
        if (header("content-length") != null) {
            body = in.readNBytes(Integer.parseInt(header("content-length")));
        }
    }

    /** A URI path with its %HH escapes decoded as Latin-1; a '+' stays a '+'. */
    static String decode(String path) {
        return URLDecoder.decode(path.replace("+", "%2B"), StandardCharsets.ISO_8859_1);
    }

    /** A line ended by LF or CRLF, as Latin-1; null at end of stream. */
    static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n')
            line.write(c);
        if (c == -1 && line.size() == 0)
            return null;
        String s = line.toString(StandardCharsets.ISO_8859_1);
        return s.endsWith("\r") ? s.substring(0, s.length() - 1) : s;
    }

    /** The request served on this thread, or null. */
    public static Request current() {
        return current.get();
    }

    public String header(String name) {
        return headers.get(name.toLowerCase());
    }

    /** The user named by a Basic Authorization header, or null. */
    public String user() {
        String auth = header("authorization");
        if (auth == null || !auth.regionMatches(true, 0, "Basic ", 0, 6))
            return null;
        String pair = new String(Base64.getMimeDecoder().decode(auth.substring(6).trim()), StandardCharsets.ISO_8859_1);
        int colon = pair.indexOf(':');
        return colon > 0 ? pair.substring(0, colon) : null;
    }

    /**
     * Writes the status line and Content-type (when not null); the body follows until the
     * connection closes. False when the response was already started.
     */
    public boolean start(int code, String reason, String type) {
        if (started)
            return false;
        started = true;
        out.print("HTTP/1.0 " + code + " " + (reason != null ? reason : reason(code)) + "\r\n");
        if (code == 401)
            out.print("WWW-Authenticate: Basic realm=\"webpub\"\r\n");
        if (type != null)
            out.print("Content-type: " + type + "\r\n");
        out.print("\r\n");
        return true;
    }

    /** A whole response: status, type and body (either may be null). */
    public void reply(int code, String reason, String type, byte[] content) {
        start(code, reason, type == null && content != null ? "text/plain" : type);
        if (content != null)
            out.write(content, 0, content.length);
    }

    public void reply(int code, String reason) {
        reply(code, reason, "text/plain", ((reason != null ? reason : reason(code)) + "\n").getBytes(StandardCharsets.ISO_8859_1));
    }

    public static String reason(int code) {
        switch (code) {
        case 200: return "OK";
        case 201: return "Created";
        case 400: return "Bad Request";
        case 401: return "Unauthorized";
        case 403: return "Forbidden";
        case 404: return "Not Found";
        case 405: return "Method Not Allowed";
        case 409: return "Conflict";
        case 500: return "Internal Server Error";
        case 501: return "Not Implemented";
        default: return code < 400 ? "OK" : "Server Error";
        }
    }
}
