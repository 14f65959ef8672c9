/*
 * Builds a SETATTRIBUTE request that carries optional version and label headers plus an Attribute
 * and Value header pair.
 */
package netscape.net;

import java.net.URL;

public class HTTPSetAttributesRequest extends HTTPRequest{

    public HTTPSetAttributesRequest(URL url,
                                    WPAuthentication authentication, 
                                    WPVersionInfo version,
                                    String attribute,
                                    String value) {
	super("SETATTRIBUTE", url, authentication);

	if(version != null)
            addVersionInfo(version);

	addAttribute(attribute, value);
    }


    /**
     * Only version and label are sent. Lock and comments in the version info are ignored for this
     * request.
     */
    protected void addVersionInfo(WPVersionInfo version){

	if(version != null){
	    if(version.getVersion() != null)
		addRequestHeaderValue("Content-version", version.getVersion());
	    if(version.getLabel() != null)
		addRequestHeaderValue("Content-label", version.getLabel());
	}
    }

    /**
     * With a null attribute neither header is added. The value is passed on unchecked, even when
     * null.
     */
    protected void addAttribute(String attribute, String value) {
	if(attribute != null){
	    addRequestHeaderValue("Attribute", attribute);
	    addRequestHeaderValue("Value", value);
	}
    }

}
