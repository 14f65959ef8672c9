/*
 * Stand-in for org.omg.CORBA.portable.OutputStream: marshals values into bytes, big-endian,
 * char and octet as one byte, wchar as two, strings and wstrings as a length and UTF-8, object
 * references as their string form ("" for null), TypeCodes and Anys (a TypeCode and the marshalled
 * value) as the interface repository's stubs send them, a Principal (it has no state) as nothing.
 */
package org.omg.CORBA.portable;

import java.nio.charset.StandardCharsets;

public class OutputStream extends java.io.ByteArrayOutputStream {

    public void write_long(int value) {
        write(value >>> 24);
        write(value >>> 16);
        write(value >>> 8);
        write(value);
    }

    public void write_ulong(int value) {
        write_long(value);
    }

    public void write_short(short value) {
        write(value >>> 8);
        write(value);
    }

    public void write_ushort(short value) {
        write_short(value);
    }

    public void write_longlong(long value) {
        write_long((int) (value >>> 32));
        write_long((int) value);
    }

    public void write_ulonglong(long value) {
        write_longlong(value);
    }

    public void write_double(double value) {
        write_longlong(Double.doubleToLongBits(value));
    }

    public void write_char(char value) {
        write(value);
    }

    public void write_wchar(char value) {
        write_short((short) value);
    }

    public void write_octet(byte value) {
        write(value);
    }

    public void write_wstring(String value) {
        write_string(value);
    }

    public void write_float(float value) {
        write_long(Float.floatToIntBits(value));
    }

    public void write_boolean(boolean value) {
        write(value ? 1 : 0);
    }

    public void write_string(String value) {
        byte[] b = value.getBytes(StandardCharsets.UTF_8);
        write_long(b.length);
        write(b, 0, b.length);
    }

    public void write_Object(org.omg.CORBA.Object value) {
        write_string(value == null ? "" : org.omg.CORBA.ORB.init().object_to_string(value));
    }

    public void write_any(org.omg.CORBA.Any value) {
        org.omg.CORBA._st_IRObject.write(this, org.omg.CORBA.Any.class, value);
    }

    public void write_TypeCode(org.omg.CORBA.TypeCode value) {
        org.omg.CORBA._st_IRObject.write(this, org.omg.CORBA.TypeCode.class, value);
    }

    public void write_Principal(org.omg.CORBA.Principal value) {
    }

    /** Reads back what was written so far. */
    public InputStream create_input_stream() {
        return new InputStream(toByteArray());
    }
}
