/*
 * Base for a small HTTP/1.0 client request. The constructor opens a socket to the URL's host and
 * sends the request line built from MethodTag, the caller's header, a blank line, and the body. It
 * then reads the status and header. A 301 or 302 reply with a Location is followed by repeating
 * the whole request at the new address, up to three times. Subclasses supply only the method name,
 * and the body is read on first demand through getResponseBody.
 */
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public abstract class HttpMethod {

    private String protocol_version = "HTTP/1.0";
    private String crlf = "\r\n";
    URL url;
    int port;
    HttpSocket http_socket;
    String  response_header,
            response_body;
    int	    response_status;
    int	    redirect_count = 3; // max #redirects we will take 
    InputStream response_stream;
    String base_ref;
    String request_header,
    	   request_body;

    public HttpMethod(String url, String header, String body)
	throws IOException
    {
	_HttpMethod(url, header, body);
    }

    private void _HttpMethod(String url, String header, String body)
	throws IOException
    {
	this.url = new URL(url);
	// A URL with no explicit port gets 80 only for the http scheme. For any other scheme the port
	// stays -1.
	if (this.url.getPort() == -1 && 
	    this.url.getProtocol().equals("http"))
	{
	    port = 80;
	} else {
	    port = this.url.getPort();
	}
	request_header = header;
	request_body = body;
	base_ref = "<base href=\"" + url + "\">\n";
	http_socket =
	    new HttpSocket(this.url.getHost(), port);
	http_socket.writeString(Request(this.url.getFile())); 
	if (request_header != null) {
	    http_socket.writeString(request_header);
	}
	// This CRLF ends the header block, so a non-empty header must end with its own line break to
	// form the blank line.
	http_socket.writeString(crlf);
	if (request_body != null)
	    http_socket.writeString(request_body);
	this.response_header = http_socket.getResponseHeader();
	response_status = http_socket.getResponseStatus();
	response_stream = http_socket.getInputStream();
	switch (http_socket.getResponseStatus()) {
	case 301:
	case 302:
	    String new_location = http_socket.getLocation();
	    // redirect_count is a field shared by the recursive calls, so at most 3 redirects are
	    // followed. Each one closes the socket and replaces url, socket and response fields.
	    if (new_location != null && redirect_count > 0) {
		redirect_count--;
		http_socket.socket.close();
		_HttpMethod(new_location, request_header, request_body);
		return;
	    }
	}
    }

    HttpMethod(String url, String header, InputStream request_stream) {
    }
	
    public abstract String MethodTag();

    public String Request(String url) {
	// For example, a GET of /index.html gives "GET /index.html HTTP/1.0" followed by a newline.
	return 	MethodTag() + // like GET
		" " +
		url + 
		" " +
		protocol_version + 
		"\n"; 
    }

    public String getRequestHeader() { return request_header; }
    public String getRequestBody() { return request_body; }

    int getResponseStatus() {
	return response_status;
    }

    String getResponseHeader() {
	return response_header;
    }

    InputStream getResponseStream() {
	return response_stream;
    }

    public URL getUrl() { return url; }

    // getResponseBody 
    //
    // Returns the response from the server as a string.
    public String getResponseBody()
	throws IOException
    {
	// The body is read from the socket only after a header exists, and only on the first call.
	// Later calls return the cached string.
	if (response_header != null && response_body == null) {
	    response_body = this.http_socket.getResponseString();
	}
	return response_body;
    }

    public String getBaseRef() {
	return base_ref;
    }

    public boolean BasicAuthenticationRequired() {
	// Only status 401 counts as needing Basic authentication.
	if (getResponseStatus() != 401) 
	    return false;
	return true;
    }

    // Print a copy of the response to console stdout
    public void printResponse() throws IOException { 
	http_socket.printResponse(); 
    }
}
