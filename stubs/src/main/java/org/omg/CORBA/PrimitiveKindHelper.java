/* Stand-in for org.omg.CORBA.PrimitiveKindHelper: the PrimitiveKind enum's TypeCode, and PrimitiveKind values in Anys. */
package org.omg.CORBA;

import org.omg.CORBA.portable.OutputStream;

/**
 * Unlike the Java SE helper, this one has no extract or read, so a PrimitiveKind can be put into
 * an Any here but not taken back out.
 */
public abstract class PrimitiveKindHelper {
    private static TypeCode _type;

    public static void insert(Any any, PrimitiveKind value) {
        OutputStream out = any.create_output_stream();
        write(out, value);
        any.read_value(out.create_input_stream(), type());
    }

    public static void write(OutputStream out, PrimitiveKind value) {
        out.write_ulong(value.value());
    }

    /** An enum TypeCode whose members are named in PrimitiveKind's order. */
    public static synchronized TypeCode type() {
        if (_type == null) {
            String[] names = {"pk_null", "pk_void", "pk_short", "pk_long", "pk_ushort", "pk_ulong",
                "pk_float", "pk_double", "pk_boolean", "pk_char", "pk_octet", "pk_any", "pk_TypeCode",
                "pk_Principal", "pk_string", "pk_objref", "pk_longlong", "pk_ulonglong",
                "pk_longdouble", "pk_wchar", "pk_wstring"};
            _type = ORB.init().create_enum_tc(id(), "PrimitiveKind", names);
        }
        return _type;
    }

    public static String id() {
        return "IDL:omg.org/CORBA/PrimitiveKind:1.0";
    }
}
