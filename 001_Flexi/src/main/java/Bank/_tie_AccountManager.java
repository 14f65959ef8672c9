/*
 * Tie servant that forwards open to the AccountManagerOperations object given at construction. The
 * optional name goes to _sk_AccountManager.
 */
package Bank;

public class _tie_AccountManager extends _sk_AccountManager {
	private AccountManagerOperations _delegate;
	public _tie_AccountManager(AccountManagerOperations delegate, java.lang.String name) {
		super(name);
		_delegate = delegate;
	}

	public _tie_AccountManager(AccountManagerOperations delegate) {
		super();
		_delegate = delegate;
	}
	public Account open(String name) {
		return _delegate.open(name);
	}
} // class _tie_AccountManager
