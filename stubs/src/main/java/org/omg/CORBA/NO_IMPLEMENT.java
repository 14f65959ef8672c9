/* Stand-in for org.omg.CORBA.NO_IMPLEMENT: the operation exists but has no implementation here. */
package org.omg.CORBA;

public final class NO_IMPLEMENT extends SystemException {
    public NO_IMPLEMENT() {
        super(null);
    }

    public NO_IMPLEMENT(String reason) {
        super(reason);
    }
}
