/*
 * Stand-in for the netscape.application UI kit's netscape.util.Vector:
 * java.util's Vector, with the kit's count().
 */
package netscape.util;

public class Vector extends java.util.Vector<Object> {

    public Vector() {
    }

    public Vector(int capacity) {
        super(capacity);
    }

    public int count() {
        return size();
    }

    public Enumeration elements() {
        return new Enumerator(super.elements());
    }
}
