/* Stand-in for org.omg.CORBA.BooleanHolder: carries a boolean out of a call. */
package org.omg.CORBA;

public final class BooleanHolder {
    public boolean value;

    public BooleanHolder() {
    }
}
