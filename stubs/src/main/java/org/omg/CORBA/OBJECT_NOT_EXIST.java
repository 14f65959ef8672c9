/* Stand-in for org.omg.CORBA.OBJECT_NOT_EXIST: no such object is ready (unknown object key, or no bind match). */
package org.omg.CORBA;

public final class OBJECT_NOT_EXIST extends SystemException {
    public OBJECT_NOT_EXIST(String reason) {
        super(reason);
    }
}
