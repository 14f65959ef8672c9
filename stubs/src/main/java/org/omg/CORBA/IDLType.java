/* Stand-in for org.omg.CORBA.IDLType: an interface-repository type definition (a type only here). */
package org.omg.CORBA;

public interface IDLType extends org.omg.CORBA.Object {
}
