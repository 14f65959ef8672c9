/* Stand-in for org.omg.CORBA._tie_AttributeDef: serves an AttributeDefOperations object as an AttributeDef. */
package org.omg.CORBA;

public class _tie_AttributeDef extends _tie_Contained implements AttributeDef {
    private static final String[] __ids = {
        "IDL:omg.org/CORBA/AttributeDef:1.0",
        "IDL:omg.org/CORBA/Contained:1.0",
        "IDL:omg.org/CORBA/IRObject:1.0"
    };

    public _tie_AttributeDef(AttributeDefOperations delegate) {
        this(delegate, null);
    }

    /** A name makes the object bindable by that name once ready. */
    public _tie_AttributeDef(AttributeDefOperations delegate, String name) {
        super(delegate, name);
    }

    public String[] _ids() {
        return __ids;
    }

    public TypeCode type() {
        return ((AttributeDefOperations) _tie).type();
    }

    public IDLType type_def() {
        return ((AttributeDefOperations) _tie).type_def();
    }

    public AttributeMode mode() {
        return ((AttributeDefOperations) _tie).mode();
    }
}
