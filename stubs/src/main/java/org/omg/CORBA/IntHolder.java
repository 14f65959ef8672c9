/* Stand-in for org.omg.CORBA.IntHolder: carries a long or unsigned long out of a call. */
package org.omg.CORBA;

public final class IntHolder {
    public int value;

    public IntHolder() {
    }
}
