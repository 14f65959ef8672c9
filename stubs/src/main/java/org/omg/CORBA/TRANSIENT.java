/* Stand-in for org.omg.CORBA.TRANSIENT: the server could not be reached for now (the stubs retry on it). */
package org.omg.CORBA;

public final class TRANSIENT extends SystemException {
    public TRANSIENT(String reason) {
        super(reason);
    }
}
