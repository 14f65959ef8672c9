/* Stand-in for org.omg.CORBA.TypeCodePackage.Bounds: a member index past the TypeCode's members. */
package org.omg.CORBA.TypeCodePackage;

public final class Bounds extends org.omg.CORBA.UserException {
    public Bounds() {
    }
}
