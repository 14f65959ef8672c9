/* Stand-in for org.omg.CORBA._tie_EstructDef: serves an EstructDefOperations object as an EstructDef. */
package org.omg.CORBA;

public class _tie_EstructDef extends _tie_TypedefDef implements EstructDef {
    private static final String[] __ids = {
        "IDL:omg.org/CORBA/EstructDef:1.0",
        "IDL:omg.org/CORBA/TypedefDef:1.0",
        "IDL:omg.org/CORBA/Contained:1.0",
        "IDL:omg.org/CORBA/IRObject:1.0",
        "IDL:omg.org/CORBA/IDLType:1.0"
    };

    public _tie_EstructDef(EstructDefOperations delegate) {
        this(delegate, null);
    }

    /** A name makes the object bindable by that name once ready. */
    public _tie_EstructDef(EstructDefOperations delegate, String name) {
        super(delegate, name);
    }

    public String[] _ids() {
        return __ids;
    }

    public EstructDef base_def() {
        return ((EstructDefOperations) _tie).base_def();
    }

    public void base_def(EstructDef base_def) {
        ((EstructDefOperations) _tie).base_def(base_def);
    }

    public StructMember[] members() {
        return ((EstructDefOperations) _tie).members();
    }

    public void members(StructMember[] members) {
        ((EstructDefOperations) _tie).members(members);
    }
}
