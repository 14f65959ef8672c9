/*
 * Parses a reply body of alternating "Attribute:" and "Value:" sections into name/value pairs
 * stored in a caller's WPAttributeValue. Stream reading is inherited with no output stream;
 * parseBody works on the collected body text.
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

public class HTTPGetAttributesResponse extends HTTPResponse
{
    protected WPAttributeValue attrs;

    public HTTPGetAttributesResponse() {}

    public HTTPGetAttributesResponse(DataInputStream is, WPAttributeValue attrs)
    {
    	super(is,(OutputStream)null,false);
		this.attrs = attrs;
    }

    protected void parseBody()
    {
      String bodyString = getBody();

	  int attrIdx = 0;
	  int valueIdx = 0;

      if ((attrIdx = bodyString.indexOf("Attribute:", valueIdx)) != -1) {

	// For "Attribute: a\nValue: 1\nAttribute: b\nValue: 2", the first pass adds (a, 1), cutting
	// the value at the next Attribute:, and the second adds (b, 2), taking the value to the end
	// and returning. An Attribute: with no Value: after it ends the loop without being added.
	while ((valueIdx = bodyString.indexOf("Value:", attrIdx)) != -1) {

	    // 10 and 6 skip the keywords "Attribute:" and "Value:".
	    String attr = bodyString.substring(attrIdx + 10, valueIdx);
	    attr = new String(attr.trim());

	    String value;

	    if ((attrIdx = bodyString.indexOf("Attribute:", valueIdx)) == -1) {
				value = bodyString.substring(valueIdx + 6);
				value = new String(value.trim());
				attrs.add(attr, value);
				return;
		}
	    value = bodyString.substring(valueIdx + 6, attrIdx);
		value = new String(value.trim());
		
	    attrs.add(attr, value);
		}
      }

      else
			System.out.println("HTTPGetAttributesResponse: parseBody: found nothing");
    }

    public static void main(String[] args)
	{
      	// Test driver: it fills the inherited body buffer from the file named by args[0], with no
      	// network stream, then prints each parsed pair.
      	HTTPGetAttributesResponse resp = new HTTPGetAttributesResponse(null, new WPAttributeValue());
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
    	java.util.Enumeration e = resp.attrs.getAttributeNames();
    	while (e.hasMoreElements()) {
    		String att = (String) e.nextElement();
    		System.out.println("Attribute is: " + att + ", value is: " + resp.attrs.getAttributeValue(att));
    	}
	}
}
