import java.io.PrintStream;
import java.net.InetAddress;

import netscape.server.applet.HttpApplet;

/**
 * An HTTP applet that takes a look into the browser and server. 
 * <P>On return, it shows the following:
 * <PRE>
 * <I>www.host.name</I>
 * 
 * You're using Mozilla/1.0N (Windows; I):
 * 
 * <P>You accessed /browserdata, using the GET method.
 * 
 * The server is server.example
 * </PRE>
 */

public class BrowserData extends HttpApplet {

    /**
     * run writes the body only when returnNormalResponse reports success; otherwise the client
     * gets no text from here. getHostName may block on a reverse DNS lookup of the client address.
     */
    BrowserData() {
    }

    /**
     * The connected-to applet's main method. Looks at the various 
     * properties of the client and server, and writes a response back
     * to the client.  
     * 
     * @exception Exception Any exception encountered by the applet.
     */

    public void run() throws Exception {

	// Get the client hostname from information in the 
	// ServerApplet base class.

        String host = getClientSocket().getInetAddress().getHostName();

	// Get the client's user-agent header, i.e., the browser's identifier

        String client = getHeader("user-agent");

	// Get the request method

        String method = getMethod();

	// Get the path to this applet.

        String path = (String)getServerProperty("path");

	// Write a response header

        if (returnNormalResponse("text/plain")) {

	    // Use a PrintStream to conveniently write strings. The applet
	    // gets one handed to it already open; you don't need to open 
	    // it yourself.

	    PrintStream out = getOutputStream();

	    // Write the browser headers

	    out.println("Hello " + host);

            if (client != null) {	// Some browsers don't send this
                out.println("You're using "+ client);
            }
            else {
                // Reached when the request had no user-agent header, so getHeader returned null.
                out.println("Your browser didn't identify itself.");
            }

	    // Write the path and method

	    out.println("You accessed " + path + "\nusing the " 
		+ method + " method");

	    // Write the server's host name on a separate line

            out.println("The server is named "  
		+ getServer().getAddress().getHostName() 
                + " (or " + InetAddress.getLocalHost().getHostName() 
		+ ")\nand is listening to port " 
		+ getServer().getListeningPort());
        }

    }
}
