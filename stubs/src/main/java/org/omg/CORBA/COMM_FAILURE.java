/* Stand-in for org.omg.CORBA.COMM_FAILURE: the connection to the server failed. */
package org.omg.CORBA;

public final class COMM_FAILURE extends SystemException {
    public COMM_FAILURE(String reason) {
        super(reason);
    }
}
