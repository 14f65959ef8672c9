/* Stand-in for org.omg.CORBA.TypedefDef: a named type in the interface repository. */
package org.omg.CORBA;

public interface TypedefDef extends TypedefDefOperations, Contained, IDLType {
}
