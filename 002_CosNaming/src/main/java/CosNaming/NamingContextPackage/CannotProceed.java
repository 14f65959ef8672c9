/*
 * Field-less user exception; CannotProceedHelper marshals it as its repository id alone.
 */
package CosNaming.NamingContextPackage;

final public class CannotProceed extends org.omg.CORBA.UserException {
	public CannotProceed() {
	}
}
