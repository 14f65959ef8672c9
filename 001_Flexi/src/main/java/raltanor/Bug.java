/*
 * Builds a bug record from a bug number, a priority and a server-side JavaScript object, writes a
 * trace line to the HTTP response, and renders the record as CRLF-separated text.
 */
package raltanor;

import java.io.IOException;

import netscape.javascript.JSObject;
import netscape.server.serverenv.NetscapeServerEnv;

public class Bug {
    int id;
    String priority;
    String product;
    String description;
    String submitter;

    public Bug (int bugnum, String prio, JSObject bug) throws IOException {
	NetscapeServerEnv.writeHttpOutput("Java constructor: Creating a new bug.<br>");
	id = bugnum;
	priority = prio;
	// look into the JSObject to fill in other values
	product = (String)bug.getMember("bugProduct");
	description = (String)bug.getMember("bugDesc");
    }

    public String toString () {
	StringBuffer buf = new StringBuffer();
	// Each field starts on its own CRLF line and ends with "; ", except the last.
	buf.append("\r\nId = "+ id +"; \r\nPriority = " + priority + 
		   "; \r\nProduct = "+ product + "; \r\nDescription = "+ 
		   description );
	return buf.toString();
    }
}
