/* Stand-in for org.omg.CORBA.ConstantDefHelper: narrows references to ConstantDef, and reads and writes them. */
package org.omg.CORBA;

public abstract class ConstantDefHelper {
    /** Null for null and for an object that is not a ConstantDef. */
    public static ConstantDef narrow(org.omg.CORBA.Object obj) {
        return (ConstantDef) IRObjectHelper.narrow(obj, ConstantDef.class, id());
    }

    public static ConstantDef read(org.omg.CORBA.portable.InputStream in) {
        return narrow(in.read_Object());
    }

    public static void write(org.omg.CORBA.portable.OutputStream out, ConstantDef value) {
        out.write_Object(value);
    }

    public static String id() {
        return "IDL:omg.org/CORBA/ConstantDef:1.0";
    }
}
