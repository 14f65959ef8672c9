/* Stand-in for org.omg.CORBA.ConstantDef: a named constant in the interface repository. */
package org.omg.CORBA;

public interface ConstantDef extends ConstantDefOperations, Contained {
}
