/* Stand-in for org.omg.CORBA.ConstantDefOperations: the operations that a ConstantDef servant implements. */
package org.omg.CORBA;

public interface ConstantDefOperations extends ContainedOperations {
    TypeCode type();

    IDLType type_def();

    void type_def(IDLType type_def);

    Any value();

    void value(Any value);
}
