/*
 * Client-side proxy for a remote Claim. accept, reject and remove pass a StringHolder to _invoke
 * to learn the repository id of any user exception in the reply. A ClaimException id causes that
 * exception to be decoded and thrown, any other id becomes MARSHAL, and a null id means normal
 * completion. getStatus reads a string result, and every operation retries itself on TRANSIENT.
 */
package Flexi;

public class _st_Claim extends org.omg.CORBA.portable.ObjectImpl
    implements Flexi.Claim 
{

  //  Constructor
  public _st_Claim()
  {
  }

  public String[] _ids()
  {
      return __ids;
  }

  private static String[] __ids =
  {
      "IDL:Flexi/Claim:1.0"
  }
  ;

  //  IDL operations
  public void accept()
    throws
      Flexi.ClaimException
  {
    try 
    {
      org.omg.CORBA.portable.InputStream _instm = null;
      org.omg.CORBA.portable.OutputStream _outstm;
      _outstm = _request ("accept", true);
      // The code treats a null value here after _invoke as a normal reply.
      org.omg.CORBA.StringHolder _exid = new org.omg.CORBA.StringHolder();
      _instm = this._invoke (_outstm, _exid);
      if (_exid.value != null)
      {
	if (_exid.value.equals (ClaimExceptionHelper.id()))
	{
	  // The exception body is read from the same reply stream and thrown to the caller.
	  throw Flexi.ClaimExceptionHelper.read (_instm);
	}
	else
	{
	    // An id this operation does not declare is reported as MARSHAL, with the id in the
	    // message.
	    throw new org.omg.CORBA.MARSHAL ("Unexpected User Exception: " + _exid.value);
	}
      }
    }
    catch (org.omg.CORBA.TRANSIENT _ex)
    {
      // The retry is a recursive call, so a ClaimException from it reaches the caller as usual.
      accept();
    }
  }

  public void reject()
    throws
      Flexi.ClaimException
  {
    try 
    {
      org.omg.CORBA.portable.InputStream _instm = null;
      org.omg.CORBA.portable.OutputStream _outstm;
      _outstm = _request ("reject", true);
      org.omg.CORBA.StringHolder _exid = new org.omg.CORBA.StringHolder();
      _instm = this._invoke (_outstm, _exid);
      if (_exid.value != null)
      {
	if (_exid.value.equals (ClaimExceptionHelper.id()))
	{
	  throw Flexi.ClaimExceptionHelper.read (_instm);
	}
	else
	{
	    throw new org.omg.CORBA.MARSHAL ("Unexpected User Exception: " + _exid.value);
	}
      }
    }
    catch (org.omg.CORBA.TRANSIENT _ex)
    {
      reject();
    }
  }

  public void remove()
    throws
      Flexi.ClaimException
  {
    try 
    {
      org.omg.CORBA.portable.InputStream _instm = null;
      org.omg.CORBA.portable.OutputStream _outstm;
      _outstm = _request ("remove", true);
      org.omg.CORBA.StringHolder _exid = new org.omg.CORBA.StringHolder();
      _instm = this._invoke (_outstm, _exid);
      if (_exid.value != null)
      {
	if (_exid.value.equals (ClaimExceptionHelper.id()))
	{
	  throw Flexi.ClaimExceptionHelper.read (_instm);
	}
	else
	{
	    throw new org.omg.CORBA.MARSHAL ("Unexpected User Exception: " + _exid.value);
	}
      }
    }
    catch (org.omg.CORBA.TRANSIENT _ex)
    {
      remove();
    }
  }

  public java.lang.String getStatus()
  {
    try 
    {
      org.omg.CORBA.portable.InputStream _instm = null;
      org.omg.CORBA.portable.OutputStream _outstm;
      _outstm = _request ("getStatus", true);
      // getStatus declares no user exceptions, so null is passed instead of a holder.
      _instm = this._invoke (_outstm, null);
      java.lang.String _result;
      _result = _instm.read_string();
      return _result;
    }
    catch (org.omg.CORBA.TRANSIENT _ex)
    {
      return getStatus();
    }
  }
}
