package netscape.net;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.net.URL;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Each makeRequest call opens its own socket to host and port and closes it after the response is
 * read.
 */
public abstract class HTTPRequest
{
	//These instance variables
    // are marked protected so subclasses can access them more easily.
    
    protected int port;
    protected String method, protocol, host, urlPath;
    protected URL url;
    protected Socket sock;
    protected Vector headers;

    
    protected HTTPRequest(String meth, URL u, WPAuthentication auth)
    {
        protocol = "HTTP/1.0";         // The default protocol is 1.0
        commonConstructor(meth, u, auth);
    }
    
    protected HTTPRequest(String meth, URL u, WPAuthentication auth, String prot)
    {
        protocol = prot;
        commonConstructor(meth, u, auth);
    }
    
    /**
     * This runs from the superclass constructor, so headers exists before any subclass constructor
     * calls addRequestHeaderValue.
     */
    protected void commonConstructor(String meth, URL u, WPAuthentication auth)
    {
        method= meth;    //                     
        url   = u;       // Assign the instance variables based on the info input by the caller
        port  = u.getPort();
        
        if (port == -1)     // No port is specified, so default to 80
        {
            port=80;
        }
           
        host = u.getHost();
        // getFile includes any query string, which is therefore sent as is on the request line.
        urlPath = u.getFile();
        
        System.out.println("HTTPRequest: Communication info:");  
        System.out.println("method = " + meth);
        System.out.println("url = " + url.toString());
        System.out.println("port = " + port);
        System.out.println("host = " + host);
        
        // Load the request with some default headers
        
        headers = new Vector();
        addRequestHeaderValue("User-Agent","WebPub HTTP Java API");
        addRequestHeaderValue("Host", host);
        // Repeated Accept calls merge into one header entry through addRequestHeaderValue, not
        // five separate ones.
        addRequestHeaderValue("Accept","image/gif");
        addRequestHeaderValue("Accept","image/x-xbitmap");
        addRequestHeaderValue("Accept","image/jpeg");
        addRequestHeaderValue("Accept","image/pjpeg");      
        addRequestHeaderValue("Accept", "*/*");
		
        // Authorization is sent only when auth is given, and its value is whatever
        // getAuthentication returns.
        if (auth != null)
            addRequestHeaderValue("Authorization", auth.getAuthentication());
    }
    
    //  ----------------------------
    //  |                          |
    //  | Public methods start here|
    //  |                          |
    //  ----------------------------
    
    
    // This method loops through the client request header vector, and appends the value
    // passed in to the correct request header (as implied by the field parameter).
    // If it can't find this request header, it adds the new header on to the vector.
    
    
        public int addRequestHeaderValue(String field, String value)    
    {                   
        // Fields match case-insensitively, and the first match takes the value. A new header keeps
        // the spelling of its first use and goes to the end, which fixes the order in which it is
        // sent. The method always returns 0.
        boolean found = false;  
        String fieldLower; 
        
        fieldLower=field.toLowerCase();    //make the field string case insensitive
        
        Enumeration e = headers.elements();
        
        while (e.hasMoreElements() && !found) 
        {
            HTTPHeader currentHeader = (HTTPHeader)e.nextElement();
            
            if (fieldLower.equals(currentHeader.getField().toLowerCase()))
            {
                currentHeader.addValue(value);
                found=true;
            }
        }
        
        if (!found)
        {
            HTTPHeader newHeader = new HTTPHeader(field, value);
            headers.addElement(newHeader);
        }
        
        return 0;
    }
    
    // -----------------------------
    // |                           |
    // | Protected Helpers start   |
    // | here                      |
    // |                           |
    // -----------------------------
    
    // This writes the method and urlPath supplied at construction
    // time and the headers (supplied at run time in the headers vector), as an ASCII string
    // in the correct form.
    
    protected String assembleRequestString()
    {
        String request = method + " " + urlPath + " "+ protocol + '\n';
        
        Enumeration e = headers.elements();
        
        while (e.hasMoreElements()) 
        {
            HTTPHeader currentHeader = (HTTPHeader)e.nextElement();
            request += currentHeader.getField() +": "+ currentHeader.getValue() + '\n';
        }
        
        // The empty line ends the header block, and subclasses write any body right after it.
        request += '\n';       
        return request;
    }
    
    // This Method writes the request string to the server the method object is connected to.
    // This method is protected so that it can be overridden in subclasses.
    // For example, subclasses may want to send the optional body after the header string
    // has been written to the server.
    
    protected boolean sendRequestString(String request, DataOutputStream os)
    {
        try
        {
            // writeBytes sends only the low 8 bits of each char, so header text outside Latin-1 is
            // altered.
            os.writeBytes(request);
        }
        catch(IOException e)
        {
            System.err.println("HTTPRequest: Error: Could not send request");  
    	    return false;
        }
        
        return true;
    }
    
    // Reads and processes the server's response; subclasses may override
    // this to direct the response elsewhere.
    
    protected WPStatus receiveResponse(DataInputStream is)
    {
        HTTPResponse resp;
        resp= new HTTPResponse(is, (OutputStream)null, false);
        
        return resp.processResponse();
    }
    
    //----------------------------
    //|                          |
    //| Public Method starts here|
    //|                          |
    //----------------------------
    
    //Make the request by calling the other functions, and assemble the response
    
    public WPStatus makeRequest() throws HTTPCouldNotConnectException
    {
        // The request string is built from the headers as they stand at this call.
        String request = assembleRequestString();  //String containing method, URL, and headers on subsequent lines,
        //http version 1.0, and an extra line at the end
        
        WPStatus        resp = new HTTPResponse();
        
        //sock is a socket connected to the server specified in "url"
        // Create a socket
        try
        {
            sock = new Socket(host, port);
        }
        catch (IOException e)
        {
            System.out.println("HTTPRequest: IOException - while creating socket");
    	    // Connection failures reach the caller as HTTPCouldNotConnectException, and the
    	    // original exception is not kept.
    	    throw new HTTPCouldNotConnectException();
        }
        
        try
        {
            DataOutputStream os = new DataOutputStream(sock.getOutputStream());
            DataInputStream  is = new DataInputStream (sock.getInputStream() );
            
            // send the request to the server, and then get the reply if it was successful
            
    	    if (sendRequestString(request, os)) 
    	    {
                // The response is read only after a successful send.
                resp = receiveResponse(is);
    		}  		
            try
            {
                sock.close();
            }
            catch (IOException e)
            {
    	        // A failed close is only logged, and the response already read is still returned.
    	        System.err.println("HTTPRequest: IOException -- while closing socket."); 
            }
        }
        catch (IOException e)
        {
            System.out.println("HTTPRequest: IOException - while creating DataStreams");
            try { sock.close(); } catch (IOException x) {}
    	    throw new HTTPCouldNotConnectException();
        }
        
    	return resp;
    
    }
}
