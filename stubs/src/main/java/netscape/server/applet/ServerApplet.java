/*
 * Stand-in for the web server's base class of server-side Java applets. The server (here
 * stubs.webserver.WebServer) creates one applet per request, on the thread serving it, with that
 * request attached, and calls run().
 */
package netscape.server.applet;

import java.io.PrintStream;
import java.net.Socket;

import stubs.webserver.Request;
import stubs.webserver.WebServer;

public abstract class ServerApplet {

    final Request request = Request.current();

    public abstract void run() throws Exception;

    public Socket getClientSocket() {
        return request.socket;
    }

    /** The response; what is written follows the status line and headers. */
    public PrintStream getOutputStream() {
        return request.out;
    }

    /** The server, with getAddress() and getListeningPort(). */
    public WebServer getServer() {
        return request.server;
    }

    /** "path": the request's path; "path-info": the path after the applet's name (or null). */
    public String getServerProperty(String name) {
        return name.equals("path") ? request.path : name.equals("path-info") ? request.pathInfo : null;
    }

    /** The applet's configuration: the setting webserver.config.<name>, or null. */
    public String getConfigProperty(String name) {
        return System.getProperty("webserver.config." + name);
    }
}
