/* Stand-in for org.omg.CORBA.AliasDefHelper: narrows references to AliasDef, and reads and writes them. */
package org.omg.CORBA;

public abstract class AliasDefHelper {
    /** Null for null and for an object that is not a AliasDef. */
    public static AliasDef narrow(org.omg.CORBA.Object obj) {
        return (AliasDef) IRObjectHelper.narrow(obj, AliasDef.class, id());
    }

    public static AliasDef read(org.omg.CORBA.portable.InputStream in) {
        return narrow(in.read_Object());
    }

    public static void write(org.omg.CORBA.portable.OutputStream out, AliasDef value) {
        out.write_Object(value);
    }

    public static String id() {
        return "IDL:omg.org/CORBA/AliasDef:1.0";
    }
}
