/* Stand-in for org.omg.CORBA.StructDef: an IDL struct in the interface repository. */
package org.omg.CORBA;

public interface StructDef extends StructDefOperations, TypedefDef {
}
