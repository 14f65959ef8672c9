/* Stand-in for org.omg.CORBA._tie_InterfaceDef: serves an InterfaceDefOperations object as an InterfaceDef. */
package org.omg.CORBA;

public class _tie_InterfaceDef extends _tie_Container implements InterfaceDef {
    private static final String[] __ids = {
        "IDL:omg.org/CORBA/InterfaceDef:1.0",
        "IDL:omg.org/CORBA/Container:1.0",
        "IDL:omg.org/CORBA/IRObject:1.0",
        "IDL:omg.org/CORBA/Contained:1.0",
        "IDL:omg.org/CORBA/IDLType:1.0"
    };

    public _tie_InterfaceDef(InterfaceDefOperations delegate) {
        this(delegate, null);
    }

    /** A name makes the object bindable by that name once ready. */
    public _tie_InterfaceDef(InterfaceDefOperations delegate, String name) {
        super(delegate, name);
    }

    public String[] _ids() {
        return __ids;
    }

    public InterfaceDef[] base_interfaces() {
        return ((InterfaceDefOperations) _tie).base_interfaces();
    }

    public void base_interfaces(InterfaceDef[] base_interfaces) {
        ((InterfaceDefOperations) _tie).base_interfaces(base_interfaces);
    }

    public boolean forward_declared() {
        return ((InterfaceDefOperations) _tie).forward_declared();
    }

    public void forward_declared(boolean forward_declared) {
        ((InterfaceDefOperations) _tie).forward_declared(forward_declared);
    }

    public OperationDef create_operation(String id, String name, VersionSpec version, IDLType result, OperationMode mode, ParameterDescription[] params, ExceptionDef[] exceptions, String[] contexts) {
        return ((InterfaceDefOperations) _tie).create_operation(id, name, version, result, mode, params, exceptions, contexts);
    }

    public AttributeDef create_attribute(String id, String name, VersionSpec version, IDLType type, AttributeMode mode) {
        return ((InterfaceDefOperations) _tie).create_attribute(id, name, version, type, mode);
    }

    public TypeCode type() {
        return ((IDLTypeOperations) _tie).type();
    }
}
