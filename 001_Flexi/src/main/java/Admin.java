/*
 * Keeps the accounts served over CORBA in a Hashtable keyed by name. openAccount creates,
 * activates and stores an Account, and a repeated name replaces the earlier entry. Lookup, close
 * and listing read or change that table.
 */
import Flexi._sk_Admin;

import java.util.Enumeration;
import java.util.Hashtable;

import org.omg.CORBA.ORB;

public class Admin extends _sk_Admin {
    Admin(String name) {
        super(name);

        _name = name;
        _accounts = new Hashtable();
    }

    public Flexi.Account openAccount(String name, float balance) 
    {
	Account account = new Account(name, balance);

	ORB.init().BOA_init().obj_is_ready(account);

	_accounts.put(name,account);

	System.out.println("Created a new account: " + account);

	return account;
    }

    public Flexi.Account lookupAccount(String name) {
	return (Account) _accounts.get(name);
    }

    public void closeAccount(String name) {
	_accounts.remove(name);
    }

    public Flexi.Account[] getAllAccounts() {
	// The array is sized from the table first, then filled in the table's enumeration order, not
	// the order accounts were opened.
	Flexi.Account[] result = new Flexi.Account[_accounts.size()];
	int i=0;

	Enumeration e = _accounts.elements();
	while(e.hasMoreElements())
	    result[i++] = (Flexi.Account) e.nextElement();

	return result;
    }

    Hashtable _accounts;
    String _name;
}
