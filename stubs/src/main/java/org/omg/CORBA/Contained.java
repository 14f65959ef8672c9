/* Stand-in for org.omg.CORBA.Contained: a definition that has a name within its container in the interface repository. */
package org.omg.CORBA;

public interface Contained extends ContainedOperations, IRObject {
}
