/* Stand-in for org.omg.CORBA._tie_EnumDef: serves an EnumDefOperations object as an EnumDef. */
package org.omg.CORBA;

public class _tie_EnumDef extends _tie_TypedefDef implements EnumDef {
    private static final String[] __ids = {
        "IDL:omg.org/CORBA/EnumDef:1.0",
        "IDL:omg.org/CORBA/TypedefDef:1.0",
        "IDL:omg.org/CORBA/Contained:1.0",
        "IDL:omg.org/CORBA/IRObject:1.0",
        "IDL:omg.org/CORBA/IDLType:1.0"
    };

    public _tie_EnumDef(EnumDefOperations delegate) {
        this(delegate, null);
    }

    /** A name makes the object bindable by that name once ready. */
    public _tie_EnumDef(EnumDefOperations delegate, String name) {
        super(delegate, name);
    }

    public String[] _ids() {
        return __ids;
    }

    public String[] members() {
        return ((EnumDefOperations) _tie).members();
    }

    public void members(String[] members) {
        ((EnumDefOperations) _tie).members(members);
    }
}
