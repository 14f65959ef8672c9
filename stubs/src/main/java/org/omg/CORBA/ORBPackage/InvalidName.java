/* Stand-in for org.omg.CORBA.ORBPackage.InvalidName: the ORB knows no initial service of that name. */
package org.omg.CORBA.ORBPackage;

public final class InvalidName extends org.omg.CORBA.UserException {
    public InvalidName() {
    }
}
