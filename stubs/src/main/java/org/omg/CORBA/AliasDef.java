/* Stand-in for org.omg.CORBA.AliasDef: an IDL typedef in the interface repository. */
package org.omg.CORBA;

public interface AliasDef extends AliasDefOperations, TypedefDef {
}
