/* Stand-in for org.omg.CORBA.IDLTypeHelper: narrows references to IDLType. */
package org.omg.CORBA;

public abstract class IDLTypeHelper {
    /** Null for null and for an object that is not a IDLType. */
    public static IDLType narrow(org.omg.CORBA.Object obj) {
        return (IDLType) IRObjectHelper.narrow(obj, IDLType.class, id());
    }

    public static String id() {
        return "IDL:omg.org/CORBA/IDLType:1.0";
    }
}
