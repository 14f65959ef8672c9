/* Stand-in for org.omg.CORBA.ObjectHolder: carries an object reference out of a call. */
package org.omg.CORBA;

public final class ObjectHolder {
    public org.omg.CORBA.Object value;

    public ObjectHolder() {
    }
}
