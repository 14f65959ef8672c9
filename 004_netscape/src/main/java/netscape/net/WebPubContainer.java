package netscape.net;

/**
 * Unlike WebPubComponent, a container carries no version information. Its only constructor takes a
 * URL and authentication, and all three requests use just those.
 */
public class WebPubContainer extends netscape.net.WebPubResource {
    
    /**
     * Creates a new WebPubContainer given the following parameters;
     * @param u - URL of resource on the server.
     * @param authentication - Authentication information. This is needed everytime
     * a request is made. So it is simplest to supply it at the time
     * a new WebPubContainer instance is created.
     */
    public WebPubContainer(java.net.URL u, WPAuthentication authentication) {
	super(u, authentication);
    }

    /**
     * Creates the Directory on the server.
     * @return WPStatus. This will be an instance of HTTPResponse
     */
     public WPStatus create() {
         try {
             HTTPMkdirRequest req = new HTTPMkdirRequest(url, authentication);
             return req.makeRequest();
         }
         catch (HTTPCouldNotConnectException e) {
             return new HTTPResponse();
         }
     }

    
    /**
     * Get the index information for files in this resource.
     * @param indexResource Resource that will hold all the details about files in index.
     * @return WPStatus. This will be an instance of HTTPIndexResponse.
     */
    public WPStatus index(WPIndexResource indexResource) {
         try {
             HTTPIndexRequest req = new HTTPIndexRequest(url, authentication, indexResource);

             return req.makeRequest();
         }
         catch (HTTPCouldNotConnectException e) {
             // On connection failure an empty HTTPIndexResponse comes back instead of a plain
             // HTTPResponse, matching the documented return type.
             return new HTTPIndexResponse();
         }
     }


    /**
     * Delete this directory on the server.
     * @return WPStatus. This will be an instance of HTTPResponse.
     */
    public WPStatus delete() {
	try {
            // Removes a directory with its own request type, where WebPubComponent.delete uses a
            // file delete request.
            HTTPRmdirRequest req = new HTTPRmdirRequest(url, authentication);
            return req.makeRequest();
	}
        catch (HTTPCouldNotConnectException e) {
	    return new HTTPResponse();
	}
    }


    /**
     * A simple main class that enables small example to be executed
     * from command line. This helps test this class.
     * Usage java netscape.net.WebPubContainer <server> <method>
     * <localfile> <remotefile>
     */
    public static void main(String args[]) {

	// Variables needed to hold the Index information.
	WPIndexResource indexResource = new WPIndexResource();

	// information needed to create a WebPubContainer instance.
	WPAuthentication auth;
	

	auth = new WPAuthentication("webpubuser", "" );
	

	if (args.length == 0) {
	    System.out.println("Please specify the server, method, local file, and Remote file (if applicable)");
	    return;
	}

	String hostName = new String("http://" + args[0]);

	
	// Only index is handled. Any other method name, or none at all, ends without output.
	if ((args.length > 1) && args[1].equals("index") ) {
            try {
		if (args.length != 3) {
		    System.out.println("Please specify Remote directory for index");
		    return;
		}

                java.net.URL url = new java.net.URL(hostName+args[2]);
                System.out.println("the Remote URL is " + url.toString());
                
                // Now create a WebPubContainer instance.
                WebPubContainer obj = new WebPubContainer(url, auth);
                WPStatus status = obj.index(indexResource);
                
                System.out.println("Status Code is: " + status.getStatusCode());
                System.out.println("Status String is: " + status.getStatusString());

		System.out.println("Following files are listed in the index by server");
		// Now enumerate over the file names in the index.
		java.util.Enumeration files = indexResource.getAllFileNames();
		
		while(files.hasMoreElements()) {
                    String currentFileName = files.nextElement().toString();
		    System.out.print("\nFile name: "+ currentFileName);
                    System.out.println(", details are:");

                    // Values and names are walked in step, but only values are checked for more
                    // elements. Each file therefore needs at least as many names as values, or
                    // nextElement fails.
                    java.util.Enumeration details = indexResource.getAllFieldValuesForFile(currentFileName);
                    java.util.Enumeration names = indexResource.getAllFieldNamesForFile(currentFileName);
                    while(details.hasMoreElements()) {
                        System.out.print(names.nextElement() + ": "+details.nextElement() + ", ");
                    }
                    System.out.println();
		}

	    }
	    catch (Exception e) {
                // Any failure in the branch, including one from the index walk, ends up here with
                // a stack trace.
                System.out.println("Exception: " + e.toString());
                e.printStackTrace();
	    }
	}

    }
}
