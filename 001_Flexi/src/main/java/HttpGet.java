/*
 * Sends an HTTP GET request with the given header and an empty body.
 */
import java.io.IOException;

public class HttpGet extends HttpMethod {

    HttpGet(String url, String header)
	throws IOException
    {
	super(url,header,"");
    }

    public String MethodTag() { return "GET"; }

}
