/*
 * Same operations as Flexi Account but without the org.omg.CORBA.Object base, so a class can
 * implement them without being a CORBA object.
 */
package Flexi;

public interface AccountOperations {
	// IDL operations
	String getName ();
	int getId ();
	float deposit (float amount);
	float remitPayment (float amount);
	float getBalance ();
	Claim submitClaim (float amount, String reason, String reference, String notes);
	Claim getCurrentClaim ();
}
