package netscape.net;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Enumeration;

import netscape.webpub.WebPub;
import netscape.webpub.WebPubFile;
import netscape.webpub.WebPubFileInputStream;
import netscape.webpub.WebPubFileOutputStream;

/**
 *
 * This class represents a POST to an HTTP server
 */
public class HTTPPostRequest extends HTTPRequest
{
    /**
     * Buffer and file fields for request and response
     */
    protected File reqFile;
    /**
     * receiveResponse checks respFile before respBuffer, so respBuffer is ignored when both are
     * set.
     */
    protected File respFile;
    protected ByteArrayOutputStream respBuffer;
    protected ByteArrayInputStream reqBuffer;
    protected int reqBufferLength;
    /**
     * outstream is opened on respFile in the reqFile branch of sendRequestString, otherwise in
     * receiveResponse, and is then handed to the response parser.
     */
    protected OutputStream outstream;
    protected InputStream instream;
    protected WPAttributeValue  attributeValue;

    /**
     * HTTPPostRequest constructor.
     * @param url, the URL the POST is sent to.
     */
    public HTTPPostRequest(URL url, WPAuthentication auth)
    {
        super("POST", url, auth);
    }

    /**
     * Another HTTPPostRequest constructor taking a request File and a response File.
     * @param url, a URL to the document to be POSTed
     * @param reqFile A File from which the request is written.
     * @param respFile A File to which the response is written.
     */
    public HTTPPostRequest(URL url, WPAuthentication auth, File reqFile, File respFile)
    {
        super("POST", url, auth);
        this.reqFile = reqFile;
        this.respFile = respFile;

        commonPost();
    }

    /**
     * Another HTTPPostRequest constructor taking Buffer
     * @param url, a URL to the document to be POSTed
     * @param reqBuffer A Buffer from which the request is written.
     */
    public HTTPPostRequest(URL url, WPAuthentication auth, ByteArrayInputStream reqBuffer, int reqBufferLength, ByteArrayOutputStream respBuffer)
    {
        super("POST", url, auth);
        this.reqBuffer = reqBuffer;
        this.respBuffer = respBuffer;
        // Content-length is taken from reqBufferLength, while the body is whatever reqBuffer still
        // holds. The caller has to keep the two equal.
        this.reqBufferLength = reqBufferLength;

        commonPost();
    }
    /**
     * Another HTTPPostRequest constructor taking in a WPAttributeValue and
     * a response File.
     * @param url, a URL to the document to be POSTed
     * @param attributeValue The object containing the query to send.
     * @param respFile The file to which the response is written.
     */
    public HTTPPostRequest(URL url, WPAuthentication auth, WPAttributeValue attributeValue, File respFile)
    {
        super("POST", url, auth);
        this.attributeValue = attributeValue;
        this.respFile = respFile;

        // All of these properties are used for Queries.
        addRequestHeaderValue("Content-type", "application/x-www-form-urlencoded");
        // makeQuery returns null for a null attributeValue. commonPost then adds no
        // Content-length, and only the headers are sent.
        reqBuffer = makeQuery(attributeValue);

        commonPost();
    }

    /**
     * Another HTTPPostRequest constructor taking in a WPAttributeValue and
     * a response buffer.
     * @param url, a URL to the document to be POSTed
     * @param attributeValue The object containing the query to send.
     * @param respBuffer The buffer to which the response is written.
     */
    public HTTPPostRequest(URL url, WPAuthentication auth, WPAttributeValue attributeValue,  ByteArrayOutputStream respBuffer)
    {
        super("POST", url, auth);
        this.attributeValue = attributeValue;
        this.respBuffer = respBuffer;

        // All of these properties are used for Queries.
        addRequestHeaderValue("Content-type", "application/x-www-form-urlencoded");
        reqBuffer = makeQuery(attributeValue);

        commonPost();
    }

    /**
     * Code common to all HTTPPostRequest constructors.
     */
    protected void commonPost()
    {
        String length;

        // This header is added on every path, even when the file turns out to be unreadable below.
        addRequestHeaderValue("Pragma", "no-cache");

        // if you give us a valid file, set up headers

        if (reqFile != null)
        {
            try
            {
                // An unreadable file leaves the request without Content-length. sendRequestString
                // repeats the check and fails before sending.
                if (!reqFile.canRead())
                    return;
                else
                {
                    long len = reqFile.length();
                    length = String.valueOf(len);
                    addRequestHeaderValue("Content-length", length );
                }
            }
            catch(SecurityException e)
            {
                // The request goes on without a Content-length header; only a message is printed.
                System.err.println("Security restriction:  Cannot read from local file.");
            }
        }
        else
        {
            // This is not a file; use the length given with the buffer
            if (reqBuffer != null)
            {
                length = String.valueOf(reqBufferLength);
                addRequestHeaderValue("Content-length", length );
            }
        }
    }

