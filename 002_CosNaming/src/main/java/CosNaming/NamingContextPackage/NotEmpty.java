/*
 * Field-less user exception; NotEmptyHelper marshals it as its repository id alone.
 */
package CosNaming.NamingContextPackage;

final public class NotEmpty extends org.omg.CORBA.UserException {
	public NotEmpty() {
	}
}
