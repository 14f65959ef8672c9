/* Stand-in for org.omg.CORBA.UnionDefOperations: the operations that a UnionDef servant implements. */
package org.omg.CORBA;

public interface UnionDefOperations extends TypedefDefOperations {
    TypeCode discriminator_type();

    IDLType discriminator_type_def();

    void discriminator_type_def(IDLType discriminator_type_def);

    UnionMember[] members();

    void members(UnionMember[] members);
}
