/*
 * Servant for Admin on top of _sk_Admin. The skeleton's dispatch calls these methods, and a
 * constructor name goes to the Skeleton base.
 */
package Flexi;

public class _example_Admin extends _sk_Admin
{
  public _example_Admin (final String name)
  {
    super (name);
  }

  public _example_Admin ()
  {
    super ();
  }

  public Account openAccount(java.lang.String name, float initialDeposit)
{
  return null;
}
public Account lookupAccount(java.lang.String name)
{
  return null;
}
public void closeAccount(java.lang.String name)
{
}
public Account[] getAllAccounts()
{
  return null;
  }
}