    /**
    * Receive response overrides the method in HTTPRequest.
    * The response is written to the response file or response buffer
    * when one is given; otherwise it is not stored.
    */
    protected WPStatus receiveResponse(DataInputStream is)
    {
        HTTPResponse resp;

        // outstream is passed here rather than respFile. sendRequestString opens it on respFile
        // for a request file; with a query or buffer body it is opened here.
        if (respFile != null)
        {
            if (outstream == null)
            {
                try
                {
                    outstream = checkForPlugin() ? new WebPubFileOutputStream(new WebPubFile(respFile))
                                                 : new FileOutputStream(respFile);
                }
                catch(IOException e)
                {
                    System.out.println("HTTPPostRequest: IOException - while creating output stream");
                    return new HTTPResponse();
                }
            }
            resp = new HTTPResponse(is, outstream, true);
        }
        else
            if (respBuffer != null)
                resp = new HTTPResponse(is, respBuffer, true);
            else
                resp = new HTTPResponse(is, (OutputStream) null, false);
        return resp.processResponse();
    }

    /**
    * This method overrides the one in HTTPRequest and knows about
    * reading the data from the input file and writing it to the socket.
    *
    * @param request, a string containing the request to be sent.
    * @param os, an output stream to write to to talk to the server.
    * @return success or failure.
    */
    protected boolean sendRequestString(String request, DataOutputStream os)
    {
    	int b;
    	// Each read asks for this many bytes into tempBuffer, so it must not exceed the buffer's
    	// size.
    	final int dataLength = 100;
        byte[] tempBuffer = new byte[dataLength];

        // This is a file.
        if (reqFile != null)
        {
            try
            {
    		    // Both files are checked before anything is opened or written, so a failure here
    		    // sends nothing to the server. A response file not made yet is created below.
    		    if (!reqFile.canRead() || (respFile.exists() && !respFile.canWrite()))
    		    {
    			    System.out.println("HTTPPostRequest: reqFile.canRead() failed");
    			    return false;
    		    }
    	    try
      	    {
    	        // When the plugin is present, both files go through WebPubFile streams, and a
    	        // plain File is first wrapped in a WebPubFile. Otherwise the java.io streams are
    	        // used.
    	        if(checkForPlugin())
    	        {
    	            System.out.println("HTTPPostRequest: Navigator 3.0 Plugin Loaded");
    	            if(reqFile instanceof WebPubFile)
    	                instream = new WebPubFileInputStream((WebPubFile)reqFile);
    	            else
    	            {
    	                instream = new WebPubFileInputStream(new WebPubFile(reqFile));
    	            }
    	        }
    	        else
    	        {
    	            System.out.println("HTTPPostRequest: Navigator 3.0 Plugin NOT loaded");
                    instream = new FileInputStream(reqFile);
                }
        	}
        	catch(SecurityException e)
    		{
                    System.err.println("HTTPostRequest: SecurityException - Cannot read from local file.");
                    return false;
    		}
    		catch(FileNotFoundException e)
    		{
                    System.err.println("HTTPPostRequest: FileNotFoundException - Local File Not Found");
                    return false;
    		}
    		try
      	    {
    	        if(checkForPlugin())
    	        {
    	            if(respFile instanceof WebPubFile)
    	                outstream = new WebPubFileOutputStream((WebPubFile)respFile);
    	            else
    	            {
    	                outstream = new WebPubFileOutputStream(new WebPubFile(respFile));
    	            }
                }
    	        else
    	        {
    	            System.out.println("HTTPPostRequest: Navigator 3.0 Plugin NOT loaded");
                    // FileOutputStream creates or truncates the response file before the request
                    // is sent, even if sending fails afterwards.
                    outstream = new FileOutputStream(respFile);
                }
        	}
        	catch(SecurityException e)
    		{
                    System.err.println("HTTPostRequest: SecurityException - Cannot write to local file.");
                    return false;
    		}
    		catch(FileNotFoundException e)
    		{
                    System.err.println("HTTPPostRequest: FileNotFoundException - Local File Not Found");
                    return false;
    		}
    	    catch(IOException e)
    		{
                    System.out.println("HTTPPostRequest: IOException - while creating output stream");
                    return false;
    		}

    	    try
    	    {
    			// The request line, the headers and the blank line that ends them are written
    			// before any body bytes.
    			os.writeBytes(request);
                b = -1;
    	    }
      	    catch (IOException e)
    		{
                    System.err.println("HTTPPostRequest: IOException - Could not send request");
                    try { instream.close(); outstream.close(); } catch (IOException x) {}
                    return false;
    		}
            try
    	    {
    			// read returns -1 at end of file. Only the b bytes actually read are written, so a
    			// short last chunk is not padded.
    			while ((b = instream.read(tempBuffer, 0, dataLength)) != -1)
                        os.write(tempBuffer, 0, b);

                instream.close();
    	    }
             catch (IOException ioe)
             {
    			System.err.println("HTTPPostRequest: IOException - writing file to socket");
    			try { instream.close(); outstream.close(); } catch (IOException x) {}
    			System.err.print("HTTPPostRequest: ");
                ioe.printStackTrace();
    			return false;
    	    }
            }
            catch(SecurityException e)
            {
        	        System.err.println("HTTPPostRequest: SecurityException - Cannot read from local file.");
                    return false;
            }
    	}
    	else if (reqBuffer != null)
    	     {
    	          // In this case, the string will contain the request
    	          // line and some preliminary header information

                  try
    	          {
    			     os.writeBytes(request);
                     b = -1;
    	          }
    	          catch (IOException e)
    	          {
                      System.err.println("HTTPPostRequest: IOException - Could not send request");
                      return false;
    	          }

                  try
    	          {
    			     // This drains reqBuffer, so a second send would write no body unless the
    			     // stream is reset.
    			     while ((b = reqBuffer.read(tempBuffer, 0, dataLength)) != -1)
                            os.write(tempBuffer, 0, b);
    	          }
                  catch (IOException e)
    	          {
                      System.err.println("HTTPPostRequest: Error writing reqBuffer to socket");
                      return false;
    	          }
              }
    	      else   // There is no request file or buffer
    	      {
                  try
    	          {
    			    // There is no body here: only the request line and headers go out.
    			    os.writeBytes(request);
    	          }
    	          catch (IOException e)
    	          {
                      System.err.println("HTTPPostRequest: IOException - Could not send request");
                      return false;
    	          }
              }
              return true;
    }

