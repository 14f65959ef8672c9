import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;

/**
 * Plain socket with one 4096-byte buffer, used both for writing strings and for holding the
 * response header.
 */
public class HttpSocket {

    private String crlf = "\r\n";
    // maximum size of http header
    int maxbuf = 1024 * 4;
    // buffer
    byte bbuffer[];

    int response_status;
    String response_header;
    String response_body;
    
    // socket
    Socket socket;
    InputStream is;

    public HttpSocket(String domain, int port)
	throws HttpSocketException
    {
	try {
	    socket = new Socket(domain, port);
	    bbuffer = new byte[maxbuf];
	} catch (IOException e) {
	    throw new HttpSocketException(domain, port, e.getMessage());
	}
    }

    public void writeString(String str)
	    throws IOException
    {
	// Each char is cut to its low 8 bits. A string longer than 4096 throws
	// ArrayIndexOutOfBoundsException.
	str.getBytes(0,str.length(),bbuffer,0);
	socket.getOutputStream().write(bbuffer,0,str.length());
    }

    // readLine
    //
    // Fill buffer bbuffer with the next line. If eof first 
    // charactor is -1.
    // return no. characters.
    public int readLine(byte b[], int nb, int offset) 
	throws IOException
    {
	int nread = 0;
	int c = -1;
	if (nb > 0) 
	    c = is.read();
	while (c != -1 && nb - nread > 0) {
	    bbuffer[offset+nread] = (byte) c;
	    nread++;
	    if (c == '\n')
		break;
	    c = is.read();
	}
	return nread;
    }

    // getResponseHeader
    //
    // Get the response header, if any.
    public String getResponseHeader()
	throws IOException
    {
	if (response_header != null)
	    return response_header;

	// The stream is fetched once, on the first header read.
	if (is == null)
	    is = socket.getInputStream(); // maybe just retrive http message
					  // reponse socket
	// read header
	int i = this.maxbuf;  // remaining length of buffer
	int offset  = 0;	  // offset within buffer
	int b = 0;	  // count of bytes read
	// Lines stack at rising offsets. The blank line that ends the header is not counted. "HTTP/1.0
	// 200 OK\r\n" then "\r\n" gives a 17-character header.
	while ((b = readLine(bbuffer, i, offset)) > 0) {
	    if ((bbuffer[offset] == '\r' && bbuffer[offset+1]  == '\n') ||
		 bbuffer[offset]   == '\n') 
		 break;
	    i -= b;
	    offset  += b;
	}

	// convert header into a string
	this.response_header 
	    = new String(bbuffer, 0, 0, offset);
	return response_header;
    }
    
    // getResponseStatus 
    //
    // Get the response status code
    public int getResponseStatus() 
	throws IOException, NumberFormatException
    {
	String s10 = "HTTP/1.0 ";
	String s = "HTTP/1.1 ";

	if (response_header == null)
	    getResponseHeader();

	if (response_header == null)
	    return response_status;

	// The header must begin with "HTTP/1.0 " or "HTTP/1.1 ", or IOException is thrown. Both are 9
	// characters, so s10.length() fits either.
	int i = response_header.indexOf(s10);
	if (i == 0) 
	    ; // nothing todo
	else 
	    i = response_header.indexOf(s);

	if (i != 0) 
	    throw new IOException(); // invalid http response
	else 
	    i += s10.length();

	// The 3 characters after the prefix are the code: "HTTP/1.1 404 Not Found" gives "404".
	// Non-digits throw NumberFormatException.
	s = response_header.substring(i,i+3);
	response_status = new Integer(s).intValue();
	return response_status;
    }

    // getInputStream
    //
    // Returns the InputStream from which socket replies are read
    public InputStream getInputStream()
	throws IOException
    {
	return this.socket.getInputStream();
    }

    // getLocation
    //
    // Return the location stated in response header. Returns null
    // if no location is stated.
    public String getLocation()
    {
	String s = "Location:";
	String ret_val = null;
	// The match is case-sensitive and needs getResponseHeader to have run. "Location: /x\r\n"
	// returns " /x" with its leading space. A bare "\n" ending gives null.
	int i = this.response_header.indexOf(s);
	if (i >= 0) {
	    i += s.length();
	    int end = this.response_header.indexOf(this.crlf,i);
	    if (end > 0)
		ret_val = this.response_header.substring(i,end);
	}
	return ret_val;
    }

    // getResponseString
    //
    // This method reads in the whole server response into a string.
    public String getResponseString()
	throws IOException
    {
	// Reads in 1 KB chunks until read returns 0 or -1. The result is cached, so later calls return
	// the same string.
	final int maxbuf = 1024;
	byte b[] = new byte[maxbuf];
	if (this.response_body != null)
	    return this.response_body;
	this.response_body = "";
	for (int i = this.getInputStream().read (b, 0, maxbuf);
		i > 0; i = this.getInputStream().read(b, 0 , maxbuf)) 
	{
	    this.response_body += new String(b, 0, 0, i);
	}
	return this.response_body;
    }

    // printResponse
    //
    // This method reads in the whole server response into a string and 
    // prints it to console stdout.
    public void printResponse()
	throws IOException
    {
	int count = 0;
	final int maxbuf = 1024;
	byte b[] = new byte[maxbuf];
	// A cached body is printed first but then dropped. Afterwards response_body holds only the
	// bytes read here.
	if (this.response_body != null)
	    System.out.print(response_body);
	this.response_body = "";
	for (int i=this.getInputStream().read (b, 0, maxbuf);
		i > 0; i=this.getInputStream().read (b, 0, maxbuf))
	{
	    count += i;
	    String s = new String(b, 0, 0, i);
	    this.response_body += s;
	    System.out.print(s);
	}
	System.out.println("");
    }
}
