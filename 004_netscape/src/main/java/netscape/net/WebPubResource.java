/*
 * Wraps one remote URL together with its authentication and optional version information, and
 * turns each operation on it into a single HTTP request object that is built from those fields and
 * sent with makeRequest. The URL is the only state an operation can change: move rewrites it when
 * the server answers 200, so later calls on the same object address the destination. A failure to
 * connect is never thrown to the caller; each operation returns a new HTTPResponse instead. A main
 * method runs one operation from the command line and prints the status it gets back.
 */
package netscape.net;

import java.net.URL;
import java.util.Enumeration;
import java.util.Vector;

/**
 * The Resource class for HTTP.
 *
 * @see WPVersionInfo
 * @see WPAuthentication
 */

public
class WebPubResource {
    /**
     * The URL representing this WebPubResource
     */
    protected URL               url;

    /**
     * The authentication information
     */
    protected WPAuthentication  authentication;

    /**
     * The version information
     */
    protected WPVersionInfo     versionInfo;

    /**
     * Creates an instance of given the arguments passed in.
     */
    public WebPubResource (URL url, WPAuthentication au, WPVersionInfo vi) {
        // The three values are stored as given, with no null check, and every request this object
        // builds later reads them from these fields.
        this.url            = url;
        this.authentication = au;
        this.versionInfo    = vi;
    }

    /**
     * Creates an instance of given the arguments passed in.
     */
    public WebPubResource (URL url, WPAuthentication au) {
        // versionInfo is not set here and stays null, so the attribute requests built by an object
        // made this way receive a null version.
        this.url            = url;
        this.authentication = au;
    }

    /**
     * Gets the data attributes for the resource.
     */
    public WPStatus getAttributes(WPAttributeValue av, String namespace) {
        try {
            // The caller's av and namespace are passed to the request along with the stored
            // fields; main reads its results back from the same av object after the call.
            HTTPGetAttributesRequest req = new HTTPGetAttributesRequest(url, authentication, versionInfo, namespace, av);
        
            return req.makeRequest();
        } catch (HTTPCouldNotConnectException e) {
            // A connection failure becomes a new HTTPResponse built with no arguments rather than
            // an exception, so callers must check the returned status instead of catching
            // anything.
            return new HTTPResponse();
        }
    }
    
    /**
     * Sets the data attributes for the resource.
     */
    public WPStatus setAttributes(String attributeName, String attributeValue) {
        try {
        HTTPSetAttributesRequest req = new HTTPSetAttributesRequest(url, authentication, versionInfo, attributeName, attributeValue);
        
        return req.makeRequest();
      } catch (HTTPCouldNotConnectException e) {
          return new HTTPResponse();
      }
    }
    
    /**
     * Gets the data attribute names for the resource.
     */
    public WPStatus getAttributeNames(Vector attributeNames) {
      try {
          // The caller's attributeNames vector is passed to the request as it is.
          HTTPGetAttributeNamesRequest req = new HTTPGetAttributeNamesRequest(url, authentication, versionInfo, attributeNames);
    
          return req.makeRequest();
      } catch (HTTPCouldNotConnectException e) {
          return new HTTPResponse();
      }
    }
    
    /**
     * Moves the resource from the url passed in the constructor to the dest. 
     * On status 200 the url is updated to refer to the destination.
     */
    public WPStatus move(URL dest) {
        WPStatus res = null;
        try {
            // Unlike the attribute operations, move and copy do not pass versionInfo to their
            // requests.
            HTTPMoveRequest req = new HTTPMoveRequest(url, authentication, dest);
    
            res = req.makeRequest();
        
            // Only an exact 200 updates url; any other code, such as 201 or 204, leaves this
            // object pointing at the source, so a later call would still address the old location.
            if (res.getStatusCode() == 200) url = dest;
        } catch (HTTPCouldNotConnectException e) {
            // When the connection fails, url is left unchanged because the status check above is
            // never reached.
            res = new HTTPResponse();
        }
        return res;
    }

    /**
     * Copies the given resource to the destination. 
     * The url of this resource is left unchanged.
     */

    
    public WPStatus copy(URL dest) {
        try {
            HTTPCopyRequest req = new HTTPCopyRequest(url, authentication, dest);
           
            // copy never assigns url, so this object keeps addressing the source after a
            // successful copy.
            return req.makeRequest();
        } catch (HTTPCouldNotConnectException e) {
            return new HTTPResponse();
        }
    }

