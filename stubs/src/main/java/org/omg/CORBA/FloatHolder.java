/* Stand-in for org.omg.CORBA.FloatHolder: carries a float out of a call. */
package org.omg.CORBA;

public final class FloatHolder {
    public float value;

    public FloatHolder() {
    }
}
