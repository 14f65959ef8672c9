/* Stand-in for org.omg.CORBA._tie_ExceptionDef: serves an ExceptionDefOperations object as an ExceptionDef. */
package org.omg.CORBA;

public class _tie_ExceptionDef extends _tie_Contained implements ExceptionDef {
    private static final String[] __ids = {
        "IDL:omg.org/CORBA/ExceptionDef:1.0",
        "IDL:omg.org/CORBA/Contained:1.0",
        "IDL:omg.org/CORBA/IRObject:1.0"
    };

    public _tie_ExceptionDef(ExceptionDefOperations delegate) {
        this(delegate, null);
    }

    /** A name makes the object bindable by that name once ready. */
    public _tie_ExceptionDef(ExceptionDefOperations delegate, String name) {
        super(delegate, name);
    }

    public String[] _ids() {
        return __ids;
    }

    public TypeCode type() {
        return ((ExceptionDefOperations) _tie).type();
    }

    public StructMember[] members() {
        return ((ExceptionDefOperations) _tie).members();
    }

    public void members(StructMember[] members) {
        ((ExceptionDefOperations) _tie).members(members);
    }
}
