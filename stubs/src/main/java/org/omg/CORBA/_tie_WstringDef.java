/* Stand-in for org.omg.CORBA._tie_WstringDef: serves a WstringDefOperations object as a WstringDef. */
package org.omg.CORBA;

public class _tie_WstringDef extends _tie_IDLType implements WstringDef {
    private static final String[] __ids = {
        "IDL:omg.org/CORBA/WstringDef:1.0",
        "IDL:omg.org/CORBA/IDLType:1.0",
        "IDL:omg.org/CORBA/IRObject:1.0"
    };

    public _tie_WstringDef(WstringDefOperations delegate) {
        this(delegate, null);
    }

    /** A name makes the object bindable by that name once ready. */
    public _tie_WstringDef(WstringDefOperations delegate, String name) {
        super(delegate, name);
    }

    public String[] _ids() {
        return __ids;
    }

    public int bound() {
        return ((WstringDefOperations) _tie).bound();
    }
}
