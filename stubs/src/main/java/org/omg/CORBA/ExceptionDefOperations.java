/* Stand-in for org.omg.CORBA.ExceptionDefOperations: the operations that an ExceptionDef servant implements. */
package org.omg.CORBA;

public interface ExceptionDefOperations extends ContainedOperations {
    TypeCode type();

    StructMember[] members();

    void members(StructMember[] members);
}
