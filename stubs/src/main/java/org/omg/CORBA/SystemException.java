/* Stand-in for org.omg.CORBA.SystemException: the unchecked base of the ORB's standard exceptions. */
package org.omg.CORBA;

public abstract class SystemException extends RuntimeException {
    protected SystemException(String reason) {
        super(reason);
    }
}
