package netscape.net;

import java.util.Enumeration;
import java.util.Hashtable;

/*
 *
 * This class wraps up information about a resource in the system.
 *
 */


public class HTTPResource {
    static public final int fileType = 0;
    static public final int directoryType = 1;
    protected int resourceType;
    protected Hashtable properties;
    
    HTTPResource(String template, String resource) {
        HTTPIndexStringTokenizer ts = new HTTPIndexStringTokenizer(template);
        HTTPIndexStringTokenizer rs = new HTTPIndexStringTokenizer(resource);
        
        // From the template property names we pull the property values,
        // iterating until an empty token is returned.
        
        String field = new String();
        String value = new String();
        properties = new Hashtable();
        
        // Template and resource tokens pair by position and stop at the first empty template
        // token. An empty value skips that property but still uses up its position.
        while ( (field = ts.nextToken()).length() != 0) {
            if ( (value = rs.nextToken()).length() != 0)
                properties.put(field, value);
        }
        
        // fill in the resource type
        
        String fnValue = getPropertyValue("filename");
        // resourceType stays fileType, the int default 0, unless filename equals "directory",
        // ignoring case.
        if ( (fnValue != null) &&
            (fnValue.equalsIgnoreCase("directory")) )
            resourceType = directoryType;
    }
    
    public String getPropertyValue(String prop) {
        return (String)properties.get(prop);
    }
    
    public Enumeration getFields() {
        return properties.keys();
    }
    
    
    public Enumeration getProperties() {
        return properties.elements();
    }
    
};
