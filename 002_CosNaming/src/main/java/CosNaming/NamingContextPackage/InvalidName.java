/*
 * Field-less user exception; InvalidNameHelper marshals it as its repository id alone.
 */
package CosNaming.NamingContextPackage;

final public class InvalidName extends org.omg.CORBA.UserException {
	public InvalidName() {
	}
}
