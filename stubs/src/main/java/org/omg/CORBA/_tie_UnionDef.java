/* Stand-in for org.omg.CORBA._tie_UnionDef: serves a UnionDefOperations object as a UnionDef. */
package org.omg.CORBA;

public class _tie_UnionDef extends _tie_TypedefDef implements UnionDef {
    private static final String[] __ids = {
        "IDL:omg.org/CORBA/UnionDef:1.0",
        "IDL:omg.org/CORBA/TypedefDef:1.0",
        "IDL:omg.org/CORBA/Contained:1.0",
        "IDL:omg.org/CORBA/IRObject:1.0",
        "IDL:omg.org/CORBA/IDLType:1.0"
    };

    public _tie_UnionDef(UnionDefOperations delegate) {
        this(delegate, null);
    }

    /** A name makes the object bindable by that name once ready. */
    public _tie_UnionDef(UnionDefOperations delegate, String name) {
        super(delegate, name);
    }

    public String[] _ids() {
        return __ids;
    }

    public TypeCode discriminator_type() {
        return ((UnionDefOperations) _tie).discriminator_type();
    }

    public IDLType discriminator_type_def() {
        return ((UnionDefOperations) _tie).discriminator_type_def();
    }

    public void discriminator_type_def(IDLType discriminator_type_def) {
        ((UnionDefOperations) _tie).discriminator_type_def(discriminator_type_def);
    }

    public UnionMember[] members() {
        return ((UnionDefOperations) _tie).members();
    }

    public void members(UnionMember[] members) {
        ((UnionDefOperations) _tie).members(members);
    }
}
