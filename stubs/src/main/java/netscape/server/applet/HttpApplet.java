/*
 * Stand-in for the web server's base class of server-side applets answering HTTP requests (see
 * ServerApplet): the request's method, headers and form data, and the response's start.
 */
package netscape.server.applet;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Hashtable;

public abstract class HttpApplet extends ServerApplet {

    public String getMethod() {
        return request.method;
    }

    /** A request header by name (any case), or null. */
    public String getHeader(String name) {
        return request.header(name);
    }

    /**
     * The fields of the query string, or of a POST's url-encoded body, decoded. Text that does not
     * decode, or a POST of another content type, is an IOException.
     */
    public Hashtable getFormData() throws IOException {
        String data = request.query, type = getHeader("content-type");
        if (request.method.equals("POST")) {
            if (type != null && !type.startsWith("application/x-www-form-urlencoded"))
                throw new IOException("form data of type " + type);
            data = new String(request.body, StandardCharsets.ISO_8859_1);
        }
        Hashtable form = new Hashtable();
        for (String pair : data == null ? new String[0] : data.split("&")) {
            int eq = pair.indexOf('=');
            try {
                if (pair.length() > 0)
                    form.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "ISO-8859-1"),
                             eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "ISO-8859-1"));
            } catch (IllegalArgumentException e) {
                throw new IOException("cannot decode \"" + pair + "\"");
            }
        }
        return form;
    }

    /** Starts a 200 response of that type; false when the response was already started. */
    public boolean returnNormalResponse(String contentType) {
        return request.start(200, null, contentType);
    }

    /** Starts an error response with that status and type; false when already started. */
    public boolean returnErrorResponse(String contentType, int status) {
        return request.start(status, null, contentType);
    }

    /** The file a URI path names under the document root. */
    public String translateURI(String uri) {
        File file = request.server.file(uri);
        return file != null ? file.getPath() : null;
    }

    /** Writes the file's bytes into the response; false when it cannot be read. */
    public boolean returnFile(File file) {
        try {
            request.out.write(Files.readAllBytes(file.toPath()));
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
