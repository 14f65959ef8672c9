/*
 * Builds an UNLOCK request that sends only the version and label from the version info. Lock and
 * comment values in it are not sent.
 */
package netscape.net;

import java.net.URL;

public class HTTPUnlockRequest extends HTTPRequest{

    public HTTPUnlockRequest(URL url,
                                  WPAuthentication authentication,
                                  WPVersionInfo version) {
        super("UNLOCK", url, authentication);

	if(version != null)
            addVersionInfo(version);
    }

    protected void addVersionInfo(WPVersionInfo version){
	if(version != null){
	    if(version.getVersion() != null)
		addRequestHeaderValue("Content-version", version.getVersion());
	    if(version.getLabel() != null)
		addRequestHeaderValue("Content-label", version.getLabel());
	}

    }
}
