/*
 * Turns each BindingIterator call into a named request, sends it through _invoke and unpacks the
 * reply. No user-exception id holder is passed, because none of these operations declares one. On
 * TRANSIENT every method calls itself with the same arguments, which rebuilds the request from
 * scratch.
 */
package CosNaming;

/**
 * Client stub for BindingIterator; reads each reply in the order _sk_BindingIterator writes it.
 */
public class _st_BindingIterator extends org.omg.CORBA.portable.ObjectImpl
    implements CosNaming.BindingIterator
{

  //  Constructor
  public _st_BindingIterator()
  {
  }

  public String[] _ids()
  {
      return __ids;
  }

  private static String[] __ids =
  {
      "IDL:omg.org/CosNaming/BindingIterator:1.0"
  }
  ;

  //  IDL operations
  public boolean next_one(CosNaming.BindingHolder b)
  {
    try 
    {
      org.omg.CORBA.portable.InputStream _instm = null;
      org.omg.CORBA.portable.OutputStream _outstm;
      // true asks the ORB to expect a reply, which every operation here reads or at least waits
      // for.
      _outstm = _request ("next_one", true);
      _instm = this._invoke (_outstm, null);
      // The result comes first, then the out parameter.
      boolean _result;
      _result = _instm.read_boolean();
      b.value = CosNaming.BindingHelper.read (_instm);
      return _result;
    }
    catch (org.omg.CORBA.TRANSIENT _ex)
    {
      return next_one(b);
    }
  }

  public boolean next_n(int how_many, CosNaming.BindingListHolder bl)
  {
    try 
    {
      org.omg.CORBA.portable.InputStream _instm = null;
      org.omg.CORBA.portable.OutputStream _outstm;
      _outstm = _request ("next_n", true);
      // how_many goes out as an unsigned long, so a negative int is sent as a large unsigned
      // count.
      _outstm.write_ulong(how_many);
      _instm = this._invoke (_outstm, null);
      boolean _result;
      _result = _instm.read_boolean();
      // The holder is overwritten even when the result is false, so callers should check the
      // boolean before using bl.value.
      bl.value = CosNaming.BindingListHelper.read (_instm);
      return _result;
    }
    catch (org.omg.CORBA.TRANSIENT _ex)
    {
      return next_n(how_many, bl);
    }
  }

  public void destroy()
  {
    try 
    {
      org.omg.CORBA.portable.InputStream _instm = null;
      org.omg.CORBA.portable.OutputStream _outstm;
      _outstm = _request ("destroy", true);
      _instm = this._invoke (_outstm, null);
    }
    catch (org.omg.CORBA.TRANSIENT _ex)
    {
      // A retried destroy sends the whole request again, so the server can receive it twice if the
      // first attempt got through before the TRANSIENT.
      destroy();
    }
  }
}
