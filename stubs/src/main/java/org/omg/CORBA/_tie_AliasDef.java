/* Stand-in for org.omg.CORBA._tie_AliasDef: serves an AliasDefOperations object as an AliasDef. */
package org.omg.CORBA;

public class _tie_AliasDef extends _tie_TypedefDef implements AliasDef {
    private static final String[] __ids = {
        "IDL:omg.org/CORBA/AliasDef:1.0",
        "IDL:omg.org/CORBA/TypedefDef:1.0",
        "IDL:omg.org/CORBA/Contained:1.0",
        "IDL:omg.org/CORBA/IRObject:1.0",
        "IDL:omg.org/CORBA/IDLType:1.0"
    };

    public _tie_AliasDef(AliasDefOperations delegate) {
        this(delegate, null);
    }

    /** A name makes the object bindable by that name once ready. */
    public _tie_AliasDef(AliasDefOperations delegate, String name) {
        super(delegate, name);
    }

    public String[] _ids() {
        return __ids;
    }

    public IDLType original_type_def() {
        return ((AliasDefOperations) _tie).original_type_def();
    }

    public void original_type_def(IDLType original_type_def) {
        ((AliasDefOperations) _tie).original_type_def(original_type_def);
    }
}
