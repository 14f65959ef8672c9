/*
 * Field-less user exception; AlreadyBoundHelper marshals it as its repository id alone.
 */
package CosNaming.NamingContextPackage;

final public class AlreadyBound extends org.omg.CORBA.UserException {
	public AlreadyBound() {
	}
}
