/*
 * Stores attribute names with string values in a Hashtable. Adding a name again replaces its
 * value.
 */
package netscape.net;

import java.util.Enumeration;
import java.util.Hashtable;

public class WPAttributeValue {
  protected Hashtable attributes = new Hashtable();

  public WPAttributeValue() {

  }

  public void add(String attribute, String value) {
    // Hashtable rejects null names and values with NullPointerException.
    attributes.put(attribute, value);
  }

  /**
   * The order of the names is not specified.
   */
  public Enumeration getAttributeNames() {
    return attributes.keys();
  }

  /**
   * The attribute must exist, so check attributeExists first; a missing name gives null, and
   * toString on it throws.
   */
  public String getAttributeValue(String attribute) {
      return attributes.get(attribute).toString();
  }

  public boolean attributeExists(String attribute) {
    return attributes.containsKey(attribute);
  }

  public int numberOfAttributes() {
    return attributes.size();
  }
}
