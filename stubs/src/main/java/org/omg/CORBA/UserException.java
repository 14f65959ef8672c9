/* Stand-in for org.omg.CORBA.UserException: the checked base of exceptions declared in IDL. */
package org.omg.CORBA;

public abstract class UserException extends Exception {
    protected UserException() {
    }
}
