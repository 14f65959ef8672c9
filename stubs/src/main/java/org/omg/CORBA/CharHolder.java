/* Stand-in for org.omg.CORBA.CharHolder: carries a char or wchar out of a call. */
package org.omg.CORBA;

public final class CharHolder {
    public char value;

    public CharHolder() {
    }
}
