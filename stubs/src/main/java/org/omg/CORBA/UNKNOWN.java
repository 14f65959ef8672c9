/* Stand-in for org.omg.CORBA.UNKNOWN: the servant raised an exception that is not a CORBA exception. */
package org.omg.CORBA;

public final class UNKNOWN extends SystemException {
    public UNKNOWN(String reason) {
        super(reason);
    }
}
