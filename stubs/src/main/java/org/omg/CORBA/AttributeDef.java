/* Stand-in for org.omg.CORBA.AttributeDef: an attribute of an interface in the interface repository. */
package org.omg.CORBA;

public interface AttributeDef extends AttributeDefOperations, Contained {
}
