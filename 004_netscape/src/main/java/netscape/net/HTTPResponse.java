/*
 * Reads one HTTP reply from a DataInputStream: the status line, then the header lines, body and
 * redirect target, depending on the status class. processResponse sets the order. readResponseCode
 * runs first. For codes under 300, readHeaders, readBody and the parseBody hook follow, and
 * subclasses override the hook to interpret the body. For 300 to 399 only the headers are read and
 * the Location header is turned into a URL. The body is always kept in memory, and the constructor
 * can choose an output stream or a byte buffer to receive a second copy; the getters read the
 * fields afterward.
 */
package netscape.net;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Vector;

import netscape.webpub.WebPub;

public class HTTPResponse implements WPStatus{

    /**
     * Status code from the status line. It is 600 from the no-argument constructor or when the
     * code is not a number, and stays 0 when the status line cannot be read at all.
     */
    protected int returncode;
    protected String returnMessage = "";
    /**
     * Gets every body byte read, whichever extra copy target is also in use.
     */
    protected ByteArrayOutputStream body = new ByteArrayOutputStream();
    /**
     * HTTPHeader entries in arrival order. Only the stream constructors create this list.
     */
    protected Vector headers;

    protected String protocol = "";
    protected String headerString = "";

    /**
     * When true, readBody copies the body to outstream and closes that stream afterward.
     */
    protected boolean saveBodyInFile = false;
    protected File saveFile ;
    protected OutputStream outstream;

    /**
     * Checked only when saveBodyInFile is false. When true, the body is also appended to
     * saveBuffer, which is left open for the caller.
     */
    protected boolean saveBodyInBuffer = false;
    protected ByteArrayOutputStream saveBuffer;

    /**
     * True only once a numeric status code has been parsed.
     */
    protected boolean valid = false;

    protected WPIndexResource indexResource;

    protected DataInputStream is;

    /**
     * Set only for replies from 300 to 399 whose Location header parses as an absolute URL;
     * otherwise it stays null.
     */
    protected URL newURL;


    /**
     * Leaves headers and the input stream unset. processResponse and getHeaderValue therefore need
     * one of the stream constructors.
     */
    public HTTPResponse() {
	valid = false;
	returncode = 600;
    }

    public HTTPResponse(DataInputStream is,
			OutputStream fstream,
			boolean sb) {

	headers = new Vector();
	saveBodyInFile = sb;
	outstream = fstream;

	this.is = is;
    }

    public HTTPResponse(DataInputStream is, 
			ByteArrayOutputStream buffer,
			boolean sb){
	
	headers = new Vector();
	saveBodyInBuffer = sb;
	saveBuffer = buffer;

	this.is = is;
    }   


    /**
     * Always returns this. An IOException, including a missing or empty status line, is logged and
     * stops reading at that point, so callers check isValidHTTPResponse and getStatusCode instead
     * of catching exceptions.
     */
    public HTTPResponse processResponse() {
    
	try{
	    readResponseCode(is);

	    //read out rest of Response Header if there was no error
	    if(returncode < 300) {
                readHeaders(is);
                readBody(is);
		this.parseBody();
	    }
	    else if (returncode < 400) {
                readHeaders(is);
                String location = this.getHeaderValue("Location");
                if (location != null) {
                    String URLString = new String(location);
                    try{
                        // URL(String) needs an absolute URL. A relative Location such as /a throws
                        // MalformedURLException and leaves newURL null.
                        newURL = new URL(URLString);
                    }
                    catch(MalformedURLException e) {
                        System.out.println("HTTPResponse: MalformedURLException while creating URL "+e.toString());
                    }
                }
	    }
	}
	catch(IOException e) {
           System.err.println("HTTPResponse: Error receiving response from server");
	}
	return this;
    }

    /**
     * Runs only after the whole body has been read, so overrides can call getBody.
     */
    protected void parseBody() {
	// implemented by child classes
    }


   /**
    * Splits at the first two spaces, so HTTP/1.0 404 Not Found gives protocol HTTP/1.0, code 404
    * and message Not Found.
    */
   protected void readResponseCode(DataInputStream is) throws IOException{

        String incoming = is.readLine();
        String returncodeString = new String();

        // If the response line is null or empty then an exception will be
        // thrown.  

        if((incoming == null) || (incoming.length() == 0))
            throw new IOException();

	try{
	    int spaceindex = incoming.indexOf(" ");

	    //extract the http protocol info
	    protocol = incoming.substring(0, spaceindex);

	    incoming = incoming.substring(spaceindex + 1);

	    // With only one space, as in HTTP/1.0 200, indexOf returns -1 here and the substring below
	    // throws. The code string stays empty, and the parse below then sets 600.
	    spaceindex = incoming.indexOf(" ");
	    returncodeString = incoming.substring(0, spaceindex);

	    incoming = incoming.substring(spaceindex + 1);
	    returnMessage = incoming.substring(0, incoming.length());
	}
	catch(StringIndexOutOfBoundsException e){
	  // should catch this exception since this is a valid way of
	  // handling this case
	}

	//extract the return code integer

	try{
	    // The code must be bare digits. With a doubled space, as in HTTP/1.0  200 OK, the code
	    // string is empty and this parse fails.
	    Integer i  = Integer.valueOf(returncodeString);
	    returncode = i.intValue();
	    valid = true;
	}
	catch(NumberFormatException e){
	    returncode = 600;
	    returnMessage = "Internal Error";
	    valid = false;
	}
    }


