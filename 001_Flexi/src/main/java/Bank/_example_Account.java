package Bank;

/**
 * Servant on the Account skeleton; the name, if given, goes to the skeleton.
 */
public class _example_Account extends _sk_Account {

	// Constructors

	public _example_Account(java.lang.String name) {
		super(name);
	}

	public _example_Account() {
		super();
	}

	// Methods corresponding to IDL attributes and operations

	public float balance() {
		return 0;
	}
} // class _example_Account
