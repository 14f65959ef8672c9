/* Stand-in for the ORB's tie classes: the type operation of the ties of anonymous types, forwarded to the delegate. */
package org.omg.CORBA;

public abstract class _tie_IDLType extends _tie_IRObject {
    protected _tie_IDLType(IRObjectOperations delegate, String name) {
        super(delegate, name);
    }

    public TypeCode type() {
        return ((IDLTypeOperations) _tie).type();
    }
}
