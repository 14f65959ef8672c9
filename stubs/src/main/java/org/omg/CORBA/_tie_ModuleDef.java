/* Stand-in for org.omg.CORBA._tie_ModuleDef: serves a ModuleDefOperations object as a ModuleDef. */
package org.omg.CORBA;

public class _tie_ModuleDef extends _tie_Container implements ModuleDef {
    private static final String[] __ids = {
        "IDL:omg.org/CORBA/ModuleDef:1.0",
        "IDL:omg.org/CORBA/Container:1.0",
        "IDL:omg.org/CORBA/IRObject:1.0",
        "IDL:omg.org/CORBA/Contained:1.0"
    };

    public _tie_ModuleDef(ModuleDefOperations delegate) {
        this(delegate, null);
    }

    /** A name makes the object bindable by that name once ready. */
    public _tie_ModuleDef(ModuleDefOperations delegate, String name) {
        super(delegate, name);
    }

    public String[] _ids() {
        return __ids;
    }

}
