/* Stand-in for org.omg.CORBA.EnumDef: an IDL enum in the interface repository. */
package org.omg.CORBA;

public interface EnumDef extends EnumDefOperations, TypedefDef {
}
