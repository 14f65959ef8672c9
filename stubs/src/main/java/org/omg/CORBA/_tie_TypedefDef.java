/* Stand-in for the ORB's tie classes: the type operation of the ties of named types, forwarded to the delegate. */
package org.omg.CORBA;

public abstract class _tie_TypedefDef extends _tie_Contained {
    protected _tie_TypedefDef(IRObjectOperations delegate, String name) {
        super(delegate, name);
    }

    public TypeCode type() {
        return ((IDLTypeOperations) _tie).type();
    }
}
