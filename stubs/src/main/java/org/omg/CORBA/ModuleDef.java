/* Stand-in for org.omg.CORBA.ModuleDef: an IDL module in the interface repository. */
package org.omg.CORBA;

public interface ModuleDef extends ModuleDefOperations, Container, Contained {
}
