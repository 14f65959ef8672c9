/* Stand-in for org.omg.CORBA.SequenceDefOperations: the operations that a SequenceDef servant implements. */
package org.omg.CORBA;

public interface SequenceDefOperations extends IDLTypeOperations {
    int bound();

    void bound(int bound);

    TypeCode element_type();

    IDLType element_type_def();

    void element_type_def(IDLType element_type_def);
}
