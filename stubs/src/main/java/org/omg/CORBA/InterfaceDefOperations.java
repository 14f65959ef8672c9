/* Stand-in for org.omg.CORBA.InterfaceDefOperations: the operations that an InterfaceDef servant implements. */
package org.omg.CORBA;

/**
 * Unlike the standard InterfaceDef, this stub lacks is_a and describe_interface.
 */
public interface InterfaceDefOperations extends ContainerOperations, ContainedOperations, IDLTypeOperations {
    InterfaceDef[] base_interfaces();

    void base_interfaces(InterfaceDef[] base_interfaces);

    boolean forward_declared();

    void forward_declared(boolean forward_declared);

    OperationDef create_operation(String id, String name, VersionSpec version, IDLType result, OperationMode mode, ParameterDescription[] params, ExceptionDef[] exceptions, String[] contexts);

    AttributeDef create_attribute(String id, String name, VersionSpec version, IDLType type, AttributeMode mode);
}
