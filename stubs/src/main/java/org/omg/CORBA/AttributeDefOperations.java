/* Stand-in for org.omg.CORBA.AttributeDefOperations: the operations that an AttributeDef servant implements. */
package org.omg.CORBA;

public interface AttributeDefOperations extends ContainedOperations {
    TypeCode type();

    IDLType type_def();

    AttributeMode mode();
}
