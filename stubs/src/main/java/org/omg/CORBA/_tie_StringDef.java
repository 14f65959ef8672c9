/* Stand-in for org.omg.CORBA._tie_StringDef: serves a StringDefOperations object as a StringDef. */
package org.omg.CORBA;

public class _tie_StringDef extends _tie_IDLType implements StringDef {
    private static final String[] __ids = {
        "IDL:omg.org/CORBA/StringDef:1.0",
        "IDL:omg.org/CORBA/IDLType:1.0",
        "IDL:omg.org/CORBA/IRObject:1.0"
    };

    public _tie_StringDef(StringDefOperations delegate) {
        this(delegate, null);
    }

    /** A name makes the object bindable by that name once ready. */
    public _tie_StringDef(StringDefOperations delegate, String name) {
        super(delegate, name);
    }

    public String[] _ids() {
        return __ids;
    }

    public int bound() {
        return ((StringDefOperations) _tie).bound();
    }
}
