/*
 * Remote account interface offering name and id queries, float-valued deposit, remitPayment and
 * getBalance, and claim submission and lookup.
 */
package Flexi;

public interface Account extends org.omg.CORBA.Object {
	// IDL operations
	String getName ();
	int getId ();
	float deposit (float amount);
	float remitPayment (float amount);
	float getBalance ();
	Claim submitClaim (float amount, String reason, String reference, String notes);
	Claim getCurrentClaim ();
}
