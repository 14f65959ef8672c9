/* Stand-in for org.omg.CORBA.portable.InputStream: reads back what OutputStream wrote. */
package org.omg.CORBA.portable;

import java.nio.charset.StandardCharsets;

/**
 * Unlike the public class, which is abstract over java.io.InputStream and leaves encoding to each
 * ORB, this stub reads one byte array.
 */
public class InputStream extends java.io.ByteArrayInputStream {

    public InputStream(byte[] data) {
        super(data);
    }

    /** Position of the next n bytes, which are then taken. */
    private int take(int n) {
        if (n < 0 || count - pos < n)
            throw new org.omg.CORBA.MARSHAL("Read past the end of the data");
        pos += n;
        return pos - n;
    }

    public int read_long() {
        int p = take(4);
        return (buf[p] << 24) | ((buf[p + 1] & 255) << 16) | ((buf[p + 2] & 255) << 8) | (buf[p + 3] & 255);
    }

    public int read_ulong() {
        return read_long();
    }

    public short read_short() {
        int p = take(2);
        return (short) ((buf[p] << 8) | (buf[p + 1] & 255));
    }

    public short read_ushort() {
        return read_short();
    }

    public long read_longlong() {
        return ((long) read_long() << 32) | (read_long() & 0xffffffffL);
    }

    public long read_ulonglong() {
        return read_longlong();
    }

    public double read_double() {
        return Double.longBitsToDouble(read_longlong());
    }

    public char read_char() {
        return (char) (buf[take(1)] & 255);
    }

    public char read_wchar() {
        return (char) read_short();
    }

    public byte read_octet() {
        return buf[take(1)];
    }

    public String read_wstring() {
        return read_string();
    }

    public float read_float() {
        return Float.intBitsToFloat(read_long());
    }

    public boolean read_boolean() {
        return buf[take(1)] != 0;
    }

    public String read_string() {
        int n = read_long();
        return new String(buf, take(n), n, StandardCharsets.UTF_8);
    }

    public org.omg.CORBA.Object read_Object() {
        String ior = read_string();
        return ior.length() == 0 ? null : org.omg.CORBA.ORB.init().string_to_object(ior);
    }

    public org.omg.CORBA.Any read_any() {
        return (org.omg.CORBA.Any) org.omg.CORBA._st_IRObject.read(this, org.omg.CORBA.Any.class);
    }

    public org.omg.CORBA.TypeCode read_TypeCode() {
        return (org.omg.CORBA.TypeCode) org.omg.CORBA._st_IRObject.read(this, org.omg.CORBA.TypeCode.class);
    }

    /**
     * The public class throws NO_IMPLEMENT; this stub reads nothing and returns an empty
     * Principal.
     */
    public org.omg.CORBA.Principal read_Principal() {
        return new org.omg.CORBA.Principal() {
        };
    }
}
