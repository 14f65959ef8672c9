/**
 * Builds an HTTP Basic Authorization header line. The user and password are joined with a colon,
 * Base64-encoded by the Base64 helper, and prefixed with the scheme name.
 */
public class BasicAuthentication {

    // -----------------------------------------------------------
    // Basic Authentication Parameters
    // -----------------------------------------------------------

    private String crlf;

    public BasicAuthentication() {
	base64 = new Base64();
	crlf = new String("\r\n");
    }

    // -----------------------------------------------------------
    // HTTP Header Generation
    // -----------------------------------------------------------

    public String getHttpHeader(String user, String passwd) {
	StringBuffer httpheader = new StringBuffer();
	httpheader.append("Authorization: basic ");
	httpheader.append(base64.Encode(user+":"+passwd));
	// The trailing CRLF ends the header line, so the result can be appended straight into a
	// request header block.
	httpheader.append(crlf);

	return httpheader.toString();
    }

    // -----------------------------------------------------------
    // Base64
    // -----------------------------------------------------------

    Base64 base64;

}
