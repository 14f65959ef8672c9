/* Stand-in for org.omg.CORBA.PrimitiveDefHelper: narrows references to PrimitiveDef. */
package org.omg.CORBA;

public abstract class PrimitiveDefHelper {
    /** Null for null and for an object that is not a PrimitiveDef. */
    public static PrimitiveDef narrow(org.omg.CORBA.Object obj) {
        return (PrimitiveDef) IRObjectHelper.narrow(obj, PrimitiveDef.class, id());
    }

    public static String id() {
        return "IDL:omg.org/CORBA/PrimitiveDef:1.0";
    }
}
