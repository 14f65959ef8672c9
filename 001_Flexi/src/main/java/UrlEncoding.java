import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Form URL encoding (application/x-www-form-urlencoded) of one name or value.
 */
public class UrlEncoding {

    public String Encode(String s) {
	return URLEncoder.encode(s, StandardCharsets.ISO_8859_1);
    }
}
