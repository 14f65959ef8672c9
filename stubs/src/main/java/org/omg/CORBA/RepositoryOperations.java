/* Stand-in for org.omg.CORBA.RepositoryOperations: the operations that a Repository servant implements. */
package org.omg.CORBA;

public interface RepositoryOperations extends ContainerOperations {
    Contained lookup_id(String search_id);

    PrimitiveDef get_primitive(PrimitiveKind kind);

    StringDef create_string(int bound);

    WstringDef create_wstring(int bound);

    SequenceDef create_sequence(int bound, IDLType element_type);

    ArrayDef create_array(int length, IDLType element_type);
}
