/*
 * Remote administration interface to open, look up, close and list Flexi accounts by name.
 */
package Flexi;

public interface Admin extends org.omg.CORBA.Object {
	// IDL operations
	Account openAccount (String name, float initialBalance);
	Account lookupAccount (String name);
	void closeAccount (String name);
	Account[] getAllAccounts ();
}
