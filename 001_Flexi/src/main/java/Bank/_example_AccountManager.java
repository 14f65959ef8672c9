/*
 * Servant built on _sk_AccountManager. Each constructor passes an optional object name, or none,
 * to the superclass.
 */
package Bank;

public class _example_AccountManager extends _sk_AccountManager {

	public _example_AccountManager(java.lang.String name) {
		super(name);
	}

	public _example_AccountManager() {
		super();
	}
	public Account open(String name) {
		return null;
	}
} // class _example_AccountManager
