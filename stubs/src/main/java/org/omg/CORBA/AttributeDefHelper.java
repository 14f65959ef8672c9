/* Stand-in for org.omg.CORBA.AttributeDefHelper: narrows references to AttributeDef, and reads and writes them. */
package org.omg.CORBA;

public abstract class AttributeDefHelper {
    /** Null for null and for an object that is not a AttributeDef. */
    public static AttributeDef narrow(org.omg.CORBA.Object obj) {
        return (AttributeDef) IRObjectHelper.narrow(obj, AttributeDef.class, id());
    }

    public static AttributeDef read(org.omg.CORBA.portable.InputStream in) {
        return narrow(in.read_Object());
    }

    public static void write(org.omg.CORBA.portable.OutputStream out, AttributeDef value) {
        out.write_Object(value);
    }

    public static String id() {
        return "IDL:omg.org/CORBA/AttributeDef:1.0";
    }
}
