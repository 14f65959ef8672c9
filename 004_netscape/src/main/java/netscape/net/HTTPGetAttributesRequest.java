/*
 * Sends a GETATTRIBUTE request for one named attribute of a URL, with optional version, label and
 * lock headers. The response fills a caller-supplied WPAttributeValue with name/value pairs.
 */
package netscape.net;

import java.io.DataInputStream;
import java.net.URL;

public class HTTPGetAttributesRequest extends HTTPRequest
{

    /**
     * The response fills this in place; the caller keeps the reference to read the results.
     */
    protected WPAttributeValue attrs;

    public HTTPGetAttributesRequest( URL url,
									 WPAuthentication authentication,
									 WPVersionInfo VersionInfo,
									 String attribute,
									 WPAttributeValue attrs)
    {
    	super("GETATTRIBUTE", url, authentication );
		this.attrs = attrs;
        if ( VersionInfo != null )
            addVersionInfo(VersionInfo);

        addAttribute(attribute);
    }
    
    protected void addVersionInfo(WPVersionInfo version)
    {
		if ( version != null ) {
		    if ( version.getVersion() != null )
			addRequestHeaderValue("Content-version", version.getVersion());

		    if ( version.getLabel() != null )
			addRequestHeaderValue("Content-label", version.getLabel());

		    if ( version.getLock() != null )
			addRequestHeaderValue("Content-lock", version.getLock());
		}
    }

    /**
     * A null attribute adds no Attribute header, so the request then names none.
     */
    protected void addAttribute(String attribute)
    {
		if (attribute != null)
	    	addRequestHeaderValue("Attribute", attribute);
    }

    // --- Overrides ------------------------------------------------------------

    protected WPStatus receiveResponse(DataInputStream is)
    {
		HTTPGetAttributesResponse resp = new HTTPGetAttributesResponse(is,attrs);
		return resp.processResponse();
    }

}
