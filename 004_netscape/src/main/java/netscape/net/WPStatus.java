package netscape.net;

import java.net.URL;

/**
 * The status of a web publishing request, as every WebPubResource method returns it.
 * HTTPResponse implements it.
 */
public interface WPStatus
{
    public int getStatusCode();

    public String getStatusString();

    /**
     * The Location target of a 3xx reply, or null.
     */
    public URL getNewURL();
}
