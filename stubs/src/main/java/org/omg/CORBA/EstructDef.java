/* Stand-in for org.omg.CORBA.EstructDef: an extensible struct (the ORB's extension: a struct that may have a base) in the interface repository. */
package org.omg.CORBA;

public interface EstructDef extends EstructDefOperations, TypedefDef {
}
