/*
 * Stand-in for the netscape.application UI kit's netscape.util.Hashtable:
 * java.util's Hashtable, with the kit's count() and keysArray().
 */
package netscape.util;

public class Hashtable extends java.util.Hashtable<Object, Object> {

    public Hashtable() {
    }

    public int count() {
        return size();
    }

    public Object[] keysArray() {
        return keySet().toArray();
    }

    public Enumeration keys() {
        return new Enumerator(super.keys());
    }
}
