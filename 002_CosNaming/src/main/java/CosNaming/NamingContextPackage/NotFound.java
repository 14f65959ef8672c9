/*
 * Field-less user exception; NotFoundHelper marshals it as its repository id alone.
 */
package CosNaming.NamingContextPackage;

final public class NotFound extends org.omg.CORBA.UserException {
	public NotFound() {
	}
}
