/* Stand-in for org.omg.CORBA._tie_OperationDef: serves an OperationDefOperations object as an OperationDef. */
package org.omg.CORBA;

public class _tie_OperationDef extends _tie_Contained implements OperationDef {
    private static final String[] __ids = {
        "IDL:omg.org/CORBA/OperationDef:1.0",
        "IDL:omg.org/CORBA/Contained:1.0",
        "IDL:omg.org/CORBA/IRObject:1.0"
    };

    public _tie_OperationDef(OperationDefOperations delegate) {
        this(delegate, null);
    }

    /** A name makes the object bindable by that name once ready. */
    public _tie_OperationDef(OperationDefOperations delegate, String name) {
        super(delegate, name);
    }

    public String[] _ids() {
        return __ids;
    }

    public IDLType result_def() {
        return ((OperationDefOperations) _tie).result_def();
    }

    public ParameterDescription[] params() {
        return ((OperationDefOperations) _tie).params();
    }

    public OperationMode mode() {
        return ((OperationDefOperations) _tie).mode();
    }

    public String[] contexts() {
        return ((OperationDefOperations) _tie).contexts();
    }

    public ExceptionDef[] exceptions() {
        return ((OperationDefOperations) _tie).exceptions();
    }
}
