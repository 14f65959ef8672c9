/* Stand-in for org.omg.CORBA.PrincipalHolder: carries a Principal out of a call. */
package org.omg.CORBA;

public final class PrincipalHolder {
    public Principal value;

    public PrincipalHolder() {
    }
}
