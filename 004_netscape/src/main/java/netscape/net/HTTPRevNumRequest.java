/*
 * Sends a REVNUM request tagged with a Content-log: RevNum header and puts the revision numbers
 * from the reply into the vector the caller passed in.
 */
package netscape.net;

import java.io.DataInputStream;
import java.net.URL;
import java.util.Vector;

public class HTTPRevNumRequest extends HTTPRequest{
	
    Vector revnums;

    public HTTPRevNumRequest(URL url, WPAuthentication authentication, Vector revnums) {
	super("REVNUM", url, authentication);
	this.revnums = revnums;
        // add headers specific to revnum function here
	addRevNumDirective();
    }

    /**
     * The parser appends to the caller's vector, so results are read from that vector once the
     * reply is processed.
     */
    protected WPStatus receiveResponse(DataInputStream is) {
	HTTPRevNumResponse resp
	    = new HTTPRevNumResponse(is, revnums);
        return resp.processResponse();
    }
	


    protected void addRevNumDirective() {
       addRequestHeaderValue("Content-log","RevNum");
    }


}
