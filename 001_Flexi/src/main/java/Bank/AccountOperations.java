package Bank;

/**
 * Plain operations; _tie_Account forwards balance calls to an implementation of this.
 */
public interface AccountOperations {
	// IDL operations
	float balance ();
}
