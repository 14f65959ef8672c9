/* Stand-in for org.omg.CORBA.ShortHolder: carries a short or unsigned short out of a call. */
package org.omg.CORBA;

public final class ShortHolder {
    public short value;

    public ShortHolder() {
    }
}
