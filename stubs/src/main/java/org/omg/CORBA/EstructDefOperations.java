/* Stand-in for org.omg.CORBA.EstructDefOperations: the operations that an EstructDef servant implements. */
package org.omg.CORBA;

public interface EstructDefOperations extends TypedefDefOperations {
    EstructDef base_def();

    void base_def(EstructDef base_def);

    StructMember[] members();

    void members(StructMember[] members);
}
