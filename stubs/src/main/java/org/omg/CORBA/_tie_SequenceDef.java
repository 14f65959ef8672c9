/* Stand-in for org.omg.CORBA._tie_SequenceDef: serves a SequenceDefOperations object as a SequenceDef. */
package org.omg.CORBA;

public class _tie_SequenceDef extends _tie_IDLType implements SequenceDef {
    private static final String[] __ids = {
        "IDL:omg.org/CORBA/SequenceDef:1.0",
        "IDL:omg.org/CORBA/IDLType:1.0",
        "IDL:omg.org/CORBA/IRObject:1.0"
    };

    public _tie_SequenceDef(SequenceDefOperations delegate) {
        this(delegate, null);
    }

    /** A name makes the object bindable by that name once ready. */
    public _tie_SequenceDef(SequenceDefOperations delegate, String name) {
        super(delegate, name);
    }

    public String[] _ids() {
        return __ids;
    }

    public int bound() {
        return ((SequenceDefOperations) _tie).bound();
    }

    public IDLType element_type_def() {
        return ((SequenceDefOperations) _tie).element_type_def();
    }
}
