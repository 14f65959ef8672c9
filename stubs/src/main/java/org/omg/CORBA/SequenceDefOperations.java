/* Stand-in for org.omg.CORBA.SequenceDefOperations: the operations that a SequenceDef servant implements. */
package org.omg.CORBA;

public interface SequenceDefOperations extends IDLTypeOperations {
    int bound();

    IDLType element_type_def();
}
