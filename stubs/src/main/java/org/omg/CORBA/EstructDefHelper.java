/* Stand-in for org.omg.CORBA.EstructDefHelper: narrows references to EstructDef, and reads and writes them. */
package org.omg.CORBA;

public abstract class EstructDefHelper {
    /** Null for null and for an object that is not a EstructDef. */
    public static EstructDef narrow(org.omg.CORBA.Object obj) {
        return (EstructDef) IRObjectHelper.narrow(obj, EstructDef.class, id());
    }

    public static EstructDef read(org.omg.CORBA.portable.InputStream in) {
        return narrow(in.read_Object());
    }

    public static void write(org.omg.CORBA.portable.OutputStream out, EstructDef value) {
        out.write_Object(value);
    }

    public static String id() {
        return "IDL:omg.org/CORBA/EstructDef:1.0";
    }
}
