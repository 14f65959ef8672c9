/* Stand-in for org.omg.CORBA.OperationDef: an operation of an interface in the interface repository. */
package org.omg.CORBA;

public interface OperationDef extends OperationDefOperations, Contained {
}
