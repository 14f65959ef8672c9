/* Stand-in for org.omg.CORBA.portable.Streamable: what a Holder implements. */
package org.omg.CORBA.portable;

public interface Streamable {
    void _read(InputStream in);

    void _write(OutputStream out);

    org.omg.CORBA.TypeCode _type();
}
