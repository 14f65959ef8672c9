/* Stand-in for org.omg.CORBA.MARSHAL: a request, reply or value could not be encoded or decoded. */
package org.omg.CORBA;

public final class MARSHAL extends SystemException {
    public MARSHAL() {
        super(null);
    }

    public MARSHAL(String reason) {
        super(reason);
    }
}
