package netscape.net;

/**
 * Each request method builds one HTTP request object from the inherited url and authentication,
 * runs it once and returns its status. A connection failure never escapes as an exception. It
 * comes back as a freshly constructed HTTPResponse, so callers must inspect the status rather than
 * catch anything.
 */
public class WebPubComponent extends netscape.net.WebPubResource {
    
    /**
     * WebPubComponent Constructor 2 parameters
     * Creates a new WebPubComponent given the following parameters;
     * @param u - URL of resource on the server.
     * @param authentication - Authentication information. This is needed everytime
     * a request is made. So it is simplest to supply it at the time
     * a new WebPubComponent instance is created.
     * This constructor is used when only those methods are being
     * invoked which do not require version information to be sent
     * to the server, for example delete, download, upload.
     */
    public WebPubComponent(java.net.URL u, WPAuthentication authentication) {
	// No version information is given here. Only delete, revNum, download, upload and formPost
	// build their requests without it. The other methods pass the inherited versionInfo unchanged
	// into their request.
	super(u, authentication);
    }


    /**
     * WebPubComponent Constructor 3 parameters. Creates a new
     * WebPubComponent given the following parameters:
     * @param u - URL of resource on the server.
     * @param authentication - Authentication information. This is needed everytime
     * a request is made. So it is simplest to supply it at the time
     * a new WebPubComponent instance is created.
     * @param version - Version information. This is needed for some
     * versioning publishing requests such as lock, unlock, etc.
     * For requests that do not require version information, the
     * version parameter should be set to null. Note that each instance
     * of WebPubResource can have its own versionInfo, so that the server
     * can be polled about status for various files on the server.
     */
    public WebPubComponent(java.net.URL u, WPAuthentication authentication, WPVersionInfo version) {
	// The revNum, delete, download, upload and formPost methods ignore version either way, because
	// their requests are built without it.
	super(u, authentication, version);
    }


    /**
     * Save resource on the server.
     * Can only be specified on a resource and not a container.
     * @param localFile LocalFile to be saved on the server.
     * @return WPStatus. This will be an instance of HTTPResponse
     */
    public WPStatus save(java.io.File localFile) {
	try {
            // Unlike upload(File), this passes versionInfo to the request along with the file.
            HTTPSaveRequest req = new HTTPSaveRequest(url, authentication, versionInfo, localFile);
            return req.makeRequest();
	}
        catch (HTTPCouldNotConnectException e) {
	    // A connection failure is reported as a default HTTPResponse, not thrown. Every method
	    // below follows the same pattern.
	    return new HTTPResponse();
	}
    }


    /**
     * Save resource on the server.
     * Can only be specified on a resource and not a container.
     * @param buffer ByteArrayInputStream to be saved on the server.
     * @param len Number of bytes in the buffer.
     * @return WPStatus. This will be an instance of HTTPResponse
     */
    public WPStatus save(java.io.ByteArrayInputStream buffer, int len) {
	try {
            // len travels separately from the stream, so it has to match the number of bytes the
            // caller means to send.
            HTTPSaveRequest req = new HTTPSaveRequest(url, authentication, versionInfo, buffer, len);
            return req.makeRequest();
	}
        catch (HTTPCouldNotConnectException e) {
	    return new HTTPResponse();
	}
    }


    /**
     * Edit a resource on the server.
     * @param localFile File to be saved on the server.
     * @return WPStatus. This will be an instance of HTTPResponse
     */
    public WPStatus edit(java.io.File localFile) {
	try {
            HTTPEditRequest req = new HTTPEditRequest(url, authentication, versionInfo, localFile);
        
            return req.makeRequest();
	}
        catch (HTTPCouldNotConnectException e) {
	    return new HTTPResponse();
	}
            
    }


    /**
     * Edit resource on the server.
     * Just like edit(localFile) except that a ByteArrayOutputStream
     * is used for the data.
     * @param buffer ByteArrayOutputStream to be saved on the server.
     * @return WPStatus. This will be an instance of HTTPResponse
     */
    public WPStatus edit(java.io.ByteArrayOutputStream buffer) {
	try {
            // The output stream here supplies the data to send. It is not a place to receive a
            // reply.
            HTTPEditRequest req = new HTTPEditRequest(url, authentication, versionInfo, buffer);
        
            return req.makeRequest();
	}
        catch (HTTPCouldNotConnectException e) {
	    return new HTTPResponse();
	}

    }


