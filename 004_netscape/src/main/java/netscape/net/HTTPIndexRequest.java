/*
 * Sends an INDEX request for a URL and lets an HTTPIndexResponse add each listed entry to the
 * caller's WPIndexResource, keyed by filename.
 */
package netscape.net;

import java.io.DataInputStream;
import java.net.URL;

public class HTTPIndexRequest extends HTTPRequest
{

    /**
     * Caller-owned and filled in place by the response.
     */
    WPIndexResource indexResource;

    public HTTPIndexRequest(URL url,
                            WPAuthentication authentication,
                            WPIndexResource indexResource)
	{
		super("INDEX", url, authentication);
		this.indexResource = indexResource;
    }

// --- Overrides ------------------------------------------------------------

    protected WPStatus receiveResponse(DataInputStream is)
    {
		HTTPIndexResponse resp = new HTTPIndexResponse(is, indexResource);
		return resp.processResponse();
    }

}
