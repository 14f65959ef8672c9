/* Stand-in for org.omg.CORBA.Container: a definition that holds others (repository, module, interface) in the interface repository. */
package org.omg.CORBA;

public interface Container extends ContainerOperations, IRObject {
}
