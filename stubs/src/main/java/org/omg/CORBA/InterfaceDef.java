/* Stand-in for org.omg.CORBA.InterfaceDef: an IDL interface in the interface repository. */
package org.omg.CORBA;

public interface InterfaceDef extends InterfaceDefOperations, Container, Contained, IDLType {
}
