/* Stand-in for org.omg.CORBA.BAD_PARAM: an argument was not valid. */
package org.omg.CORBA;

public final class BAD_PARAM extends SystemException {
    public BAD_PARAM(String reason) {
        super(reason);
    }
}
