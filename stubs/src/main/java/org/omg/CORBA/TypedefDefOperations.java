/* Stand-in for org.omg.CORBA.TypedefDefOperations: the operations that a TypedefDef servant implements. */
package org.omg.CORBA;

public interface TypedefDefOperations extends ContainedOperations, IDLTypeOperations {
}
