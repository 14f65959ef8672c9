/* Stand-in for org.omg.CORBA.StructDefHelper: narrows references to StructDef, and reads and writes them. */
package org.omg.CORBA;

public abstract class StructDefHelper {
    /** Null for null and for an object that is not a StructDef. */
    public static StructDef narrow(org.omg.CORBA.Object obj) {
        return (StructDef) IRObjectHelper.narrow(obj, StructDef.class, id());
    }

    public static StructDef read(org.omg.CORBA.portable.InputStream in) {
        return narrow(in.read_Object());
    }

    public static void write(org.omg.CORBA.portable.OutputStream out, StructDef value) {
        out.write_Object(value);
    }

    public static String id() {
        return "IDL:omg.org/CORBA/StructDef:1.0";
    }
}
