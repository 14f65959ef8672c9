package Bank;

/**
 * Plain operations; _tie_AccountManager forwards open calls to an implementation of this.
 */
public interface AccountManagerOperations {
	// IDL operations
	Account open (String name);
}
