/* Stand-in for org.omg.CORBA._tie_ArrayDef: serves an ArrayDefOperations object as an ArrayDef. */
package org.omg.CORBA;

public class _tie_ArrayDef extends _tie_IDLType implements ArrayDef {
    private static final String[] __ids = {
        "IDL:omg.org/CORBA/ArrayDef:1.0",
        "IDL:omg.org/CORBA/IDLType:1.0",
        "IDL:omg.org/CORBA/IRObject:1.0"
    };

    public _tie_ArrayDef(ArrayDefOperations delegate) {
        this(delegate, null);
    }

    /** A name makes the object bindable by that name once ready. */
    public _tie_ArrayDef(ArrayDefOperations delegate, String name) {
        super(delegate, name);
    }

    public String[] _ids() {
        return __ids;
    }

    public int length() {
        return ((ArrayDefOperations) _tie).length();
    }

    public IDLType element_type_def() {
        return ((ArrayDefOperations) _tie).element_type_def();
    }
}
