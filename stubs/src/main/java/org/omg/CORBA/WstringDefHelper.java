/* Stand-in for org.omg.CORBA.WstringDefHelper: narrows references to WstringDef. */
package org.omg.CORBA;

public abstract class WstringDefHelper {
    /** Null for null and for an object that is not a WstringDef. */
    public static WstringDef narrow(org.omg.CORBA.Object obj) {
        return (WstringDef) IRObjectHelper.narrow(obj, WstringDef.class, id());
    }

    public static String id() {
        return "IDL:omg.org/CORBA/WstringDef:1.0";
    }
}
