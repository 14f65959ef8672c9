/*
 * Creates an HTTPRequest using method RMDIR with the given URL and authentication.
 */
package netscape.net;

import java.net.URL;

public class HTTPRmdirRequest extends HTTPRequest
{

    public HTTPRmdirRequest(URL url,
                            WPAuthentication authentication)
	{
		super("RMDIR", url, authentication);
    }
}
