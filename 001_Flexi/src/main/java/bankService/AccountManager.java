/*
 * Returns one account object per name, creating each on its first open with a random balance,
 * registering it with the ORB and caching it for later calls.
 */
package bankService;

import Bank._sk_AccountManager;

import java.util.Dictionary;
import java.util.Hashtable;
import java.util.Random;

import org.omg.CORBA.ORB;

public class AccountManager extends _sk_AccountManager {

    public AccountManager(String name) {
	super(name);
    }

    public Bank.Account open(String name) {
	Bank.Account a = (Bank.Account) _accounts.get(name); 
	if (a == null) { // create a new account
	    // For example, nextInt 123456 keeps 23456 cents, which gives a balance of 234.56.
	    float balance = (Math.abs(_random.nextInt()) % 100000) / 100f;
	    a = new Account(balance);
	    System.out.println("Created " + name + "'s account: " + a);
	    ORB.init().BOA_init().obj_is_ready(a);  // Go on-line
	    _accounts.put(name, a);
	}
	return a;
    }

    private Dictionary _accounts = new Hashtable();
    private Random _random = new Random();
}
