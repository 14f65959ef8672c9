/*
 * Servant for Account built on _sk_Account, whose dispatch calls these methods and marshals what
 * they return. The name given to the constructor reaches the Skeleton base, and the no-argument
 * constructor passes null.
 */
package Flexi;

public class _example_Account extends _sk_Account
{
  public _example_Account (final String name)
  {
    super (name);
  }

  public _example_Account ()
  {
    super ();
  }

  public java.lang.String getName()
{
  return null;
}
public int getId()
{
  return 0;
}
public float deposit(float amount)
{
  return (float) 0.0;
}
public float remitPayment(float amount)
{
  return (float) 0.0;
}
public float getBalance()
{
  return (float) 0.0;
}
public Claim submitClaim(float amount, java.lang.String description, java.lang.String reference, java.lang.String notes)
{
  return null;
}
public Claim getCurrentClaim()
{
  return null;
  }
}
