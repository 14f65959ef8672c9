/*
 * Maps file names to HTTPResource entries and answers per-file field queries by passing them to
 * the stored resource.
 */
package netscape.net;

import java.util.Enumeration;
import java.util.Hashtable;

public class WPIndexResource
{
    protected Hashtable resources = new Hashtable();

    /**
     * Adding a file name again replaces the earlier resource.
     */
    public void add(String fnValue, HTTPResource currentResource)
    {
        resources.put(fnValue, currentResource);
    }

    public Enumeration getAllFileNames()
    {
        return resources.keys();
    }

    /**
     * Like the other lookups, this needs a file name that was added. An unknown name leaves res
     * null, and the call on it throws NullPointerException.
     */
    public Enumeration getAllFieldNamesForFile(String filename)
    {
        HTTPResource res = (HTTPResource)resources.get(filename);
        return res.getFields();
    }

    public Enumeration getAllFieldValuesForFile(String filename)
    {
        HTTPResource res = (HTTPResource)resources.get(filename);
        return res.getProperties();
    }

    public String getFieldValueForFile(String filename, String fieldname)
    {
        HTTPResource res = (HTTPResource)resources.get(filename);
        return res.getPropertyValue(fieldname);
    }
}
