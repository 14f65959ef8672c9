/* Stand-in for org.omg.CORBA.IDLTypeOperations: the operations that an IDLType servant implements. */
package org.omg.CORBA;

public interface IDLTypeOperations extends IRObjectOperations {
    TypeCode type();
}
