/* Stand-in for org.omg.CORBA.TypeCodePackage.BadKind: the TypeCode's kind has no such data. */
package org.omg.CORBA.TypeCodePackage;

public final class BadKind extends org.omg.CORBA.UserException {
    public BadKind() {
    }
}
