/* Stand-in for org.omg.CORBA.BAD_TYPECODE: an Any holds another type than the one asked for. */
package org.omg.CORBA;

public final class BAD_TYPECODE extends SystemException {
    public BAD_TYPECODE() {
        super(null);
    }

    public BAD_TYPECODE(String reason) {
        super(reason);
    }
}
