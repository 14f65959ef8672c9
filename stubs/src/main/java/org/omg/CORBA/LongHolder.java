/* Stand-in for org.omg.CORBA.LongHolder: carries a long long or unsigned long long out of a call. */
package org.omg.CORBA;

public final class LongHolder {
    public long value;

    public LongHolder() {
    }
}
