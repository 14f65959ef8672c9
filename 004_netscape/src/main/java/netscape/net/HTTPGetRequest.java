/*
 * Issues a GET request and stores the reply body either in a local file or in a caller's byte
 * buffer, depending on the constructor used. sendRequestString opens the file sink before writing
 * the request line, and receiveResponse passes whichever sink exists to the response, so the send
 * step must run first. When the WebPub plugin classes load, the file is written through a
 * WebPubFileOutputStream, otherwise through a FileOutputStream.
 */
package netscape.net;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;

import netscape.webpub.WebPub;
import netscape.webpub.WebPubFile;
import netscape.webpub.WebPubFileOutputStream;

public class HTTPGetRequest extends HTTPRequest {

    /**
     * Each constructor sets one of file or buffer; fstream stays null until sendRequestString
     * opens it from file.
     */
    protected File 					file;
    protected ByteArrayOutputStream	buffer;
    protected OutputStream			fstream;


    public HTTPGetRequest( URL url,
						   WPAuthentication authentication,
						   File f )
    {
    	super("GET", url, authentication );
        file = f;
    }

    public HTTPGetRequest( URL url,
						   WPAuthentication authentication,
						   ByteArrayOutputStream buffer)
    {
    	super("GET", url, authentication );
        this.buffer = buffer;
    }


    // --- Overrides ------------------------------------------------------------

    protected WPStatus receiveResponse(DataInputStream is)
    {
		HTTPResponse resp; 
        // fstream comes first because it exists only after a send with a file succeeded; with no
        // sink the response gets no stream and a false flag.
        if (fstream != null)
        	resp = new HTTPResponse(is,fstream,true);
		else if (buffer != null)
	    	resp = new HTTPResponse(is,buffer,true);
		else
	    	resp = new HTTPResponse(is,(OutputStream)null,false);

	
		return resp.processResponse();
    }

    protected boolean sendRequestString(String request, DataOutputStream os)
    {
	    		// Logs and returns false on each failure; returns true only after the request
	    		// string is written.
	    		if (file != null) {
				try {
		   			// A file not made yet is created by the output stream below.
		   			if (file.exists() && !file.canWrite()) {
						System.out.println("HTTPGetRequest: file.canWrite() failed");
						return false;
					}
	 	    		try {
						// For the plugin stream a plain File is wrapped in a WebPubFile; without
						// the plugin, FileOutputStream creates or truncates the file.
						if (checkForPlugin()) {
						System.out.println("HTTPGetRequest: Navigator 3.0 Plugin Loaded");
					   	if (file instanceof WebPubFile) {
			   				fstream = new WebPubFileOutputStream((WebPubFile)file);
					    }
						else {
			    		    fstream = new WebPubFileOutputStream(new WebPubFile(file));
						}
					}
					else {
						System.out.println("HTTPGetRequest: Navigator 3.0 Plugin NOT loaded");
						fstream = new FileOutputStream(file);
					}
		    		}	
		    		catch ( SecurityException e ) {
						System.err.println("HTTPGetRequest: SecurityException - Cannot write to local file.");
						return false;
		    		}
		    		catch ( FileNotFoundException e ) {
						System.err.println("HTTPGetRequest: FileNotFoundException - Local File Not Found");
						return false;
		    		}
		    		catch ( IOException e ) {
						System.out.println("HTTPGetRequest: IOException - while creating output stream");
						return false;
		    		}
					try {
                                    os.writeBytes(request);
			    	}
			    	catch ( IOException e ) {
							System.err.println("HTTPGetRequest: IOException - Could not send request");
							// Closes the already opened sink before reporting the failed write.
							try { fstream.close(); } catch ( IOException x ) {}
							return false;
			    	}
				}
				catch ( SecurityException e ) {
		    		System.err.println("HTTPGetRequest: SecurityException -  Cannot read from local file.");
		    		return false;
				}
        	}
        	else {
				// A buffer needs no opening; it is handed to the response in receiveResponse.
				if (buffer != null) {
			    	try {
                                    os.writeBytes(request);
		        	}
		        	catch ( IOException e ) {
			    		System.err.println( "HTTPGetRequest: IOException - Could not send request" );
			    		return false;
		        	}
		    	}
				else {
		    		System.out.println("HTTPGetRequest: nothing to write to");
		    		return false;
				}
			}
	
	return true;
    }

    /**
     * Calls WebPub.getRoot() to probe for the plugin; any normal return means it is present.
     */
    public boolean checkForPlugin() {
	try {
	    // Lets the compiler accept the ClassNotFoundException handler below
	    if (false)
		throw (ClassNotFoundException) null;
	    WebPub.getRoot();
	    return true;
	}
	catch (ClassNotFoundException ex) {
	    System.out.println("HTTPGetRequest: ClassNotFoundException while checking for Navigator 3.0 plugin");
	    // Only the exact message for the WebPub class itself means no plugin; another missing
	    // class still yields true.
	    if ((ex.toString()).compareTo("java.lang.ClassNotFoundException: netscape.webpub.WebPub") == 0)
		return false;
	    else
		return true;
	}
	catch (java.lang.NoClassDefFoundError ex) {
	    System.out.println("HTTPGetRequest: NoClassDefFoundError while checking for Navigator 3.0 plugin");
	    if ((ex.toString()).compareTo("java.lang.NoClassDefFoundError: netscape/webpub/WebPub") == 0)
		return false;
	    else
		return true;
	}
	catch (java.lang.UnsatisfiedLinkError e) {
	    // A missing native library is treated as no plugin.
	    System.out.println("HTTPGetRequest: UnsatisfiedLinkError while checking for Navigator 3.0 plugin");
	    return false;
	}
    }
}
