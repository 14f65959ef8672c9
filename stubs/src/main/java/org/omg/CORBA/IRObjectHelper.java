/* Stand-in for org.omg.CORBA.IRObjectHelper: narrows references to IRObject; the other IR helpers narrow through it. */
package org.omg.CORBA;

public abstract class IRObjectHelper {
    public static IRObject narrow(org.omg.CORBA.Object obj) {
        return (IRObject) narrow(obj, IRObject.class, id());
    }

    /**
     * The object itself when it is of that Java type (a tie of this process); null for null and
     * for an object that is not of that repository id; else a stub for the object of another
     * process (_st_IRObject).
     */
    static org.omg.CORBA.Object narrow(org.omg.CORBA.Object obj, Class type, String id) {
        if (obj == null || type.isInstance(obj))
            return obj;
        if (!obj._is_a(id))
            return null;
        return _st_IRObject.narrow(obj, type);
    }

    public static String id() {
        return "IDL:omg.org/CORBA/IRObject:1.0";
    }
}
