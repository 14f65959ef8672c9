/*
 * Holds a Claim reference for out and inout parameters. _read and _write marshal value through
 * ClaimHelper, and _type reports ClaimHelper's TypeCode.
 */
package Flexi;

public final class ClaimHolder implements org.omg.CORBA.portable.Streamable
{
  public Flexi.Claim value;

  public ClaimHolder ()
  {
  }

  public ClaimHolder (final Flexi.Claim initial)
  {
    value = initial;
  }

  public void _read (final org.omg.CORBA.portable.InputStream in)
  {
    value = Flexi.ClaimHelper.read (in);
  }

  public void _write (final org.omg.CORBA.portable.OutputStream out)
  {
    Flexi.ClaimHelper.write (out, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return Flexi.ClaimHelper.type ();
  }
}
