/*
 * Stand-in for org.omg.CORBA.Any: a value of any IDL type, kept as its TypeCode and its marshalled
 * bytes. toString() prints the value as read by its TypeCode.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public final class Any {
    private TypeCode _type = ORB.init().get_primitive_tc(TCKind.tk_null);
    private byte[] _value = new byte[0];

    Any() {
    }

    public TypeCode type() {
        return _type;
    }

    public OutputStream create_output_stream() {
        return new OutputStream();
    }

    public InputStream create_input_stream() {
        return new InputStream(_value);
    }

    /** Takes the rest of the stream as the value of the given type. */
    public void read_value(InputStream in, TypeCode type) {
        _value = in.readAllBytes();
        _type = type;
    }

    public String toString() {
        return text(_type, create_input_stream());
    }

    private static String text(TypeCode tc, InputStream in) {
        StringBuffer s = new StringBuffer();
        switch (tc.kind.value()) {
        case TCKind._tk_string:
            return "\"" + in.read_string() + "\"";
        case TCKind._tk_long:
            return String.valueOf(in.read_long());
        case TCKind._tk_ulong:
            return Integer.toUnsignedString(in.read_ulong());
        case TCKind._tk_float:
            return String.valueOf(in.read_float());
        case TCKind._tk_boolean:
            return String.valueOf(in.read_boolean());
        case TCKind._tk_objref:
            return String.valueOf(in.read_Object());
        case TCKind._tk_enum:
            return tc.member_names[in.read_long()];
        case TCKind._tk_alias:
            return text(tc.content, in);
        case TCKind._tk_sequence:
            for (int i = 0, n = in.read_long(); i < n; i++)
                s.append(i == 0 ? "" : ", ").append(text(tc.content, in));
            return "{" + s + "}";
        case TCKind._tk_except:
            in.read_string();   // the repository id written ahead of the members
            // fall through
        case TCKind._tk_struct:
            for (int i = 0; i < tc.member_names.length; i++)
                s.append(i == 0 ? "" : ", ").append(tc.member_names[i]).append('=')
                    .append(text(tc.member_types[i], in));
            return tc.name + "{" + s + "}";
        default:
            return "";
        }
    }
}
