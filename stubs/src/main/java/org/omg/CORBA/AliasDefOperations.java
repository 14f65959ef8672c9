/* Stand-in for org.omg.CORBA.AliasDefOperations: the operations that an AliasDef servant implements. */
package org.omg.CORBA;

public interface AliasDefOperations extends TypedefDefOperations {
    IDLType original_type_def();

    void original_type_def(IDLType original_type_def);
}
