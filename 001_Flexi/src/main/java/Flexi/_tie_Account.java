/*
 * Servant that forwards every Account operation to an AccountOperations object, so the
 * implementation need not extend _sk_Account. The skeleton's dispatch calls these methods, which
 * return the delegate's results unchanged.
 */
package Flexi;

public class _tie_Account extends _sk_Account
{

  //  Private reference to the implementation object
  private AccountOperations _tie;

  //  Constructor
  public _tie_Account (final AccountOperations delegate, final String name)
  {
    super (name);
    // The delegate is set only in the constructors and never replaced. A null delegate makes every
    // operation throw NullPointerException.
    _tie = delegate;
  }

  public _tie_Account (final AccountOperations delegate)
  {
    super ();
    _tie = delegate;
  }

  //  Operations
  public java.lang.String getName()
{
  return _tie.getName();
}
public int getId()
{
  return _tie.getId();
}
public float deposit(float amount)
{
  return _tie.deposit(amount);
}
public float remitPayment(float amount)
{
  return _tie.remitPayment(amount);
}
public float getBalance()
{
  return _tie.getBalance();
}
public Claim submitClaim(float amount, java.lang.String description, java.lang.String reference, java.lang.String notes)
{
  return _tie.submitClaim( amount,  description,  reference,  notes);
}
public Claim getCurrentClaim()
{
  return _tie.getCurrentClaim();
  }
}
