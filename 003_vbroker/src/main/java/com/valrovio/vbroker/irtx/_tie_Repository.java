/*
 * Tie servant that serves a RepositoryOperations delegate as an irtx Repository. The standard
 * Repository calls go through the CORBA _tie_Repository superclass, and the five extra operations
 * forward directly to the same delegate kept in _tie.
 */
package com.valrovio.vbroker.irtx;

/**
 * Serves a RepositoryOperations object as a Repository, forwarding each call; bindable as an
 * org.omg.CORBA.Repository too.
 */
public class _tie_Repository extends org.omg.CORBA._tie_Repository implements Repository
{

  //  Private reference to the implementation object
  private RepositoryOperations _tie;

  /**
   * Most derived id first, then the ids it extends, so the servant answers as both the irtx and
   * the standard Repository.
   */
  private static String[] __ids =
  {
      "IDL:valrovio.com/irtx/Repository:1.0",
      "IDL:omg.org/CORBA/Repository:1.0",
      "IDL:omg.org/CORBA/Container:1.0",
      "IDL:omg.org/CORBA/IRObject:1.0"
  }
  ;

  //  Constructor
  public _tie_Repository (final RepositoryOperations delegate, final String name)
  {
    super (delegate, name);
    // Kept here with the RepositoryOperations type so that begin, commit, rollback and the id
    // calls can reach the delegate.
    _tie = delegate;
  }

  public _tie_Repository (final RepositoryOperations delegate)
  {
    super (delegate);
    _tie = delegate;
  }

  public String[] _ids()
  {
    return __ids;
  }

  //  Operations
  public boolean begin()
{
  return _tie.begin();
}
public boolean commit()
{
  return _tie.commit();
}
public boolean rollback()
{
  return _tie.rollback();
}
public void private_add_id(org.omg.CORBA.Contained contained)
{
  _tie.private_add_id( contained);
}
public void private_remove_id(org.omg.CORBA.Contained contained)
{
  _tie.private_remove_id( contained);
  }
}
