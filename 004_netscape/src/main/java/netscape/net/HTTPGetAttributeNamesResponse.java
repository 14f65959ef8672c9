/*
 * Parses a reply body of "Attribute:" lines into the names they list and appends them to a
 * caller's Vector. Stream reading is inherited with no output stream; parseBody scans the
 * collected body text.
 */
package netscape.net;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

public class HTTPGetAttributeNamesResponse extends HTTPResponse
{
    protected Vector attrs;

    public HTTPGetAttributeNamesResponse() {}

    public HTTPGetAttributeNamesResponse(DataInputStream is, Vector attrs)
    {
    	super(is,(OutputStream)null,false);
		this.attrs = attrs;
    }

    protected void parseBody()
    {
      String bodyString = getBody();

	  int attrIdx = 0;
	  int endIdx = 0;

      // For the body "Attribute: author\nAttribute: title" the loop adds "author" and then
      // "title". Because attrIdx moves past each keyword before the next search, every match is
      // used once and the loop ends.
      while ((attrIdx = bodyString.indexOf("Attribute:", attrIdx)) != -1) {

		// The name runs up to the newline, or to the end of the body on a last line without one.
		endIdx = bodyString.indexOf('\n', attrIdx);
		if (endIdx == -1)
		    endIdx = bodyString.length();
		// 10 is the length of "Attribute:".
		attrIdx = attrIdx + 10;

		String attr = bodyString.substring(attrIdx, endIdx);
		attr = new String(attr.trim());
		// Names that are blank after trimming are skipped.
		if (!attr.equals(""))
	    	attrs.addElement(attr);
      }
    }

    // --- Test -----------------------------------------------------------------

	public static void main(String[] args)
	{
      	// Test driver: it loads the file named by args[0] straight into the inherited body buffer,
      	// with no network stream, then prints the parsed names.
      	HTTPGetAttributeNamesResponse resp = new HTTPGetAttributeNamesResponse(null, new Vector());
    	ByteArrayOutputStream buffer = resp.body;
      	File infile = new File(args[0]);
    	try {
        	if (infile != null && infile.canRead()) {
            	InputStream instream = new FileInputStream(infile);
	    		int b = -1;
            	while ((b = instream.read()) != -1) 
					buffer.write(b);
			}
    	}
    	catch ( FileNotFoundException eFile ) {
    		System.out.println("File not found Exception: " + eFile.toString());
    	}
    	catch ( IOException eIO ) {
        	System.out.println("IO Exception: " + eIO.toString());
    	}
        resp.parseBody();
        for (int i = 0; i < resp.attrs.size(); i++)
        	System.out.println("Attribute is: " + resp.attrs.elementAt(i));
	}
}
