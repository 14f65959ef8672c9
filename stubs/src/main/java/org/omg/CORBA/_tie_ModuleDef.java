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

    public String id() {
        return ((ContainedOperations) _tie).id();
    }

    public String name() {
        return ((ContainedOperations) _tie).name();
    }

    public VersionSpec version() {
        return ((ContainedOperations) _tie).version();
    }

    public Container defined_in() {
        return ((ContainedOperations) _tie).defined_in();
    }

    public String absolute_name() {
        return ((ContainedOperations) _tie).absolute_name();
    }

    public Repository containing_repository() {
        return ((ContainedOperations) _tie).containing_repository();
    }

    public String comment() {
        return ((ContainedOperations) _tie).comment();
    }

    public void comment(String comment) {
        ((ContainedOperations) _tie).comment(comment);
    }

    public String file_name() {
        return ((ContainedOperations) _tie).file_name();
    }

    public void file_name(String file_name) {
        ((ContainedOperations) _tie).file_name(file_name);
    }

    public void visit(org.omg.CORBA.Object visitor) {
        ((ContainedOperations) _tie).visit(visitor);
    }
}