    /**
     * args[0] is the host and args[1] the operation; getAttributes then takes a remote path and a
     * namespace, setAttributes a path, a name and a value, and copy and move a source path and a
     * destination path.
     */
    public static void main(String[] args) {
        WPVersionInfo version = new WPVersionInfo("head", "test", "locked", "test comments");
        WPAuthentication auth = new WPAuthentication("webpub-user", "");
        // Only the first two arguments are checked here; each branch then checks for its own exact
        // count.
        if (args.length < 2) {
            System.out.println("Please specify the server, method, local file, and Remote file");
            return;
        }
        String hostName = new String ("http://" + args[0]);
        if (args[1].equals("getAttributes")) {
           WPAttributeValue attribs = new WPAttributeValue();
           try {
                if (args.length != 4) {
                    System.out.println("Please specify Remote file and attribute name for getAttributes");
                    return;
                } 
                URL url = new URL(hostName + args[2]);
                System.out.println("the Remote URL is " + url.toString() +
                    " and attribute is " + args[3]);
                WebPubResource obj = new WebPubResource(url, auth, version);
                // args[3] is passed as the namespace argument of getAttributes.
                WPStatus status = obj.getAttributes(attribs, args[3]);
                
                System.out.println("Status Code is: " + status.getStatusCode());
                System.out.println("Status String is: " + status.getStatusString());
                System.out.println("Following attributes / value pairs are returned by the server");
                // The loop lists whatever names attribs holds after the call; if it holds none,
                // only the header line is printed.
                Enumeration e = attribs.getAttributeNames();
                while (e.hasMoreElements()) {
                    String att = (String) e.nextElement();
                    System.out.println("Attribute is: " + 
                                       att + ", value is: " + 
                                       attribs.getAttributeValue(att));
                }
            } catch (Exception e) {
                // The catch covers the whole branch, so a failure anywhere in it, not only a
                // malformed URL, prints this same message.
                System.out.println("Exception while creating URL: " + e.toString());
            }
        } else if (args[1].equals("setAttributes")) {
           try {
                if (args.length != 5) {
                    System.out.println("Please specify Remote file, attribute name, and attribute value for setAttributes");
                    return;
                } 
                URL url = new URL(hostName + args[2]);
                System.out.println("the Remote URL is " + url.toString() + 
                                   ", attribute name is " + args[3] + ", and attribute value is " + args[4]);
                WebPubResource obj = new WebPubResource(url, auth, version);
                WPStatus status = obj.setAttributes(args[3], args[4]);
                
                System.out.println("Status Code is: " + status.getStatusCode());
                System.out.println("Status String is: " + status.getStatusString());
            } catch (Exception e) {
                System.out.println("Exception while creating URL: " + e.toString());
            }
        } else if (args[1].equals("copy")) {
            try {
                if (args.length != 4) {
                    System.out.println("Please specify src file and dest file for copy");
                    return;
                }       
                URL url = new URL(hostName + args[2]);
                // The source and destination both resolve against the same host.
                URL destURL = new URL(hostName + args[3]);
                System.out.println("the src URL is " + url.toString() + " and dest URL is " + destURL.toString());
                WebPubResource obj = new WebPubResource(url, auth, version);
                WPStatus status = obj.copy(destURL);
                
                System.out.println("Status Code is: " + status.getStatusCode());
                System.out.println("Status String is: " + status.getStatusString());
            } catch (Exception e) {
                System.out.println("Exception while creating URL: " + e.toString());
            }
        } else if (args[1].equals("move")) {
            try {
                if (args.length != 4) {
                    System.out.println("Please specify src file and dest file for move");
                    return;
                }       
                URL url = new URL(hostName + args[2]);
                URL destURL = new URL(hostName + args[3]);
                System.out.println("the src URL is " + url.toString() + " and dest URL is " + destURL.toString());
                WebPubResource obj = new WebPubResource(url, auth, version);
                // move updates obj's url on a 200, but obj is discarded right after, so only the
                // printed status shows the result.
                WPStatus status = obj.move(destURL);
             
                System.out.println("Status Code is: " + status.getStatusCode());
                System.out.println("Status String is: " + status.getStatusString());
            } catch (Exception e) {
                System.out.println("Exception while creating URL: " + e.toString());
            }
        } else {
            // Any other operation name stops here without sending a request.
            System.out.println("Sorry I don't support the method " + args[1]);
        }
    }
}
