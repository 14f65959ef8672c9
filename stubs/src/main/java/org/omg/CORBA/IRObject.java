/* Stand-in for org.omg.CORBA.IRObject: the base of every object in the interface repository. */
package org.omg.CORBA;

public interface IRObject extends IRObjectOperations, org.omg.CORBA.Object {
}
