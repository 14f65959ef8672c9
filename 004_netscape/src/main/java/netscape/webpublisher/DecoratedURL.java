/*
 * Holds a URL plus query pairs kept in two parallel vectors, where the key and value at the same
 * index form one pair, and renders them as a query string.
 */
package netscape.webpublisher;

import java.net.MalformedURLException;
import java.net.URL;

import netscape.util.Vector;

/* 
   Wrapper around URL that allows you to add parameters to a URL

*/

public class DecoratedURL {
  URL url;
  Vector keys;
  Vector vals;

  public DecoratedURL(String protocol, String host, int port, String file) throws MalformedURLException {
    url = new URL(protocol, host, port, file);
    keys = new Vector();
    vals = new Vector();
  }

  public DecoratedURL(String protocol, String host, String file) throws MalformedURLException {
    url = new URL(protocol, host, file);
    keys = new Vector();
    vals = new Vector();
  }
  
  public void add( String key, String val) {
    key = key.replace(' ','+');
    val = val.replace(' ','+');
    keys.addElement(key);
    vals.addElement(val);
  }
  
  /**
   * Joins the pairs with &, so adding (a b, c) then (x, y) gives url?a+b=c&x=y; with no pairs the
   * result still ends in ?.
   */
  public String toString() {
    String urlString = url.toString();
    String pairs = new String();
    
    for(int i = 0; i < keys.count(); i++) {
      String key = (String)keys.elementAt(i);
      String val = (String)vals.elementAt(i);
      if(i != 0) {
	pairs = pairs.concat("&");
      }
      pairs = pairs.concat(key + "=" + val);
    }

    return (urlString + "?" + pairs);
  }
}
