/* Stand-in for org.omg.CORBA.BAD_OPERATION: the object has no such operation. */
package org.omg.CORBA;

public final class BAD_OPERATION extends SystemException {
    public BAD_OPERATION(String reason) {
        super(reason);
    }
}
