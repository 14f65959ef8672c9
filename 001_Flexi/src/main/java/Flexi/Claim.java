/*
 * Remote claim interface: accept, reject and remove can throw ClaimException, and getStatus
 * returns a string.
 */
package Flexi;

public interface Claim extends org.omg.CORBA.Object {
	// IDL operations
	void accept () throws ClaimException;
	void reject () throws ClaimException;
	void remove () throws ClaimException;
	String getStatus ();
}
