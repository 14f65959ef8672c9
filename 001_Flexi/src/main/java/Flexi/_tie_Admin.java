/*
 * Servant that passes each Admin operation straight to an AdminOperations delegate, letting the
 * skeleton's dispatch reach an implementation that does not extend _sk_Admin.
 */
package Flexi;

public class _tie_Admin extends _sk_Admin
{

  //  Private reference to the implementation object
  private AdminOperations _tie;

  //  Constructor
  public _tie_Admin (final AdminOperations delegate, final String name)
  {
    super (name);
    // The delegate is fixed at construction, and the name, if given, goes to the Skeleton base.
    _tie = delegate;
  }

  public _tie_Admin (final AdminOperations delegate)
  {
    super ();
    _tie = delegate;
  }

  //  Operations
  public Account openAccount(java.lang.String name, float initialDeposit)
{
  return _tie.openAccount( name,  initialDeposit);
}
public Account lookupAccount(java.lang.String name)
{
  return _tie.lookupAccount( name);
}
public void closeAccount(java.lang.String name)
{
  _tie.closeAccount( name);
}
public Account[] getAllAccounts()
{
  return _tie.getAllAccounts();
  }
}
