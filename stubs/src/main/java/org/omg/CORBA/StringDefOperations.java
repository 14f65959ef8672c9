/* Stand-in for org.omg.CORBA.StringDefOperations: the operations that a StringDef servant implements. */
package org.omg.CORBA;

public interface StringDefOperations extends IDLTypeOperations {
    int bound();
}
