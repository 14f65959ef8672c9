package bankService;

import Bank._sk_Account;

public class Account extends _sk_Account {

    // Constructor that is called from the AccountManager
    public Account(float balance) {
	_balance = balance;
    }

    /**
     * Balance is set only by the constructor; nothing here changes it.
     */
    public float balance() {
	return _balance;
    }

    private float _balance;
}
