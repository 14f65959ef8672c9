/* Stand-in for org.omg.CORBA.ModuleDefHelper: narrows references to ModuleDef, and reads and writes them. */
package org.omg.CORBA;

public abstract class ModuleDefHelper {
    /** Null for null and for an object that is not a ModuleDef. */
    public static ModuleDef narrow(org.omg.CORBA.Object obj) {
        return (ModuleDef) IRObjectHelper.narrow(obj, ModuleDef.class, id());
    }

    public static ModuleDef read(org.omg.CORBA.portable.InputStream in) {
        return narrow(in.read_Object());
    }

    public static void write(org.omg.CORBA.portable.OutputStream out, ModuleDef value) {
        out.write_Object(value);
    }

    public static String id() {
        return "IDL:omg.org/CORBA/ModuleDef:1.0";
    }
}
