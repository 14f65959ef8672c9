/* Stand-in for org.omg.CORBA.ArrayDefOperations: the operations that an ArrayDef servant implements. */
package org.omg.CORBA;

public interface ArrayDefOperations extends IDLTypeOperations {
    int length();

    IDLType element_type_def();
}