    /**
     * Apply a version label to the file on the server.
     * @return WPStatus. This will be an instance of HTTPResponse
     */
    public WPStatus applyLabel() {
	try {
            // The label request is built from versionInfo, so this object should come from the
            // three-argument constructor.
            HTTPLabelRequest req = new HTTPLabelRequest(url, authentication, versionInfo);
        
            return req.makeRequest();
	}
        catch (HTTPCouldNotConnectException e) {
	    return new HTTPResponse();
	}
    }


    /**
     * Lock a resource on the server.
     * @return WPStatus. This will be an instance of HTTPResponse
     */
    public WPStatus lock() {
	try {
            // Locking sends versionInfo, which the constructor documentation lists as needed for
            // lock and unlock.
            HTTPLockRequest req = new HTTPLockRequest(url, authentication, versionInfo);
        
            return req.makeRequest();
	}
        catch (HTTPCouldNotConnectException e) {
	    return new HTTPResponse();
	}

    }


    /**
     * Unlock a resource on the server.
     * @return WPStatus. This will be an instance of HTTPResponse
     */
    public WPStatus unlock() {
	try {
            HTTPUnlockRequest req = new HTTPUnlockRequest(url, authentication, versionInfo);
        
            return req.makeRequest();
	}
        catch (HTTPCouldNotConnectException e) {
	    return new HTTPResponse();
	}
    }


    /**
     * Start a new revision series for the file on the server.
     * @return WPStatus. This will be an instance of HTTPResponse
     */
    public WPStatus startRev() {
	try {
            HTTPStartRevRequest req = new HTTPStartRevRequest(url, authentication, versionInfo);
        
            return req.makeRequest();
	}
        catch (HTTPCouldNotConnectException e) {
	    return new HTTPResponse();
	}
    }


    /**
     * Stop the existing revision series for file on the server.
     * @return WPStatus. This will be an instance of HTTPResponse
     */
    public WPStatus stopRev() {
	try {
            HTTPStopRevRequest req = new HTTPStopRevRequest(url, authentication, versionInfo);
        
            return req.makeRequest();
	}
        catch (HTTPCouldNotConnectException e) {
	    return new HTTPResponse();
	}
    }


    /**
     * Release lock on file, without sending changes.
     * @return WPStatus. This will be an instance of HTTPResponse
     */
    public WPStatus unedit() {
	try {
            // Releases the lock without sending data. No file or buffer is given to the request.
            HTTPUneditRequest req = new HTTPUneditRequest(url, authentication, versionInfo);
        
            return req.makeRequest();
	}
        catch (HTTPCouldNotConnectException e) {
	    return new HTTPResponse();
	}

    }


    /**
     * Delete the file on the server.
     * @return WPStatus. This will be an instance of HTTPResponse
     */
    public WPStatus delete() {
	try {
            // Only url and authentication are sent, so this works on an instance built without
            // version information.
            HTTPDeleteRequest req = new HTTPDeleteRequest(url, authentication);
        
            return req.makeRequest();
	}
        catch (HTTPCouldNotConnectException e) {
	    return new HTTPResponse();
	}
    }

    
    /**
     * Get revision information for the specified file.
     * @return WPStatus. This will be an instance of HTTPResponse
     * and the Vector will contain the information returned
     * by the server.
     */
    public WPStatus revNum(java.util.Vector info) {
	try {
            // The caller reads info after this returns, whatever the status, as main does.
            HTTPRevNumRequest req = new HTTPRevNumRequest(url, authentication, info);
        
            return req.makeRequest();
	}
        catch (HTTPCouldNotConnectException e) {
	    return new HTTPResponse();
	}
    }


