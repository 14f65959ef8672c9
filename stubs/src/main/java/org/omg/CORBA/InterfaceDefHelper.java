/* Stand-in for org.omg.CORBA.InterfaceDefHelper: narrows references to InterfaceDef, and reads and writes them. */
package org.omg.CORBA;

public abstract class InterfaceDefHelper {
    /** Null for null and for an object that is not a InterfaceDef. */
    public static InterfaceDef narrow(org.omg.CORBA.Object obj) {
        return (InterfaceDef) IRObjectHelper.narrow(obj, InterfaceDef.class, id());
    }

    public static InterfaceDef read(org.omg.CORBA.portable.InputStream in) {
        return narrow(in.read_Object());
    }

    public static void write(org.omg.CORBA.portable.OutputStream out, InterfaceDef value) {
        out.write_Object(value);
    }

    public static String id() {
        return "IDL:omg.org/CORBA/InterfaceDef:1.0";
    }
}
