/*
 * Stand-in for the ORB's tie classes: the Container operations of the ties of containers, forwarded
 * to the delegate. It builds on the Contained ones for modules and interfaces; the repository's
 * tie is no Contained, and its callers never reach those.
 */
package org.omg.CORBA;

public abstract class _tie_Container extends _tie_Contained {
    protected _tie_Container(IRObjectOperations delegate, String name) {
        super(delegate, name);
    }

    public Contained lookup(String search_name) {
        return ((ContainerOperations) _tie).lookup(search_name);
    }

    public Contained[] contents(DefinitionKind limit_type, boolean exclude_inherited) {
        return ((ContainerOperations) _tie).contents(limit_type, exclude_inherited);
    }

    public ModuleDef create_module(String id, String name, VersionSpec version) {
        return ((ContainerOperations) _tie).create_module(id, name, version);
    }

    public InterfaceDef create_interface(String id, String name, VersionSpec version, InterfaceDef[] base_interfaces) {
        return ((ContainerOperations) _tie).create_interface(id, name, version, base_interfaces);
    }

    public StructDef create_struct(String id, String name, VersionSpec version, StructMember[] members) {
        return ((ContainerOperations) _tie).create_struct(id, name, version, members);
    }

    public EstructDef create_estruct(String id, String name, VersionSpec version, EstructDef base_def, StructMember[] members) {
        return ((ContainerOperations) _tie).create_estruct(id, name, version, base_def, members);
    }

    public ExceptionDef create_exception(String id, String name, VersionSpec version, StructMember[] members) {
        return ((ContainerOperations) _tie).create_exception(id, name, version, members);
    }

    public UnionDef create_union(String id, String name, VersionSpec version, IDLType discriminator_type, UnionMember[] members) {
        return ((ContainerOperations) _tie).create_union(id, name, version, discriminator_type, members);
    }

    public EnumDef create_enum(String id, String name, VersionSpec version, String[] members) {
        return ((ContainerOperations) _tie).create_enum(id, name, version, members);
    }

    public AliasDef create_alias(String id, String name, VersionSpec version, IDLType original_type) {
        return ((ContainerOperations) _tie).create_alias(id, name, version, original_type);
    }

    public ConstantDef create_constant(String id, String name, VersionSpec version, IDLType type, Any value) {
        return ((ContainerOperations) _tie).create_constant(id, name, version, type, value);
    }

    public void traverse(org.omg.CORBA.Object visitor) {
        ((ContainerOperations) _tie).traverse(visitor);
    }
}
