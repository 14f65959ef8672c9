/*
 * Part of the stand-in for netscape.util: a java.util.Enumeration under the
 * kit's Enumeration type.
 */
package netscape.util;

class Enumerator implements Enumeration {
    private final java.util.Enumeration<Object> e;

    Enumerator(java.util.Enumeration<Object> e) {
        this.e = e;
    }

    public boolean hasMoreElements() {
        return e.hasMoreElements();
    }

    public Object nextElement() {
        return e.nextElement();
    }
}