    /**
     * Download the file from the server.
     * @return WPStatus. This will be an instance of HTTPResponse
     */
    public WPStatus download(java.io.File localFile) {
	try {
	    // As with delete, no version information goes with a download.
	    HTTPGetRequest req = new HTTPGetRequest(url, authentication, localFile);
	    
	    return req.makeRequest();
	}
        catch (HTTPCouldNotConnectException e) {
	    return new HTTPResponse();
	}
    }


    /**
     * Download the file from the server and store in ByteArrayOutputStream.
     * @return WPStatus. This will be an instance of HTTPResponse
     */
    public WPStatus download(java.io.ByteArrayOutputStream buffer) {
	try {
	    // It is assumed that this is never called with null argument
	    HTTPGetRequest req = new HTTPGetRequest(url, authentication, buffer);
	    
	    return req.makeRequest();
	}
        catch (HTTPCouldNotConnectException e) {
	    return new HTTPResponse();
	}
    }
    
    /**
     * Upload the file to the server.
     * @return WPStatus. This will be an instance of HTTPResponse
     */
    public WPStatus upload(java.io.File localFile) {
	try {
	    // A plain upload sends no version information, unlike save.
	    HTTPPutRequest req = new HTTPPutRequest(url, authentication, localFile);
	    return req.makeRequest();
	}
	catch (HTTPCouldNotConnectException e) {
	    return new HTTPResponse();
	}
    }


    /**
     * Upload the body to the server. Body is in the form of a
     * ByteArrayInputStream.
     * @return WPStatus. This will be an instance of HTTPResponse
     */
    public WPStatus upload(java.io.ByteArrayInputStream buffer, int len) {
	try {
	    HTTPPutRequest req = new HTTPPutRequest(url, authentication, buffer, len);
	    return req.makeRequest();
	}
	catch (HTTPCouldNotConnectException e) {
	    return new HTTPResponse();
	}   
    }

    
    /**
     * Form Post to the server.
     * @param attributeValue The variable,value pair passed in as the POST body.
     * @param responseFile The response from the server.
     * @return WPStatus. This will be an instance of HTTPResponse
     */
    public WPStatus formPost(WPAttributeValue attributeValue, java.io.File responseFile) {
        try {
            // The server's reply is routed to responseFile rather than into the returned status.
            HTTPPostRequest req = new HTTPPostRequest(url, authentication, attributeValue, responseFile);
            return req.makeRequest(); 
        }
        catch (HTTPCouldNotConnectException e) {
            return new HTTPResponse();
        }
    }
 
    
    
    /**
     * Form Post to the server.
     * @param attributeValue The variable,value pair passed in as the POST body
     * @param respBuffer Response from the server as a ByteArrayOutputStream
     * @return WPStatus. This will be an instance of HTTPResponse.
     */
    public WPStatus formPost(WPAttributeValue attributeValue, java.io.ByteArrayOutputStream respBuffer) {
        try {
            HTTPPostRequest req = new HTTPPostRequest(url, authentication, attributeValue, respBuffer);
            return req.makeRequest(); 
        }
        catch (HTTPCouldNotConnectException e) {
            return new HTTPResponse();
        }
    }

