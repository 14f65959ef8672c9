/* Stand-in for the ORB's tie classes: the IDLType operations of a tie, forwarded to its delegate. */
package org.omg.CORBA;

public abstract class _tie_IDLType extends _tie_IRObject implements IDLType {
    protected _tie_IDLType(IRObjectOperations delegate, String name) {
        super(delegate, name);
    }

    public TypeCode type() {
        return ((IDLTypeOperations) _tie).type();
    }
}
