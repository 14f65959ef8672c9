/* Stand-in for org.omg.CORBA.StringHolder: carries a string out of a call. */
package org.omg.CORBA;

public final class StringHolder {
    public String value;

    public StringHolder() {
    }
}
