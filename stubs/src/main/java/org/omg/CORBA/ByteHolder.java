/* Stand-in for org.omg.CORBA.ByteHolder: carries an octet out of a call. */
package org.omg.CORBA;

public final class ByteHolder {
    public byte value;

    public ByteHolder() {
    }
}
