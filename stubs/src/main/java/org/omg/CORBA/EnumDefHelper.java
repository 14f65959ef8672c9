/* Stand-in for org.omg.CORBA.EnumDefHelper: narrows references to EnumDef, and reads and writes them. */
package org.omg.CORBA;

public abstract class EnumDefHelper {
    /** Null for null and for an object that is not a EnumDef. */
    public static EnumDef narrow(org.omg.CORBA.Object obj) {
        return (EnumDef) IRObjectHelper.narrow(obj, EnumDef.class, id());
    }

    public static EnumDef read(org.omg.CORBA.portable.InputStream in) {
        return narrow(in.read_Object());
    }

    public static void write(org.omg.CORBA.portable.OutputStream out, EnumDef value) {
        out.write_Object(value);
    }

    public static String id() {
        return "IDL:omg.org/CORBA/EnumDef:1.0";
    }
}
