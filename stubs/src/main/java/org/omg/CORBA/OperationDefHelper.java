/* Stand-in for org.omg.CORBA.OperationDefHelper: narrows references to OperationDef, and reads and writes them. */
package org.omg.CORBA;

public abstract class OperationDefHelper {
    /** Null for null and for an object that is not a OperationDef. */
    public static OperationDef narrow(org.omg.CORBA.Object obj) {
        return (OperationDef) IRObjectHelper.narrow(obj, OperationDef.class, id());
    }

    public static OperationDef read(org.omg.CORBA.portable.InputStream in) {
        return narrow(in.read_Object());
    }

    public static void write(org.omg.CORBA.portable.OutputStream out, OperationDef value) {
        out.write_Object(value);
    }

    public static String id() {
        return "IDL:omg.org/CORBA/OperationDef:1.0";
    }
}
