/* Stand-in for org.omg.CORBA.INTERNAL: an error inside the ORB or a service. */
package org.omg.CORBA;

public final class INTERNAL extends SystemException {
    public INTERNAL() {
        super(null);
    }

    public INTERNAL(String reason) {
        super(reason);
    }
}
