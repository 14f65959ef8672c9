/* Stand-in for org.omg.CORBA.WstringDef: a bounded wide string type in the interface repository. */
package org.omg.CORBA;

public interface WstringDef extends WstringDefOperations, IDLType {
}
