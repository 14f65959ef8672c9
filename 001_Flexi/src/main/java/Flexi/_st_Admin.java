/*
 * Client-side proxy for a remote Admin. Each operation builds a request, writes its arguments,
 * invokes it and decodes the reply. Single Account results go through AccountHelper and the array
 * through AccountSequenceHelper. A TRANSIENT failure makes the method call itself with the same
 * arguments, repeating the request.
 */
package Flexi;

public class _st_Admin extends org.omg.CORBA.portable.ObjectImpl
    implements Flexi.Admin 
{

  //  Constructor
  public _st_Admin()
  {
  }

  public String[] _ids()
  {
      return __ids;
  }

  private static String[] __ids =
  {
      "IDL:Flexi/Admin:1.0"
  }
  ;

  //  IDL operations
  public Account openAccount(java.lang.String name, float initialDeposit)
  {
    try 
    {
      org.omg.CORBA.portable.InputStream _instm = null;
      org.omg.CORBA.portable.OutputStream _outstm;
      _outstm = _request ("openAccount", true);
      // name is written before initialDeposit, the order _sk_Admin reads them.
      _outstm.write_string (name);
      _outstm.write_float (initialDeposit);
      _instm = this._invoke (_outstm, null);
      Account _result;
      // The reply holds an Account reference, which AccountHelper decodes.
      _result = AccountHelper.read (_instm);
      return _result;
    }
    catch (org.omg.CORBA.TRANSIENT _ex)
    {
      return openAccount(name, initialDeposit);
    }
  }

  public Account lookupAccount(java.lang.String name)
  {
    try 
    {
      org.omg.CORBA.portable.InputStream _instm = null;
      org.omg.CORBA.portable.OutputStream _outstm;
      _outstm = _request ("lookupAccount", true);
      _outstm.write_string (name);
      _instm = this._invoke (_outstm, null);
      Account _result;
      _result = AccountHelper.read (_instm);
      return _result;
    }
    catch (org.omg.CORBA.TRANSIENT _ex)
    {
      return lookupAccount(name);
    }
  }

  public void closeAccount(java.lang.String name)
  {
    try 
    {
      org.omg.CORBA.portable.InputStream _instm = null;
      org.omg.CORBA.portable.OutputStream _outstm;
      _outstm = _request ("closeAccount", true);
      _outstm.write_string (name);
      // The reply stream is kept in _instm, but nothing is read from it because closeAccount
      // returns no value.
      _instm = this._invoke (_outstm, null);
    }
    catch (org.omg.CORBA.TRANSIENT _ex)
    {
      // Repeats the whole close request on TRANSIENT.
      closeAccount(name);
    }
  }

  public Account[] getAllAccounts()
  {
    try 
    {
      org.omg.CORBA.portable.InputStream _instm = null;
      org.omg.CORBA.portable.OutputStream _outstm;
      _outstm = _request ("getAllAccounts", true);
      _instm = this._invoke (_outstm, null);
      Account _result[];
      _result = AccountSequenceHelper.read (_instm);
      return _result;
    }
    catch (org.omg.CORBA.TRANSIENT _ex)
    {
      // On TRANSIENT the request is sent again and the result of that retry is returned.
      return getAllAccounts();
    }
  }
}
