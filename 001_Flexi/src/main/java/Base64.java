import java.nio.charset.StandardCharsets;

/**
 * Base64 encoding (standard alphabet, "=" padding) of a text, as Basic authentication sends the
 * user and password.
 */
public class Base64 {

    public String Encode(String s) {
	return java.util.Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.ISO_8859_1));
    }
}
