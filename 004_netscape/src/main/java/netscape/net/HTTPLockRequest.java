/*
 * Builds a LOCK request for a URL, adding Content-version and Content-label headers for whichever
 * of the two are non-null.
 */
package netscape.net;

import java.net.URL;

public class HTTPLockRequest extends HTTPRequest
{

    public HTTPLockRequest(URL url,
                           WPAuthentication authentication,
						   WPVersionInfo version )

    {
		super("LOCK", url, authentication);
		if ( version != null )
	    	addVersionInfo(version);
    }

    /**
     * A lock value in the version info is not sent.
     */
    protected void addVersionInfo(WPVersionInfo version)
    {
		if ( version != null ) {
	    	if ( version.getVersion() != null )
				addRequestHeaderValue("Content-version", version.getVersion());
	    	if ( version.getLabel() != null )
				addRequestHeaderValue("Content-label", version.getLabel());
		}
    }

}
