/* Stand-in for org.omg.CORBA.PrimitiveDef: a primitive type (long, string, Object, ...) in the interface repository. */
package org.omg.CORBA;

public interface PrimitiveDef extends PrimitiveDefOperations, IDLType {
}
