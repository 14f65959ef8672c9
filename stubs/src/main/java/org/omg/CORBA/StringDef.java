/* Stand-in for org.omg.CORBA.StringDef: a bounded string type in the interface repository. */
package org.omg.CORBA;

public interface StringDef extends StringDefOperations, IDLType {
}
