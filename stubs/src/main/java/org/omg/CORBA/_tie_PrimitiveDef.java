/* Stand-in for org.omg.CORBA._tie_PrimitiveDef: serves a PrimitiveDefOperations object as a PrimitiveDef. */
package org.omg.CORBA;

public class _tie_PrimitiveDef extends _tie_IDLType implements PrimitiveDef {
    private static final String[] __ids = {
        "IDL:omg.org/CORBA/PrimitiveDef:1.0",
        "IDL:omg.org/CORBA/IDLType:1.0",
        "IDL:omg.org/CORBA/IRObject:1.0"
    };

    public _tie_PrimitiveDef(PrimitiveDefOperations delegate) {
        this(delegate, null);
    }

    /** A name makes the object bindable by that name once ready. */
    public _tie_PrimitiveDef(PrimitiveDefOperations delegate, String name) {
        super(delegate, name);
    }

    public String[] _ids() {
        return __ids;
    }

    public PrimitiveKind kind() {
        return ((PrimitiveDefOperations) _tie).kind();
    }
}
