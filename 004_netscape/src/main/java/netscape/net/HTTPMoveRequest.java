/*
 * Builds a MOVE request for a URL, sending destURL's path and query in a New-URI header.
 */
package netscape.net;

import java.net.URL;

public class HTTPMoveRequest extends HTTPRequest
{

    public HTTPMoveRequest(URL url,
                           WPAuthentication authentication,
						   URL destURL )
	{
		super("MOVE", url, authentication);
		addRequestHeaderValue("New-URI", destURL.getFile());
    }
}
