/*
 * Creates an HTTPRequest using method MKDIR with the given URL and authentication.
 */
package netscape.net;

import java.net.URL;

public class HTTPMkdirRequest extends HTTPRequest
{

    public HTTPMkdirRequest(URL url,
                            WPAuthentication authentication)
	{
		super("MKDIR", url, authentication);
    }
}
