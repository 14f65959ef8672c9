/* Stand-in for org.omg.CORBA.StringDefHelper: narrows references to StringDef. */
package org.omg.CORBA;

public abstract class StringDefHelper {
    /** Null for null and for an object that is not a StringDef. */
    public static StringDef narrow(org.omg.CORBA.Object obj) {
        return (StringDef) IRObjectHelper.narrow(obj, StringDef.class, id());
    }

    public static String id() {
        return "IDL:omg.org/CORBA/StringDef:1.0";
    }
}
