/*
 * Stand-in for org.omg.CORBA.Any: a value of any IDL type, kept as its TypeCode and its marshalled
 * bytes. toString() prints the value as read by its TypeCode, a primitive as its IDL literal
 * (strings and chars quoted, with newline, backslash and quotes escaped).
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Holds a value as its TypeCode plus the bytes the stub's OutputStream wrote. Each insert_ method
 * marshals into a fresh stream and reads it back through read_value, and each extract_ method
 * checks the kind before reading. Unlike the library's Any, which is abstract and comes from an
 * ORB, this class is final and only code in its package can construct it.
 */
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
        // In this stub the bytes are taken without being checked against the TypeCode, while the
        // library's read_value throws MARSHAL when the value does not match the type.
        _value = in.readAllBytes();
        _type = type;
    }

    /** Same type and same marshalled value. */
    boolean equal(Any any) {
        return _type.equal(any._type) && java.util.Arrays.equals(_value, any._value);
    }

    private void insert(TCKind kind, OutputStream out) {
        read_value(out.create_input_stream(), ORB.init().get_primitive_tc(kind));
    }

    /** The value's stream, if it is of that kind. */
    private InputStream extract(TCKind kind) {
        if (_type.kind != kind)
            throw new BAD_OPERATION("The Any holds a " + _type + ", not a "
                                    + ORB.init().get_primitive_tc(kind));
        return create_input_stream();
    }

    public void insert_short(short value) {
        OutputStream out = create_output_stream();
        out.write_short(value);
        insert(TCKind.tk_short, out);
    }

    public short extract_short() {
        return extract(TCKind.tk_short).read_short();
    }

    public void insert_ushort(short value) {
        OutputStream out = create_output_stream();
        out.write_ushort(value);
        insert(TCKind.tk_ushort, out);
    }

    public short extract_ushort() {
        return extract(TCKind.tk_ushort).read_ushort();
    }

    public void insert_long(int value) {
        OutputStream out = create_output_stream();
        out.write_long(value);
        insert(TCKind.tk_long, out);
    }

    public int extract_long() {
        return extract(TCKind.tk_long).read_long();
    }

    public void insert_ulong(int value) {
        OutputStream out = create_output_stream();
        out.write_ulong(value);
        insert(TCKind.tk_ulong, out);
    }

    public int extract_ulong() {
        return extract(TCKind.tk_ulong).read_ulong();
    }

    public void insert_longlong(long value) {
        OutputStream out = create_output_stream();
        out.write_longlong(value);
        insert(TCKind.tk_longlong, out);
    }

    public long extract_longlong() {
        return extract(TCKind.tk_longlong).read_longlong();
    }

    public void insert_ulonglong(long value) {
        OutputStream out = create_output_stream();
        out.write_ulonglong(value);
        insert(TCKind.tk_ulonglong, out);
    }

    public long extract_ulonglong() {
        return extract(TCKind.tk_ulonglong).read_ulonglong();
    }

    public void insert_float(float value) {
        OutputStream out = create_output_stream();
        out.write_float(value);
        insert(TCKind.tk_float, out);
    }

    public float extract_float() {
        return extract(TCKind.tk_float).read_float();
    }

    public void insert_double(double value) {
        OutputStream out = create_output_stream();
        out.write_double(value);
        insert(TCKind.tk_double, out);
    }

    public double extract_double() {
        return extract(TCKind.tk_double).read_double();
    }

    public void insert_boolean(boolean value) {
        OutputStream out = create_output_stream();
        out.write_boolean(value);
        insert(TCKind.tk_boolean, out);
    }

    public boolean extract_boolean() {
        return extract(TCKind.tk_boolean).read_boolean();
    }

    public void insert_char(char value) {
        OutputStream out = create_output_stream();
        out.write_char(value);
        insert(TCKind.tk_char, out);
    }

    public char extract_char() {
        return extract(TCKind.tk_char).read_char();
    }

    public void insert_wchar(char value) {
        OutputStream out = create_output_stream();
        out.write_wchar(value);
        insert(TCKind.tk_wchar, out);
    }

    public char extract_wchar() {
        return extract(TCKind.tk_wchar).read_wchar();
    }

    public void insert_octet(byte value) {
        OutputStream out = create_output_stream();
        out.write_octet(value);
        insert(TCKind.tk_octet, out);
    }

    public byte extract_octet() {
        return extract(TCKind.tk_octet).read_octet();
    }

    public void insert_string(String value) {
        OutputStream out = create_output_stream();
        out.write_string(value);
        insert(TCKind.tk_string, out);
    }

    public String extract_string() {
        return extract(TCKind.tk_string).read_string();
    }

    public void insert_wstring(String value) {
        OutputStream out = create_output_stream();
        out.write_wstring(value);
        insert(TCKind.tk_wstring, out);
    }

    public String extract_wstring() {
        return extract(TCKind.tk_wstring).read_wstring();
    }

    public String toString() {
        return text(_type, create_input_stream());
    }

    /** As IDL and Java write it in a literal: newline, backslash and quotes escaped. */
    private static String escape(String s) {
        return s.replace("\\", "\\\\").replace("\n", "\\n").replace("\"", "\\\"").replace("'", "\\'");
    }

    private static String text(TypeCode tc, InputStream in) {
        StringBuffer s = new StringBuffer();
        switch (tc.kind.value()) {
        case TCKind._tk_string:
            return "\"" + escape(in.read_string()) + "\"";
        case TCKind._tk_wstring:
            return "\"" + escape(in.read_wstring()) + "\"";
        case TCKind._tk_char:
            return "'" + escape(String.valueOf(in.read_char())) + "'";
        case TCKind._tk_wchar:
            return "'" + escape(String.valueOf(in.read_wchar())) + "'";
        case TCKind._tk_short:
            return String.valueOf(in.read_short());
        case TCKind._tk_ushort:
            return String.valueOf(in.read_ushort() & 0xffff);
        case TCKind._tk_long:
            return String.valueOf(in.read_long());
        case TCKind._tk_ulong:
            return Integer.toUnsignedString(in.read_ulong());
        case TCKind._tk_longlong:
            return String.valueOf(in.read_longlong());
        case TCKind._tk_ulonglong:
            return Long.toUnsignedString(in.read_ulonglong());
        case TCKind._tk_octet:
            return String.valueOf(in.read_octet() & 0xff);
        case TCKind._tk_float:
            return String.valueOf(in.read_float());
        case TCKind._tk_double:
            return String.valueOf(in.read_double());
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
