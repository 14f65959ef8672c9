/* Stand-in for org.omg.CORBA.EnumDefOperations: the operations that an EnumDef servant implements. */
package org.omg.CORBA;

public interface EnumDefOperations extends TypedefDefOperations {
    String[] members();

    void members(String[] members);
}
