/* Stand-in for org.omg.CORBA.AnyHolder: carries an any out of a call. */
package org.omg.CORBA;

public final class AnyHolder {
    public Any value;

    public AnyHolder() {
    }
}
