/*
 * Builds an UNEDIT request whose only extra headers come from the version info: version, label,
 * lock and comments, each added when it is non-null.
 */
package netscape.net;

import java.net.URL;

public class HTTPUneditRequest extends HTTPRequest{

    public HTTPUneditRequest(URL url,
                                  WPAuthentication authentication, 
                                  WPVersionInfo version) {
        super("UNEDIT", url, authentication);

	if(version != null)
            addVersionInfo(version);

    }

    /**
     * A null version, or one with all fields null, adds no headers.
     */
    protected void addVersionInfo(WPVersionInfo version){
	if(version != null){
	    if(version.getVersion() != null)
		addRequestHeaderValue("Content-version", version.getVersion());
	    if(version.getLabel() != null)
		addRequestHeaderValue("Content-label", version.getLabel());
	    if(version.getLock() != null)
		addRequestHeaderValue("Content-lock", version.getLock());
	    if(version.getComments() != null)
		addRequestHeaderValue("Content-comments", version.getComments());
	}
    }
}
