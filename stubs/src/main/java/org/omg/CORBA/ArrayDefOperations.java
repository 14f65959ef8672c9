/* Stand-in for org.omg.CORBA.ArrayDefOperations: the operations that an ArrayDef servant implements. */
package org.omg.CORBA;

public interface ArrayDefOperations extends IDLTypeOperations {
    int length();

    void length(int length);

    TypeCode element_type();

    IDLType element_type_def();

    void element_type_def(IDLType element_type_def);
}
