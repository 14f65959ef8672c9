/* Stand-in for org.omg.CORBA.OperationDefOperations: the operations that an OperationDef servant implements. */
package org.omg.CORBA;

public interface OperationDefOperations extends ContainedOperations {
    IDLType result_def();

    ParameterDescription[] params();

    OperationMode mode();

    String[] contexts();

    ExceptionDef[] exceptions();
}
