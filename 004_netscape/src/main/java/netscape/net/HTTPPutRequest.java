package netscape.net;

import java.io.ByteArrayInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import netscape.webpub.WebPub;
import netscape.webpub.WebPubFile;
import netscape.webpub.WebPubFileInputStream;

/**
 *
 * This class represents a PUT to an HTTP server
 *
 */
public class HTTPPutRequest extends HTTPRequest
{
    /**
     * Buffer and file fields for the request body
     */
    protected File file;
    /**
     * buffer is used only when file is null. buffLength is sent as Content-length and has to match
     * the bytes left in buffer.
     */
    protected ByteArrayInputStream buffer;
    protected int buffLength;
    protected InputStream fstream;

    /**
     * HTTPPutRequest constructor.
     * @param url, a URL to the document to be PUT.
     * @param f A File from which the request body is written.
     */
    public HTTPPutRequest(URL url, WPAuthentication auth, File f)
    {
        // There is no receiveResponse override, so the server's reply is processed by HTTPRequest
        // and not stored.
        super("PUT", url, auth);
        file=f;

    	// Headers added here come after the defaults set by super, so they are sent after them.
    	commonPut();
    }

    /**
     * Another HTTPPutRequest constructor taking Buffer
     * @param url, a URL to the document to be PUT
     * @param buffer A Buffer from which the request is written.
     */
    public HTTPPutRequest(URL url, WPAuthentication auth, ByteArrayInputStream buffer, int buffLength)
    {
        super("PUT", url, auth);
        this.buffer = buffer;
        this.buffLength = buffLength;

        commonPut();
    }

    /**
     * Code common to all HTTPPutRequest constructors.
     */
    protected void commonPut()
    {
    	String length;

    	addRequestHeaderValue("Pragma", "no-cache");

    	// if you give us a valid file, set up headers

    	if (file != null)
    	{
    	    try
    	    {
    		    // An unreadable file leaves out Content-length, and sendRequestString repeats the
    		    // check before writing anything.
    		    if (!file.canRead())
        			return;
                else
                {
        	        long len = file.length();
        	        length = String.valueOf(len);
        	        addRequestHeaderValue("Content-length", length );
                }
            }
            catch(SecurityException e)
    	    {
    		       System.err.println("Security restriction:  Cannot read from local file.");
            }
    	}
    	else if (buffer != null)
    	     {
    	         // This is not a file; use the length given with the buffer

    	         length = String.valueOf(buffLength);
    	         addRequestHeaderValue("Content-length", length );
    	     }
    	     else
    	     {
                System.out.println("HTTPPutRequest: nothing to write to");
    	     }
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
        byte[] tempBuffer = new byte[100];
    	// dataLength and the size of tempBuffer are set separately. The read length must not
    	// exceed the buffer.
    	int b, dataLength = 100;

    	// This is a file.

    	if (file != null)
    	{
    	    try
    	    {
    		    // This check fails before the request is written, so nothing reaches the socket.
    		    if (!file.canRead())
    		    {
    			    System.out.println("HTTPPutRequest: file.canRead() failed");
    			    return false;
    		    }
      	    try
      	    {
    	        // When the plugin is present, the file is read through a WebPubFileInputStream,
    	        // wrapping a plain File first. Otherwise a FileInputStream is used.
    	        if(checkForPlugin())
    	        {
    	            System.out.println("HTTPPutRequest: Navigator 3.0 Plugin Loaded");
    	            if(file instanceof WebPubFile)
    	                fstream = new WebPubFileInputStream((WebPubFile)file);
    	            else
    	            {
    	                fstream = new WebPubFileInputStream(new WebPubFile(file));
    	            }
                }
    	        else
    	        {
    	            System.out.println("HTTPPutRequest: Navigator 3.0 Plugin NOT loaded");
                    fstream = new FileInputStream(file);
                }
        	}
        	catch(SecurityException e)
    		{
                    System.err.println("HTTPPutRequest: SecurityException - Cannot read from local file.");
                    return false;
    		}
    		catch(FileNotFoundException e)
    		{
                    System.err.println("HTTPPutRequest: FileNotFoundException - Local File Not Found");
                    return false;
    		}

            try
    	    {
    			// The headers and their closing blank line are written before the body.
    			os.writeBytes(request);
                b = -1;
    	    }
      	    catch (IOException e)
    		{
                    System.err.println("HTTPPutRequest: IOException - Could not send request");
                    try { fstream.close(); } catch (IOException x) {}
                    return false;
    		}
            try
    	    {
    			// Only the b bytes read are written, so a short last chunk goes out unpadded.
    			while ((b = fstream.read(tempBuffer, 0, dataLength)) != -1)
                        os.write(tempBuffer, 0, b);

                fstream.close();
    	    }
             catch (IOException ioe)
             {
    			System.err.println("HTTPPutRequest:  IOException - writing file to socket");
    			try { fstream.close(); } catch (IOException x) {}
    			System.err.print("HTTPPutRequest: ");
                ioe.printStackTrace();
    			return false;
    	    }
    		}
            catch(SecurityException e)
    		{
        	        System.err.println("HTTPPutRequest: SecurityException -  Cannot read from local file.");
                    return false;
    		}
    	}
    	else if (buffer != null)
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
                      System.err.println("HTTPPutRequest: IOException - Could not send request");
                      return false;
    	          }

                  try
    	          {
    			     // This drains buffer, so sending again writes no body unless it is reset.
    			     while ((b = buffer.read(tempBuffer, 0, dataLength)) != -1)
                            os.write(tempBuffer, 0, b);
    	          }
                  catch (IOException e)
    	          {
                      System.err.println("HTTPPutRequest:IOException - Writing buffer to socket");
                      return false;
    	          }
              }
    	      else   // There is no request file or buffer
    	      {
    			    System.out.println("HTTPPutRequest: nothing to write to");
    			    return false;
    	      }
              return true;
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
			// A normal return means the plugin is present. Exceptions other than the three caught
			// below propagate.
			WebPub.getRoot();
			return true;
		}
		catch (ClassNotFoundException ex)
		{
			System.out.println("HTTPPutRequest: ClassNotFoundException while checking for Navigator 3.0 plugin");
			// Only this exact message, naming WebPub itself, means absent. Any other missing class
			// still returns true.
			if((ex.toString()).compareTo("java.lang.ClassNotFoundException: netscape.webpub.WebPub") == 0)
				return false;
			else
	    		return true;
		}
		catch (NoClassDefFoundError ex)
		{
			System.out.println("HTTPPutRequest: NoClassDefFoundError while checking for Navigator 3.0 plugin");
			if((ex.toString()).compareTo("java.lang.NoClassDefFoundError: netscape/webpub/WebPub") == 0)
				return false;
			else
	    		return true;
		}
		catch (UnsatisfiedLinkError e)
		{
			System.out.println("HTTPPutRequest: UnsatisfiedLinkError while checking for Navigator 3.0 plugin");
			return false;
		}
	}

}
