/*
 * Sends a GETATTRIBUTENAMES request for a URL, with optional Content-version, Content-label and
 * Content-lock headers. The response appends each returned attribute name to a Vector the caller
 * supplies.
 */
package netscape.net;

import java.io.DataInputStream;
import java.net.URL;
import java.util.Vector;

public class HTTPGetAttributeNamesRequest extends HTTPRequest
{

    /**
     * Caller-owned; the response fills it in place, so the caller reads the names from its own
     * reference.
     */
    protected Vector attrs;

    public HTTPGetAttributeNamesRequest( URL url,
										 WPAuthentication authentication,
										 WPVersionInfo VersionInfo,
										 Vector attrs)
    {
    	super("GETATTRIBUTENAMES", url, authentication );
		this.attrs = attrs;
        if ( VersionInfo != null )
            addVersionInfo(VersionInfo);

    }
    
    /**
     * Each header is added only when its part is non-null.
     */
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


    // --- Overrides ------------------------------------------------------------

    protected WPStatus receiveResponse(DataInputStream is)
    {
		HTTPGetAttributeNamesResponse resp = new HTTPGetAttributeNamesResponse(is,attrs);
		return resp.processResponse();
    }

}
