/*
 * Servant that forwards each Claim operation to a ClaimOperations delegate. A ClaimException from
 * the delegate passes through to _sk_Claim, which writes it to the reply.
 */
package Flexi;

public class _tie_Claim extends _sk_Claim
{

  //  Private reference to the implementation object
  private ClaimOperations _tie;

  //  Constructor
  public _tie_Claim (final ClaimOperations delegate, final String name)
  {
    super (name);
    _tie = delegate;
  }

  public _tie_Claim (final ClaimOperations delegate)
  {
    super ();
    _tie = delegate;
  }

  //  Operations
  public void accept()
    throws
      Flexi.ClaimException
{
  // There is no local handling, so the exception reaches the skeleton's dispatch.
  _tie.accept();
}
public void reject()
  throws
    Flexi.ClaimException
{
  _tie.reject();
}
public void remove()
  throws
    Flexi.ClaimException
{
  _tie.remove();
}
public java.lang.String getStatus()
{
  return _tie.getStatus();
  }
}
