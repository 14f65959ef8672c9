/*
 * Creates an HTTPRequest using method DELETE with the given URL and authentication.
 */
package netscape.net;

import java.net.URL;

public class HTTPDeleteRequest extends HTTPRequest
{

    public HTTPDeleteRequest(URL url,
                             WPAuthentication authentication)
	{
		super("DELETE", url, authentication);
    }
}
