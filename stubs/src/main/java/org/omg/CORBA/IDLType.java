/* Stand-in for org.omg.CORBA.IDLType: a definition that is a type in the interface repository. */
package org.omg.CORBA;

public interface IDLType extends IDLTypeOperations, IRObject {
}
