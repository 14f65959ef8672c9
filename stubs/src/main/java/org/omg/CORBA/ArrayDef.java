/* Stand-in for org.omg.CORBA.ArrayDef: an array type in the interface repository. */
package org.omg.CORBA;

public interface ArrayDef extends ArrayDefOperations, IDLType {
}
