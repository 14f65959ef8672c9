/* Stand-in for org.omg.CORBA.ExceptionDef: an IDL exception in the interface repository. */
package org.omg.CORBA;

public interface ExceptionDef extends ExceptionDefOperations, Contained {
}
