/* Stand-in for org.omg.CORBA.StructDefOperations: the operations that a StructDef servant implements. */
package org.omg.CORBA;

public interface StructDefOperations extends TypedefDefOperations {
    StructMember[] members();

    void members(StructMember[] members);
}