    /**
    *
    * Method to make the query attribute/value set into a "foo=bar&q2=blah+blah" sentence
    */

    public ByteArrayInputStream makeQuery(WPAttributeValue attributeValue)
    {
        // A null attribute set yields no body at all. An empty set yields an empty stream.
        if (attributeValue == null)
            return null;

        StringBuffer buffer = new StringBuffer();
        Enumeration e = attributeValue.getAttributeNames();

        while (e.hasMoreElements())
        {
            String name  = e.nextElement().toString();
            String value = attributeValue.getAttributeValue(name);
            // Each name and value is encoded separately and followed by '&'. For example, a = "x
            // y" and b = "1" give "a=x+y&b=1&" before the trim below. Pairs follow the order of
            // getAttributeNames.
            buffer.append(URLEncoder.encode(name) + "=" + URLEncoder.encode(value) + "&");
        }

        // This drops the trailing '&'. It relies on numberOfAttributes being 0 exactly when no
        // pair was appended.
        if (attributeValue.numberOfAttributes()>0)
            buffer.setLength(buffer.length()-1);

        String str = buffer.toString();
        byte [] tmp = new byte [str.length()];
        // This String.getBytes form keeps only the low 8 bits of each char. Nothing is lost,
        // because URL-encoded text is ASCII, and the stream length equals str.length().
        str.getBytes(0,str.length(),tmp,0);
        // commonPost sends this as Content-length.
        reqBufferLength = tmp.length;
        return new ByteArrayInputStream(tmp);

    }

	/**
	* Method to check if Netscape 3.0 Plugin is present or not
	*/

	public boolean checkForPlugin()
	{
		try
		{
			// Lets the compiler accept the ClassNotFoundException handler below
			if (false)
				throw (ClassNotFoundException) null;
			// Any normal return counts as the plugin being present. Exceptions other than the
			// three caught below propagate to the caller.
			WebPub.getRoot();
			return true;
		}
		catch (ClassNotFoundException ex)
		{
			System.out.println("HTTPPostRequest: ClassNotFoundException while checking for Navigator 3.0 plugin");
			// Only this exact message, naming WebPub itself, means the plugin is absent. Any other
			// missing class still returns true.
			if((ex.toString()).compareTo("java.lang.ClassNotFoundException: netscape.webpub.WebPub") == 0)
				return false;
			else
	    		return true;
		}
		catch (NoClassDefFoundError ex)
		{
			System.out.println("HTTPPostRequest: NoClassDefFoundError while checking for Navigator 3.0 plugin");
			if((ex.toString()).compareTo("java.lang.NoClassDefFoundError: netscape/webpub/WebPub") == 0)
				return false;
			else
	    		return true;
		}
		catch (UnsatisfiedLinkError e)
		{
			// A native method that cannot be linked counts as the plugin being absent.
			System.out.println("HTTPPostRequest: UnsatisfiedLinkError while checking for Navigator 3.0 plugin");
			return false;
		}
	}

}
