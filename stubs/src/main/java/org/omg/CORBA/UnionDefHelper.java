/* Stand-in for org.omg.CORBA.UnionDefHelper: narrows references to UnionDef, and reads and writes them. */
package org.omg.CORBA;

public abstract class UnionDefHelper {
    /** Null for null and for an object that is not a UnionDef. */
    public static UnionDef narrow(org.omg.CORBA.Object obj) {
        return (UnionDef) IRObjectHelper.narrow(obj, UnionDef.class, id());
    }

    public static UnionDef read(org.omg.CORBA.portable.InputStream in) {
        return narrow(in.read_Object());
    }

    public static void write(org.omg.CORBA.portable.OutputStream out, UnionDef value) {
        out.write_Object(value);
    }

    public static String id() {
        return "IDL:omg.org/CORBA/UnionDef:1.0";
    }
}
