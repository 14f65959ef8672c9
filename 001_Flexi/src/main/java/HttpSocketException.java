import java.io.IOException;

/**
 * HttpSocket could not connect to the host and port.
 */
public class HttpSocketException extends IOException {

    public HttpSocketException(String host, int port, String message) {
	super(host + ":" + port + ": " + message);
    }
}
