/*
 * Servant for Claim on top of _sk_Claim, whose dispatch calls these methods and sends any
 * ClaimException back as a user exception.
 */
package Flexi;

public class _example_Claim extends _sk_Claim
{
  public _example_Claim (final String name)
  {
    super (name);
  }

  public _example_Claim ()
  {
    super ();
  }

  public void accept()
  throws
    Flexi.ClaimException
{
}
public void reject()
  throws
    Flexi.ClaimException
{
}
public void remove()
  throws
    Flexi.ClaimException
{
}
public java.lang.String getStatus()
{
  return null;
  }
}
