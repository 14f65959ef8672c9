/* Stand-in for org.omg.CORBA.ArrayDefHelper: narrows references to ArrayDef. */
package org.omg.CORBA;

public abstract class ArrayDefHelper {
    /** Null for null and for an object that is not a ArrayDef. */
    public static ArrayDef narrow(org.omg.CORBA.Object obj) {
        return (ArrayDef) IRObjectHelper.narrow(obj, ArrayDef.class, id());
    }

    public static String id() {
        return "IDL:omg.org/CORBA/ArrayDef:1.0";
    }
}
