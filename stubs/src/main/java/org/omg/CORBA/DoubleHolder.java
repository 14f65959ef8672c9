/* Stand-in for org.omg.CORBA.DoubleHolder: carries a double out of a call. */
package org.omg.CORBA;

public final class DoubleHolder {
    public double value;

    public DoubleHolder() {
    }
}
