/*
 * Reads an index listing line by line. Each row becomes an HTTPResource whose columns are named by
 * a template, and the resource is added to a WPIndexResource under its filename value. The first
 * line may replace the default seven-column template.
 */
package netscape.net;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.StringTokenizer;

public class HTTPIndexResponse extends HTTPResponse
{
    protected String template;
    protected WPIndexResource indexResource;
	
    public HTTPIndexResponse() {}

    public HTTPIndexResponse(DataInputStream is, WPIndexResource indexResource)
    {
    	super(is,(OutputStream)null,false);
	this.indexResource = indexResource;
    }

    /**
     * Overrides the inherited body reading; a row with no filename value is not stored and clears
     * valid.
     */
    protected void readBody(DataInputStream is) throws IOException
    {
		String incoming;
		// These default columns apply unless the first line is a template line.
		template = new String("\"filename\" "+
							  "\"content-type\" "+
							  "\"size\" "+
							  "\"last-modification\" "+
							  "\"state-code\" "+
							  "\"lock-owner\" "+
							  "\"file-owner\"");
		
        if ((incoming = is.readLine()) != null) {
	
            StringTokenizer st = new StringTokenizer(incoming);
            // The first line is either a "template" line that redefines the columns or already a
            // data row; an empty one is taken as a row, as below.
            if (!st.hasMoreTokens() || !st.nextToken().equalsIgnoreCase("template")) {
		
		HTTPResource currentResource = new HTTPResource(template, incoming);
		String fnValue = currentResource.getPropertyValue("filename");
		if (currentResource == null)
		    System.out.println("Warning: currentResource is null");
		if (fnValue != null)
		    indexResource.add(fnValue, currentResource);
		else
		    valid = false;
            }
            else {
		// A line "template name size" leaves "name size" as the column template for every later
		// row.
		template = incoming;
		int spaceindex = template.indexOf(" ");
		try {
		    template = template.substring(spaceindex + 1, template.length());
		}
		catch (StringIndexOutOfBoundsException e) {
		    // template keeps the whole line
		}
    	}
						
		// Each remaining line is parsed with the same template.
		while ((incoming = is.readLine()) != null) {

		    HTTPResource currentResource = new HTTPResource(template, incoming);
		    String fnValue = currentResource.getPropertyValue("filename");
		    if (fnValue != null)
			indexResource.add(fnValue, currentResource);
		    else
			valid = false;
		}
		
	}
    }

}
