/* Stand-in for org.omg.CORBA.ModuleDefOperations: the operations that a ModuleDef servant implements. */
package org.omg.CORBA;

public interface ModuleDefOperations extends ContainerOperations, ContainedOperations {
}
