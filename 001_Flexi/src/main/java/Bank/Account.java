package Bank;

/**
 * Remote account object; clients obtain one through AccountHelper narrow, bind or read.
 */
public interface Account extends org.omg.CORBA.Object {
	// IDL operations
	float balance ();
}
