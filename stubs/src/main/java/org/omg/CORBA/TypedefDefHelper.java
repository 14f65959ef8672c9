/* Stand-in for org.omg.CORBA.TypedefDefHelper: narrows references to TypedefDef. */
package org.omg.CORBA;

public abstract class TypedefDefHelper {
    /** Null for null and for an object that is not a TypedefDef. */
    public static TypedefDef narrow(org.omg.CORBA.Object obj) {
        return (TypedefDef) IRObjectHelper.narrow(obj, TypedefDef.class, id());
    }

    public static String id() {
        return "IDL:omg.org/CORBA/TypedefDef:1.0";
    }
}
