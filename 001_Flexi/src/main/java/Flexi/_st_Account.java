/*
 * Client-side proxy for a remote Account. Each operation opens a request with _request, writes its
 * arguments in declaration order, sends it with _invoke and reads the typed result from the reply.
 * Claim results become Claim proxies through ClaimHelper.read. If a call fails with TRANSIENT, the
 * method calls itself with the same arguments, repeating the whole request until it completes or
 * fails another way.
 */
package Flexi;

public class _st_Account extends org.omg.CORBA.portable.ObjectImpl
    implements Flexi.Account 
{

  //  Constructor
  public _st_Account()
  {
  }

  /**
   * Repository ids the proxy reports, held in one static array shared by every instance.
   */
  public String[] _ids()
  {
      return __ids;
  }

  private static String[] __ids =
  {
      "IDL:Flexi/Account:1.0"
  }
  ;

  //  IDL operations
  public java.lang.String getName()
  {
    try 
    {
      org.omg.CORBA.portable.InputStream _instm = null;
      org.omg.CORBA.portable.OutputStream _outstm;
      // true asks for a reply, which is needed because a result is read from it.
      _outstm = _request ("getName", true);
      // The second argument is null because Account operations declare no user exceptions.
      // _st_Claim passes a StringHolder here and checks it instead.
      _instm = this._invoke (_outstm, null);
      java.lang.String _result;
      _result = _instm.read_string();
      return _result;
    }
    catch (org.omg.CORBA.TRANSIENT _ex)
    {
      // Retries by calling the same method again, which sends a fresh request.
      return getName();
    }
  }

  public int getId()
  {
    try 
    {
      org.omg.CORBA.portable.InputStream _instm = null;
      org.omg.CORBA.portable.OutputStream _outstm;
      _outstm = _request ("getId", true);
      _instm = this._invoke (_outstm, null);
      int _result;
      // The int arrives as an IDL long, matching write_long in _sk_Account.
      _result = _instm.read_long();
      return _result;
    }
    catch (org.omg.CORBA.TRANSIENT _ex)
    {
      return getId();
    }
  }

  public float deposit(float amount)
  {
    try 
    {
      org.omg.CORBA.portable.InputStream _instm = null;
      org.omg.CORBA.portable.OutputStream _outstm;
      _outstm = _request ("deposit", true);
      // The argument is written before invoking, and _sk_Account reads exactly one float for
      // deposit.
      _outstm.write_float (amount);
      _instm = this._invoke (_outstm, null);
      float _result;
      _result = _instm.read_float();
      return _result;
    }
    catch (org.omg.CORBA.TRANSIENT _ex)
    {
      return deposit(amount);
    }
  }

  public float remitPayment(float amount)
  {
    try 
    {
      org.omg.CORBA.portable.InputStream _instm = null;
      org.omg.CORBA.portable.OutputStream _outstm;
      _outstm = _request ("remitPayment", true);
      _outstm.write_float (amount);
      _instm = this._invoke (_outstm, null);
      float _result;
      _result = _instm.read_float();
      return _result;
    }
    catch (org.omg.CORBA.TRANSIENT _ex)
    {
      return remitPayment(amount);
    }
  }

  public float getBalance()
  {
    try 
    {
      org.omg.CORBA.portable.InputStream _instm = null;
      org.omg.CORBA.portable.OutputStream _outstm;
      _outstm = _request ("getBalance", true);
      _instm = this._invoke (_outstm, null);
      float _result;
      _result = _instm.read_float();
      return _result;
    }
    catch (org.omg.CORBA.TRANSIENT _ex)
    {
      return getBalance();
    }
  }

  public Claim submitClaim(float amount, java.lang.String description, java.lang.String reference, java.lang.String notes)
  {
    try 
    {
      org.omg.CORBA.portable.InputStream _instm = null;
      org.omg.CORBA.portable.OutputStream _outstm;
      _outstm = _request ("submitClaim", true);
      // The four arguments go in the order _sk_Account reads them: amount, description, reference,
      // notes.
      _outstm.write_float (amount);
      _outstm.write_string (description);
      _outstm.write_string (reference);
      _outstm.write_string (notes);
      _instm = this._invoke (_outstm, null);
      Claim _result;
      // The reply holds an object reference, which ClaimHelper.read wraps in a Claim proxy without
      // an _is_a check.
      _result = ClaimHelper.read (_instm);
      return _result;
    }
    catch (org.omg.CORBA.TRANSIENT _ex)
    {
      return submitClaim(amount, description, reference, notes);
    }
  }

  public Claim getCurrentClaim()
  {
    try 
    {
      org.omg.CORBA.portable.InputStream _instm = null;
      org.omg.CORBA.portable.OutputStream _outstm;
      _outstm = _request ("getCurrentClaim", true);
      _instm = this._invoke (_outstm, null);
      Claim _result;
      _result = ClaimHelper.read (_instm);
      return _result;
    }
    catch (org.omg.CORBA.TRANSIENT _ex)
    {
      return getCurrentClaim();
    }
  }
}
