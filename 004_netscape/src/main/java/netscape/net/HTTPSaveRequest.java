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

public class HTTPSaveRequest extends HTTPRequest{
	
    /**
     * Each constructor sets at most one of file and buffer. sendRequestString sends whichever is
     * non-null and returns false if both are null.
     */
    protected File file;
    protected ByteArrayInputStream buffer;
    /**
     * Sent as Content-length exactly as given, so it must equal the number of bytes the buffer
     * will yield.
     */
    protected int buffLength;
    /**
     * Opened on each file send, and closed on every path once it is open.
     */
    protected InputStream fstream;

    public HTTPSaveRequest(URL url,
                           WPAuthentication authentication, 
			   WPVersionInfo versionInfo,
                           File f) {
        super("SAVE", url, authentication);
        file = f;

	if (versionInfo != null)
            addVersionInfo(versionInfo);

	commonSave();
    }


    public HTTPSaveRequest(URL url,
                           WPAuthentication authentication, 
			   WPVersionInfo versionInfo,
			   ByteArrayInputStream buffer,
                           int buffLength) {
        super("SAVE", url, authentication);
        this.buffer = buffer;
        this.buffLength = buffLength;

	if (versionInfo != null)
            addVersionInfo(versionInfo);

	commonSave();
    }

    /**
     * A file that can't be read, or that the security manager blocks, gets no Content-length
     * header, and a later send of it returns false.
     */
    protected void commonSave()  {
        addRequestHeaderValue("Pragma", "no-cache");
        long len;

	if (file != null) {
	    try{
		if (file.canRead() == false) {
		    return;
		}

		// Only reached when canRead is true, so the file exists and its size is the real length.
		len = file.length();
		addRequestHeaderValue("Content-length",
                               String.valueOf(len));

	     } catch(SecurityException e) {
		System.err.println
                    ("Security restriction:  Cannot read from local file.");
		return;
	    }
	} else if (buffer != null) 
	    addRequestHeaderValue("Content-length",
			       String.valueOf(buffLength));
    }

    /**
     * Adds one header per non-null field. An all-null version therefore adds nothing.
     */
    protected void addVersionInfo(WPVersionInfo version)  {
	if (version != null) {
	    if (version.getVersion() != null)
		addRequestHeaderValue("Content-version", version.getVersion());
	    if (version.getLabel() != null)
		addRequestHeaderValue("Content-label", version.getLabel());
	    if (version.getLock() != null)
		addRequestHeaderValue("Content-lock", version.getLock());
	    if (version.getComments() != null)
		addRequestHeaderValue("Content-comments", version.getComments());
	}
    }

    /**
     * The file is opened before the request text is written. A file that can't be opened means
     * nothing at all goes to the socket.
     */
    protected boolean sendRequestString(String request, DataOutputStream os){

	byte[] tempBuffer = new byte[100];
	int dataLength = 100;
	
	if (file != null) {
	    try{
		if (file.canRead() == false) {
		    return false;
		}
	    }
	    catch (SecurityException e) {
		System.err.println
                    ("HTTPSaveRequest: SecurityException - Cannot read from local file.");
		return false;
	    }
	    try{
                // With the plugin present, an existing WebPubFile is read as it is and any other
                // File is wrapped first.
                if (this.checkForPlugin() == true) {
                    System.out.println("HTTPSaveRequest: Navigator 3.0 Plugin Loaded");
                    if( file instanceof WebPubFile) {
                        fstream = new WebPubFileInputStream((WebPubFile)file);
                    }
                    else {
                        fstream = new WebPubFileInputStream(new WebPubFile(file));
                    }
                }else {
                    System.out.println("HTTPSaveRequest: Navigator 3.0 Plugin NOT loaded");
                    fstream = new FileInputStream(file);
                }
	    }
	    catch(SecurityException e){
		System.err.println
                    ("HTTPSaveRequest: SecurityException - Cannot read from local file.");
		return false;
	    }
	    catch(FileNotFoundException e){
		System.err.println("HTTPSaveRequest: FileNotFoundException - Local File Not Found");
		return false;
	    }
	    
	    int b = -1;
	    try{
		os.writeBytes(request);
	    }
	    catch(IOException e){
		System.err.println("HTTPSaveRequest: IOException - Could not send request");
		// Closes the opened file before the early return and ignores errors from the close.
		try { fstream.close(); } catch (IOException x) {}
		return false;
	    }
	    
	    try{
		
		// Copies to end of file, whatever Content-length was sent earlier.
		while ((b = fstream.read(tempBuffer, 0, dataLength)) != -1) {
		    os.write(tempBuffer, 0, b);
		}
		fstream.close();
	    } catch (IOException ioe) {
		System.err.println("HTTPSaveRequest:  Error writing file to socket");
		try { fstream.close(); } catch (IOException x) {}
		System.err.print("HTTPSaveRequest: ");
		ioe.printStackTrace();
		return false;
	    }
	} else if (buffer != null) {
	    // use a buffer set of strings
	    System.out.println("HTTPSaveRequest: using Buffer");
	    int b = -1;
	    try{
		os.writeBytes(request);
		System.out.println("HTTPSaveRequest: Wrote request to server => "+request);
	    }
	    catch(IOException e){
		System.err.println("HTTPSaveRequest: IOException - Could not send request");
		return false;
	    }
	    
	    try {
		// ByteArrayInputStream.read throws nothing, so this catch handles failures of the socket
		// writes.
		while ((b  = buffer.read(tempBuffer, 0, dataLength)) != -1) {
		    os.write(tempBuffer, 0, b);

		}        
	    } catch (IOException ioe) {
		System.err.println("HTTPSaveRequest:Error:  Writing buffer to socket");
		return false;
	    }
	    // Reached only after a full copy. It rewinds to the buffer's mark, which is the start
	    // unless the caller marked it, so a later send repeats the same bytes; a failed copy
	    // leaves the buffer partly consumed.
	    buffer.reset();
      }
      else {
	System.out.println("HTTPSaveRequest: neither file nor buffer");
	return false;
      }

      return true;

    }


    /**
     * Same test as HTTPResponse.checkForPlugin, apart from the log prefix.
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
            System.out.println("HTTPSaveRequest: ClassNotFoundException while checking for Navigator 3.0 plugin");
            if (ex.toString().compareTo("java.lang.ClassNotFoundException: netscape.webpub.WebPub") == 0) {
                return false;
            }
            return true;
        }
        catch (NoClassDefFoundError ex) {
            System.out.println("HTTPSaveRequest: NoClassDefFoundError while checking for Navigator 3.0 plugin");
            if (ex.toString().compareTo("java.lang.NoClassDefFoundError: netscape/webpub/WebPub") == 0) {
                return false;
            }
            return true;
        }
	catch( UnsatisfiedLinkError e) {
	    System.out.println("HTTPSaveRequest: UnsatisfiedLinkError while checking for Navigator 3.0 plugin");
	    return false;
	}
    }
}
