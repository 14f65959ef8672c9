/* Stand-in for org.omg.CORBA.ContainerOperations: the operations that a Container servant implements. */
package org.omg.CORBA;

/**
 * Unlike the standard Container, this stub declares no lookup_name or describe_contents.
 */
public interface ContainerOperations extends IRObjectOperations {
    Contained lookup(String search_name);

    Contained[] contents(DefinitionKind limit_type, boolean exclude_inherited);

    ModuleDef create_module(String id, String name, VersionSpec version);

    InterfaceDef create_interface(String id, String name, VersionSpec version, InterfaceDef[] base_interfaces);

    StructDef create_struct(String id, String name, VersionSpec version, StructMember[] members);

    EstructDef create_estruct(String id, String name, VersionSpec version, EstructDef base_def, StructMember[] members);

    ExceptionDef create_exception(String id, String name, VersionSpec version, StructMember[] members);

    UnionDef create_union(String id, String name, VersionSpec version, IDLType discriminator_type, UnionMember[] members);

    EnumDef create_enum(String id, String name, VersionSpec version, String[] members);

    AliasDef create_alias(String id, String name, VersionSpec version, IDLType original_type);

    ConstantDef create_constant(String id, String name, VersionSpec version, IDLType type, Any value);

    void traverse(org.omg.CORBA.Object visitor);
}
