/* Stand-in for org.omg.CORBA.WstringDefOperations: the operations that a WstringDef servant implements. */
package org.omg.CORBA;

public interface WstringDefOperations extends IDLTypeOperations {
    int bound();
}
