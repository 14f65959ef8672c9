/* Stand-in for org.omg.CORBA.IRObjectHelper: narrows references to IRObject; the other IR helpers narrow through it. */
package org.omg.CORBA;

public abstract class IRObjectHelper {
    public static IRObject narrow(org.omg.CORBA.Object obj) {
        return (IRObject) narrow(obj, IRObject.class, id());
    }

    /**
     * The object itself when it is of that Java type (a tie of this process); null for null and
     * for an object that is not of that repository id. An IR object of another process cannot
     * be used yet (NO_IMPLEMENT).
     */
    static org.omg.CORBA.Object narrow(org.omg.CORBA.Object obj, Class type, String id) {
        if (obj == null || type.isInstance(obj))
            return obj;
        if (!obj._is_a(id))
            return null;
        throw new NO_IMPLEMENT("No remote access to the interface repository: " + obj);
    }

    public static String id() {
        return "IDL:omg.org/CORBA/IRObject:1.0";
    }
}
