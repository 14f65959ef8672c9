/*
 * Builds a COPY request for a URL, naming the target by the path-and-query part of destURL in a
 * New-URI header.
 */
package netscape.net;

import java.net.URL;

public class HTTPCopyRequest extends HTTPRequest
{

    public HTTPCopyRequest(URL url,
                           WPAuthentication authentication,
						   URL destURL )
	{
		super("COPY", url, authentication);
		addRequestHeaderValue("New-URI", destURL.getFile());
    }
}