    /**
     * A simple main class that enables small example to be executed
     * from command line. This helps test this class.
     * Usage java netscape.net.WebPubComponent <server> <method>
     * <localfile> <remotefile>
     */
    public static void main(String args[]) {

	
        // information needed to create a WebPubComponent instance.
	WPAuthentication auth;
        WPVersionInfo version_info = null;
	

        // Every branch except revNum sends this same fixed version information, and all branches
        // use the same fixed credentials. No command-line option changes them.
        version_info = new WPVersionInfo("head", null, "On", "test comments");
	auth = new WPAuthentication("webpubuser", "changeme");
	
	
	// args[0] is the server, and with no arguments nothing else can be built.
	if (args.length == 0) {
	    System.out.println("Please specify the server, method, local file, and Remote file");
	    return;
	}

	String hostName = new String("http://" + args[0]);

	
	// Each branch checks the exact argument count for its method. Methods that only take a remote
	// file need 3 arguments. Methods that also take a local file need 4, with the local file in
	// args[2] and the remote path in args[3].
	if ((args.length > 1) && (args[1].equals("startRev"))) {
            try {
		if (args.length != 3) {
		    System.out.println("Please specify Remote file for addRev");
		    return;
		}

                java.net.URL url = new java.net.URL(hostName+args[2]);
                System.out.println("the Remote URL is " + url.toString());
                
                // Now create a WebPubComponent instance.
                WebPubComponent obj = new WebPubComponent(url, auth, version_info);
                WPStatus status = obj.startRev();
                
                System.out.println("Status Code is: " + status.getStatusCode());
                System.out.println("Status String is: " + status.getStatusString());
            }
	    catch (Exception e) {
                // Any exception thrown in the branch lands here, not only one from the URL
                // constructor, and is printed with this same text.
                System.out.println("Exception while creating URL: " + e.toString());
	    }
	}
	else if ((args.length > 1) && (args[1].equals("stopRev"))) {
            try {
		if (args.length != 3) {
		    System.out.println("Please specify Remote file for stopRev");
		    return;
		}

                java.net.URL url = new java.net.URL(hostName+args[2]);
                System.out.println("the Remote URL is " + url.toString());
                
                // Now create a WebPubComponent instance.
                WebPubComponent obj = new WebPubComponent(url, auth, version_info);
                WPStatus status = obj.stopRev();
                
                System.out.println("Status Code is: " + status.getStatusCode());
                System.out.println("Status String is: " + status.getStatusString());
            }
	    catch (Exception e) {
                System.out.println("Exception while creating URL: " + e.toString());
	    }
	}
	else if ((args.length > 1) && (args[1].equals("edit"))) {
            try {
		if (args.length != 4) {
		    System.out.println("Please specify local and remote file name for edit");
		    return;
		}

                java.net.URL url = new java.net.URL(hostName+args[3]);
		java.io.File myfile = new java.io.File(args[2]);
                System.out.println("the Local file is " + myfile.getName() + " and Remote URL is " + url.toString());
                
                // Now create a WebPubComponent instance.
                WebPubComponent obj = new WebPubComponent(url, auth, version_info);
                WPStatus status = obj.edit(myfile);
                
                System.out.println("Status Code is: " + status.getStatusCode());
                System.out.println("Status String is: " + status.getStatusString());
            }
	    catch (Exception e) {
                System.out.println("Exception while creating URL: " + e.toString());
	    }
	}
	else if ((args.length > 1) && (args[1].equals("unedit"))) {
            try {
		if (args.length != 3) {
		    System.out.println("Please specify Remote file for unedit");
		    return;
		}

                java.net.URL url = new java.net.URL(hostName+args[2]);
                System.out.println("the Remote URL is " + url.toString());

                // Now create a WebPubComponent instance.
                WebPubComponent obj = new WebPubComponent(url, auth, version_info);
                WPStatus status = obj.unedit();
                
                System.out.println("Status Code is: " + status.getStatusCode());
                System.out.println("Status String is: " + status.getStatusString());
            }
	    catch (Exception e) {
                System.out.println("Exception while creating URL: " + e.toString());
	    }
	}
	else if ((args.length > 1) && (args[1].equals("save"))) {
            try {
		if (args.length != 4) {
		    System.out.println("Please specify local and remote file name for save");
		    return;
		}

                java.net.URL url = new java.net.URL(hostName+args[3]);
		java.io.File myfile = new java.io.File(args[2]);
                System.out.println("the Local file is " + myfile.getName() + " and Remote URL is " + url.toString());
                
                // Now create a WebPubComponent instance.
                WebPubComponent obj = new WebPubComponent(url, auth, version_info);
                WPStatus status = obj.save(myfile);
                
                System.out.println("Status Code is: " + status.getStatusCode());
                System.out.println("Status String is: " + status.getStatusString());
            }
	    catch (Exception e) {
                System.out.println("Exception while creating URL: " + e.toString());
	    }
	}
	else if ((args.length > 1) && (args[1].equals("lock"))) {
            try {
		if (args.length != 3) {
		    System.out.println("Please specify Remote file for lock");
		    return;
		}

                java.net.URL url = new java.net.URL(hostName+args[2]);
                System.out.println("the Remote URL is " + url.toString());

                // Now create a WebPubComponent instance.
                WebPubComponent obj = new WebPubComponent(url, auth, version_info);
                WPStatus status = obj.lock();
                
                System.out.println("Status Code is: " + status.getStatusCode());
                System.out.println("Status String is: " + status.getStatusString());
            }
	    catch (Exception e) {
                System.out.println("Exception while creating URL: " + e.toString());
	    }
	}
	else if ((args.length > 1) && (args[1].equals("unlock"))) {
            try {
		if (args.length != 3) {
		    System.out.println("Please specify Remote file for unlock");
		    return;
		}

                java.net.URL url = new java.net.URL(hostName+args[2]);
                System.out.println("the Remote URL is " + url.toString());
                
                // Now create a WebPubComponent instance.
                WebPubComponent obj = new WebPubComponent(url, auth, version_info);
                WPStatus status = obj.unlock();
                
                System.out.println("Status Code is: " + status.getStatusCode());
                System.out.println("Status String is: " + status.getStatusString());
            }
	    catch (Exception e) {
                System.out.println("Exception while creating URL: " + e.toString());
	    }
	}
	else if ((args.length > 1) && (args[1].equals("revNum"))) {
	    // The Vector is created before the argument check, so it exists even on the early return.
	    java.util.Vector vect = new java.util.Vector();
	
            try {
		if (args.length != 3) {
		    System.out.println("Please specify Remote file for log");
		    return;
		}

                java.net.URL url = new java.net.URL(hostName+args[2]);
                System.out.println("the Remote URL is " + url.toString());

                // Now create a WebPubComponent instance.
                WebPubComponent obj = new WebPubComponent(url, auth,null);
                // The instance has no version information, because revNum never sends it.
                WPStatus status = obj.revNum(vect);
                
                System.out.println("Status Code is: " + status.getStatusCode());
                System.out.println("Status String is: " + status.getStatusString());

		// The Vector is printed regardless of the status code.
		System.out.println("Revision Log returned by the server is as follows:");
		// Now enumerate over the elements of vector.
		java.util.Enumeration enumeration = vect.elements();

		while(enumeration.hasMoreElements()) {
		    System.out.println("Rev Number: " + enumeration.nextElement());
		}
            }
	    catch (Exception e) {
                System.out.println("Exception while creating URL: " + e.toString());
	    }
	}
	else if ((args.length > 1) && (args[1].equals("download"))) {
            try {
		if (args.length != 4) {
		    System.out.println("Please specify local and remote file name for download");
		    return;
		}

                java.net.URL url = new java.net.URL(hostName+args[3]);
		java.io.File myfile = new java.io.File(args[2]);
                System.out.println("the Local file is " + myfile.getName() + " and Remote URL is " + url.toString());
                
                // Now create a WebPubComponent instance.
                WebPubComponent obj = new WebPubComponent(url, auth, version_info);
                WPStatus status = obj.download(myfile);
                
                System.out.println("Status Code is: " + status.getStatusCode());
                System.out.println("Status String is: " + status.getStatusString());
            }
	    catch (Exception e) {
                System.out.println("Exception while creating URL: " + e.toString());
	    }
	}
	else if ((args.length > 1) && (args[1].equals("upload"))) {
            try {
		if (args.length != 4) {
		    System.out.println("Please specify local and remote file name for upload");
		    return;
		}

                java.net.URL url = new java.net.URL(hostName+args[3]);
		java.io.File myfile = new java.io.File(args[2]);
                System.out.println("the Local file is " + myfile.getName() + " and Remote URL is " + url.toString());
                
                // Now create a WebPubComponent instance.
                WebPubComponent obj = new WebPubComponent(url, auth, version_info);
                WPStatus status = obj.upload(myfile);
                
                System.out.println("Status Code is: " + status.getStatusCode());
                System.out.println("Status String is: " + status.getStatusString());
            }
	    catch (Exception e) {
                System.out.println("Exception while creating URL: " + e.toString());
	    }
	}
	else if (args.length > 1) {
		System.out.println("Sorry I don't support the method " + args[1]);
	}
	else {
	    System.out.println("Please provide a method, local file, and Remote file");
	}
    }
}
