/* Stand-in for org.omg.CORBA.UnionDef: an IDL union in the interface repository. */
package org.omg.CORBA;

public interface UnionDef extends UnionDefOperations, TypedefDef {
}
