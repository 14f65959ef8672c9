/*
 * Stand-in for the server-side JavaScript environment's hook for Java classes: text written into
 * the HTTP response being built (a 200 text/html response is started if none is), or to standard
 * output when no request is being served, as for a script run by hand.
 */
package netscape.server.serverenv;

import java.io.IOException;

import stubs.webserver.Request;

public class NetscapeServerEnv {

    public static void writeHttpOutput(String text) throws IOException {
        Request request = Request.current();
        if (request == null) {
            System.out.print(text);
            return;
        }
        request.start(200, null, "text/html");
        request.out.print(text);
        if (request.out.checkError())
            throw new IOException("the response could not be written");
    }
}
