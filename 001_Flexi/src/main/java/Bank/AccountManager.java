/*
 * Remote manager interface whose open returns a Bank.Account for a name.
 */
package Bank;

public interface AccountManager extends org.omg.CORBA.Object {
	// IDL operations
	Account open (String name);
}
