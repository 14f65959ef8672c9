/* Stand-in for org.omg.CORBA.PrimitiveDefOperations: the operations that a PrimitiveDef servant implements. */
package org.omg.CORBA;

public interface PrimitiveDefOperations extends IDLTypeOperations {
    PrimitiveKind kind();
}
