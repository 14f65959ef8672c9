/*
 * Fetches one fixed page over a raw socket as a server-side applet: it sends an HTTP/1.0 GET and,
 * if returnNormalResponse accepts text/html, writes a heading and then every line the remote
 * server returns, headers included.
 */
import java.io.DataInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.Socket;

import netscape.server.applet.HttpApplet;
import netscape.server.applet.ServerApplet;

/** 
 * A simple networking applet that opens up a connection to a web site
 * and retrieves a document.
 */
class Connect extends HttpApplet {
    public void run() throws Exception {
	String host = "www.site.example";
	String request = "GET /barn/index.html HTTP/1.0\n";
	int port = 80;
	Socket socket = new Socket(host,port);
	OutputStream os = socket.getOutputStream();
	PrintStream ps = new PrintStream( os );
	// println adds a line break after the request's own one, giving the blank line that ends the
	// request header.
	ps.println( request );
	InputStream is = socket.getInputStream();
	DataInputStream dis = new DataInputStream( is );
	if( returnNormalResponse( "text/html" ) ) {
	    PrintStream out = getOutputStream();
	    out.println( "<h1>Data on " + host +" port " + port + "</h1>" );
	    out.println( "<b>request: " + request + "</b>" + "<hr>" );
	    String line;
	    while( ( line= dis.readLine() )!= null ) {
		out.println( line );
	    }
	}
	socket.close();
    }
}
