/*
 * Serves one account over CORBA, holding a name, a float balance and an id taken from a static
 * counter that each construction advances. Balance updates are synchronized, and submitClaim
 * builds a Claim, activates it through the BOA and keeps it as the current claim.
 */
import Flexi._sk_Account;

import org.omg.CORBA.ORB;

public class Account extends _sk_Account {
    Account(String name, float balance) {
	_name = name;
	_balance = balance;
	_accountId = _nextId++;
    }

    public String getName() {
	return _name;
    }
    
    public float getBalance() {
	return _balance;
    }
    
    public int getId() {
	return _accountId;
    }

    public synchronized float deposit(float amount) {
        _balance += amount;
	return _balance;
    }

    public synchronized float remitPayment(float amount) 
    {
	_balance -= amount;
	System.out.println("Remitting $ " + amount + " to " + _name + "\r\n");
	return _balance;
    }

    public Flexi.Claim submitClaim(float amount,
			     String account_number,
			     String explanation,
			     String due_date)
    {
	Claim claim =
	    new Claim(this, 
		      amount,
		      account_number,
		      explanation,
		      due_date);
	
	// The claim is activated before it is stored and returned; any earlier current claim is simply
	// replaced, not released.
	ORB.init().BOA_init().obj_is_ready(claim);
	_current_clm = claim;
	
	System.out.println("***Created a new claim: " + claim);
	return claim;
    }

    public Flexi.Claim getCurrentClaim() {
	return _current_clm;
    }

    public void clearCurrentClaim() {
	_current_clm = null;
    }

    static int _nextId = 1;
    int _accountId;
    String _name;
    float _balance;
    Flexi.Claim _current_clm;    
}
