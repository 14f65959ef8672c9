/* Stand-in for the ORB's tie classes: the TypedefDef operations of a tie, forwarded to its delegate. */
package org.omg.CORBA;

public abstract class _tie_TypedefDef extends _tie_Contained implements TypedefDef {
    protected _tie_TypedefDef(IRObjectOperations delegate, String name) {
        super(delegate, name);
    }

    public TypeCode type() {
        return ((IDLTypeOperations) _tie).type();
    }
}
