/* Stand-in for org.omg.CORBA.Repository: the outermost container, which also makes the anonymous types in the interface repository. */
package org.omg.CORBA;

public interface Repository extends RepositoryOperations, Container {
}
