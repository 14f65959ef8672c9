/* Stand-in for org.omg.CORBA._tie_ConstantDef: serves a ConstantDefOperations object as a ConstantDef. */
package org.omg.CORBA;

public class _tie_ConstantDef extends _tie_Contained implements ConstantDef {
    private static final String[] __ids = {
        "IDL:omg.org/CORBA/ConstantDef:1.0",
        "IDL:omg.org/CORBA/Contained:1.0",
        "IDL:omg.org/CORBA/IRObject:1.0"
    };

    public _tie_ConstantDef(ConstantDefOperations delegate) {
        this(delegate, null);
    }

    /** A name makes the object bindable by that name once ready. */
    public _tie_ConstantDef(ConstantDefOperations delegate, String name) {
        super(delegate, name);
    }

    public String[] _ids() {
        return __ids;
    }

    public TypeCode type() {
        return ((ConstantDefOperations) _tie).type();
    }

    public IDLType type_def() {
        return ((ConstantDefOperations) _tie).type_def();
    }

    public void type_def(IDLType type_def) {
        ((ConstantDefOperations) _tie).type_def(type_def);
    }

    public Any value() {
        return ((ConstantDefOperations) _tie).value();
    }

    public void value(Any value) {
        ((ConstantDefOperations) _tie).value(value);
    }
}
