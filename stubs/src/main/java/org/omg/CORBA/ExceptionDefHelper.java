/* Stand-in for org.omg.CORBA.ExceptionDefHelper: narrows references to ExceptionDef, and reads and writes them. */
package org.omg.CORBA;

public abstract class ExceptionDefHelper {
    /** Null for null and for an object that is not a ExceptionDef. */
    public static ExceptionDef narrow(org.omg.CORBA.Object obj) {
        return (ExceptionDef) IRObjectHelper.narrow(obj, ExceptionDef.class, id());
    }

    public static ExceptionDef read(org.omg.CORBA.portable.InputStream in) {
        return narrow(in.read_Object());
    }

    public static void write(org.omg.CORBA.portable.OutputStream out, ExceptionDef value) {
        out.write_Object(value);
    }

    public static String id() {
        return "IDL:omg.org/CORBA/ExceptionDef:1.0";
    }
}
