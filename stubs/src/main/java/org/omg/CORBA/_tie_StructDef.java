/* Stand-in for org.omg.CORBA._tie_StructDef: serves a StructDefOperations object as a StructDef. */
package org.omg.CORBA;

public class _tie_StructDef extends _tie_TypedefDef implements StructDef {
    private static final String[] __ids = {
        "IDL:omg.org/CORBA/StructDef:1.0",
        "IDL:omg.org/CORBA/TypedefDef:1.0",
        "IDL:omg.org/CORBA/Contained:1.0",
        "IDL:omg.org/CORBA/IRObject:1.0",
        "IDL:omg.org/CORBA/IDLType:1.0"
    };

    public _tie_StructDef(StructDefOperations delegate) {
        this(delegate, null);
    }

    /** A name makes the object bindable by that name once ready. */
    public _tie_StructDef(StructDefOperations delegate, String name) {
        super(delegate, name);
    }

    public String[] _ids() {
        return __ids;
    }

    public StructMember[] members() {
        return ((StructDefOperations) _tie).members();
    }

    public void members(StructMember[] members) {
        ((StructDefOperations) _tie).members(members);
    }
}
