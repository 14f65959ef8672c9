/*
 * Admin operations without the CORBA Object base, for implementation classes.
 */
package Flexi;

public interface AdminOperations {
	// IDL operations
	Account openAccount (String name, float initialBalance);
	Account lookupAccount (String name);
	void closeAccount (String name);
	Account[] getAllAccounts ();
}
