/* Stand-in for org.omg.CORBA.TypeCodeHolder: carries a TypeCode out of a call. */
package org.omg.CORBA;

public final class TypeCodeHolder {
    public TypeCode value;

    public TypeCodeHolder() {
    }
}
