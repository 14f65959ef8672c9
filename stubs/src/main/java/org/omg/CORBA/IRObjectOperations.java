/* Stand-in for org.omg.CORBA.IRObjectOperations: the operations that an IRObject servant implements. */
package org.omg.CORBA;

public interface IRObjectOperations {
    DefinitionKind def_kind();

    void destroy();
}