    /**
     * Stops at the first blank line or at end of stream, which leaves the stream at the first body
     * byte.
     */
    protected void readHeaders(DataInputStream is) throws IOException{

        String incoming;
	int colonindex;
	String tempvalue;
	String tempfield;

        // read out and save the headers
	while(((incoming = is.readLine()) != null) &&
	      (incoming.length() != 0)) {

	    // Lines without a colon are dropped. The value is what follows the colon, less the spaces
	    // around it, so "Location: /a" gives "/a" and "Content-label:" gives "". Duplicate headers
	    // are all kept in order.
	    colonindex = incoming.indexOf(":");
	    if(colonindex != -1){
		tempfield = incoming.substring(0,colonindex);
		tempvalue = incoming.substring(colonindex + 1, incoming.length()).trim();
		headers.addElement(new HTTPHeader(tempfield, tempvalue));
	    }
	}

    }


    /**
     * Reads to end of stream, not to Content-length, so the body ends only when the sender closes
     * the stream. Bytes move in chunks of up to 100.
     */
    protected void readBody(DataInputStream is) throws IOException{

        //read out and save the body of the response

        byte[] tempBuffer = new byte[100];
        int dataLength = 100;

	int b = -1;

	if(saveBodyInFile){

            // write to both the output stream
            // and the body data item

	    try{

                // A failed read ends the loop quietly and keeps the bytes already read. A failed
                // write to outstream is logged for that chunk, and the bytes still reach body.
                while ((b = is.read(tempBuffer,0,dataLength)) 
                       != -1) {

		    try{
                        outstream.write(tempBuffer,0,b);
		    }
		    catch(IOException e){
			System.err.println("HTTPResponse: IOException -  While writing to local file.");
		    }

                    body.write(tempBuffer,0, b);
                }
	    }
	    catch(IOException e){
		System.err.println("HTTPResponse: IOException -  While reading from DataInputStream.");
	    }

	    try{
		// Closed here in file mode even after errors, so the stream must not be used once
		// processResponse returns.
		outstream.close();
	    }
	    catch(IOException e){
		System.err.println("Warning:  Could not close local file.");
	    }

	}
	else if(saveBodyInBuffer){

             // write to both the
             // the new buffer

             while ((b = is.read(tempBuffer,0,dataLength)) != -1) {
                    // In buffer mode a read failure is not caught here and goes up to
                    // processResponse.
                    saveBuffer.write(tempBuffer,0, b);
                    body.write(tempBuffer,0, b);
             }
         }
         else {

             // write data only to body data item

             while ((b = is.read(tempBuffer,0,dataLength)) != -1) {
                  body.write(tempBuffer,0, b);
             }
         }

    }

    /**
     * Compares names ignoring case and returns the first match, so later values of a repeated
     * header can't be reached here. Returns null when the header is absent.
     */
    public String getHeaderValue(String field){
	String lf = field.toLowerCase();
	Enumeration e = headers.elements();
	HTTPHeader currentHeader;
	while(e.hasMoreElements()){
	    currentHeader = (HTTPHeader)e.nextElement();
	    if(lf.equals(currentHeader.getField().toLowerCase())) return currentHeader.getValue();
	}
	return null;
    }

    /**
     * Decodes the collected bytes with the platform default charset.
     */
    public String getBody() {
	return body.toString();
    }

    public String getHeaderString(){
	return headerString;
    }

    public String getProtocol() {
	return protocol;
    }

    /**
     * Returns -1 when the header is absent or is not a plain integer. For example, 42 gives 42 and
     * 42abc gives -1.
     */
    public int getContentLength(){
	String lenStr = getHeaderValue("Content-length");
	if (lenStr != null) {
	    try {
		Integer i = Integer.valueOf(lenStr);
		return i.intValue();
	    } catch (NumberFormatException e) {
		return -1;
	    }
	}
	else
	{
	    return -1;
	}
    }

    /**
     * Returns true when WebPub.getRoot runs, and false when its native code fails to link. A
     * missing class returns false only if the exception text names WebPub exactly; any other
     * missing class still gives true.
     */
    public boolean checkForPlugin() {
        try {
            // getRoot declares no checked exception; this keeps the
            // ClassNotFoundException handler below legal
            if (false) {
                throw (ClassNotFoundException) null;
            }
            WebPub.getRoot();
            return true;
        }
        catch (ClassNotFoundException ex) {
            System.out.println("HTTPResponse: ClassNotFoundException while checking for Navigator 3.0 plugin");
            if (ex.toString().compareTo("java.lang.ClassNotFoundException: netscape.webpub.WebPub") == 0) {
                return false;
            }
            return true;
        }
        catch (NoClassDefFoundError ex) {
            System.out.println("HTTPResponse: NoClassDefFoundError while checking for Navigator 3.0 plugin");
            if (ex.toString().compareTo("java.lang.NoClassDefFoundError: netscape/webpub/WebPub") == 0) {
                return false;
            }
            return true;
        }
	catch( UnsatisfiedLinkError e) {
	    System.out.println("HTTPResponse: UnsatisfiedLinkError while checking for Navigator 3.0 plugin");
	    return false;
	}
    }
	

    /**
     * False until a numeric status code has been parsed.
     */
    public boolean isValidHTTPResponse() {
	return valid;
    }

    public int getStatusCode() {
	return returncode;
    }

    public String getStatusString()  {
	return returnMessage;
    }


    public URL getNewURL() {
        return newURL;
    }

}
