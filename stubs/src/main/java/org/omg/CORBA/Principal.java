/* Stand-in for org.omg.CORBA.Principal: the identity of a caller; only the type is named (java2idl maps it to IDL Principal). */
package org.omg.CORBA;

public abstract class Principal {
}
