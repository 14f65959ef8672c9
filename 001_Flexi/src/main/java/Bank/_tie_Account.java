package Bank;

/**
 * Skeleton that forwards each call to an AccountOperations object instead of implementing it.
 */
public class _tie_Account extends _sk_Account {
	private AccountOperations _delegate;
	public _tie_Account(AccountOperations delegate, java.lang.String name) {
		super(name);
		_delegate = delegate;
	}

	public _tie_Account(AccountOperations delegate) {
		super();
		_delegate = delegate;
	}

	// Methods corresponding to IDL attributes and operations

	public float balance() {
		return _delegate.balance();
	}
} // class _tie_Account
