/*
 * Builds each NamingContext request with _request(name, true), writes its arguments and sends it
 * through _invoke. Operations that declare user exceptions pass a StringHolder, which is left null
 * on a normal reply and set to the repository id when the server raised one. The matching Helper
 * then reads that id again from the reply stream and checks it before the exception is thrown, so
 * result values are read only after the id check. On TRANSIENT every method calls itself again
 * with the same arguments.
 */
package CosNaming;

/**
 * Client stub for NamingContext; arguments go in declaration order, and a user exception in the
 * reply is rebuilt by the Helper whose id it carries.
 */
public class _st_NamingContext extends org.omg.CORBA.portable.ObjectImpl
    implements CosNaming.NamingContext
{

  //  Constructor
  public _st_NamingContext()
  {
  }

  public String[] _ids()
  {
      // Returns the shared static array, not a copy.
      return __ids;
  }

  private static String[] __ids =
  {
      "IDL:omg.org/CosNaming/NamingContext:1.0"
  }
  ;

  //  IDL operations
  public void bind(CosNaming.NameComponent[] n, org.omg.CORBA.Object obj)
    throws
      CosNaming.NamingContextPackage.NotFound,
      CosNaming.NamingContextPackage.CannotProceed,
      CosNaming.NamingContextPackage.InvalidName,
      CosNaming.NamingContextPackage.AlreadyBound
  {
    try 
    {
      org.omg.CORBA.portable.InputStream _instm = null;
      org.omg.CORBA.portable.OutputStream _outstm;
      _outstm = _request ("bind", true);
      // Name first, then object: the same order the skeleton's case 0 reads them in.
      CosNaming.NameHelper.write (_outstm, n);
      _outstm.write_Object(obj);
      org.omg.CORBA.StringHolder _exid = new org.omg.CORBA.StringHolder();
      _instm = this._invoke (_outstm, _exid);
      if (_exid.value != null)
      {
	// The Helper reads the repository id a second time, now from the stream body, and raises
	// MARSHAL if it does not match.
	if (_exid.value.equals (CosNaming.NamingContextPackage.NotFoundHelper.id()))
	  throw CosNaming.NamingContextPackage.NotFoundHelper.read (_instm);
	if (_exid.value.equals (CosNaming.NamingContextPackage.CannotProceedHelper.id()))
	  throw CosNaming.NamingContextPackage.CannotProceedHelper.read (_instm);
	if (_exid.value.equals (CosNaming.NamingContextPackage.InvalidNameHelper.id()))
	  throw CosNaming.NamingContextPackage.InvalidNameHelper.read (_instm);
	if (_exid.value.equals (CosNaming.NamingContextPackage.AlreadyBoundHelper.id()))
	  throw CosNaming.NamingContextPackage.AlreadyBoundHelper.read (_instm);
	// An id that none of the declared exceptions match becomes a MARSHAL that names the id.
	throw new org.omg.CORBA.MARSHAL ("Unexpected User Exception: " + _exid.value);
      }
    }
    catch (org.omg.CORBA.TRANSIENT _ex)
    {
      // The retry rebuilds and resends the whole request with the same name and object.
      bind(n, obj);
    }
  }

  public void rebind(CosNaming.NameComponent[] n, org.omg.CORBA.Object obj)
    throws
      CosNaming.NamingContextPackage.NotFound,
      CosNaming.NamingContextPackage.CannotProceed,
      CosNaming.NamingContextPackage.InvalidName
  {
    try 
    {
      org.omg.CORBA.portable.InputStream _instm = null;
      org.omg.CORBA.portable.OutputStream _outstm;
      _outstm = _request ("rebind", true);
      CosNaming.NameHelper.write (_outstm, n);
      _outstm.write_Object(obj);
      org.omg.CORBA.StringHolder _exid = new org.omg.CORBA.StringHolder();
      _instm = this._invoke (_outstm, _exid);
      if (_exid.value != null)
      {
	// rebind does not check for AlreadyBound, so if that id came back it would end up in the
	// MARSHAL below.
	if (_exid.value.equals (CosNaming.NamingContextPackage.NotFoundHelper.id()))
	  throw CosNaming.NamingContextPackage.NotFoundHelper.read (_instm);
	if (_exid.value.equals (CosNaming.NamingContextPackage.CannotProceedHelper.id()))
	  throw CosNaming.NamingContextPackage.CannotProceedHelper.read (_instm);
	if (_exid.value.equals (CosNaming.NamingContextPackage.InvalidNameHelper.id()))
	  throw CosNaming.NamingContextPackage.InvalidNameHelper.read (_instm);
	throw new org.omg.CORBA.MARSHAL ("Unexpected User Exception: " + _exid.value);
      }
    }
    catch (org.omg.CORBA.TRANSIENT _ex)
    {
      rebind(n, obj);
    }
  }

  public void bind_context(CosNaming.NameComponent[] n, CosNaming.NamingContext nc)
    throws
      CosNaming.NamingContextPackage.NotFound,
      CosNaming.NamingContextPackage.CannotProceed,
      CosNaming.NamingContextPackage.InvalidName,
      CosNaming.NamingContextPackage.AlreadyBound
  {
    try 
    {
      org.omg.CORBA.portable.InputStream _instm = null;
      org.omg.CORBA.portable.OutputStream _outstm;
      _outstm = _request ("bind_context", true);
      CosNaming.NameHelper.write (_outstm, n);
      // The context goes out through NamingContextHelper, matching the skeleton's read in case 2.
      CosNaming.NamingContextHelper.write (_outstm, nc);
      org.omg.CORBA.StringHolder _exid = new org.omg.CORBA.StringHolder();
      _instm = this._invoke (_outstm, _exid);
      if (_exid.value != null)
      {
	if (_exid.value.equals (CosNaming.NamingContextPackage.NotFoundHelper.id()))
	  throw CosNaming.NamingContextPackage.NotFoundHelper.read (_instm);
	if (_exid.value.equals (CosNaming.NamingContextPackage.CannotProceedHelper.id()))
	  throw CosNaming.NamingContextPackage.CannotProceedHelper.read (_instm);
	if (_exid.value.equals (CosNaming.NamingContextPackage.InvalidNameHelper.id()))
	  throw CosNaming.NamingContextPackage.InvalidNameHelper.read (_instm);
	if (_exid.value.equals (CosNaming.NamingContextPackage.AlreadyBoundHelper.id()))
	  throw CosNaming.NamingContextPackage.AlreadyBoundHelper.read (_instm);
	throw new org.omg.CORBA.MARSHAL ("Unexpected User Exception: " + _exid.value);
      }
    }
    catch (org.omg.CORBA.TRANSIENT _ex)
    {
      bind_context(n, nc);
    }
  }

  public void rebind_context(CosNaming.NameComponent[] n, CosNaming.NamingContext nc)
    throws
      CosNaming.NamingContextPackage.NotFound,
      CosNaming.NamingContextPackage.CannotProceed,
      CosNaming.NamingContextPackage.InvalidName
  {
    try 
    {
      org.omg.CORBA.portable.InputStream _instm = null;
      org.omg.CORBA.portable.OutputStream _outstm;
      _outstm = _request ("rebind_context", true);
      CosNaming.NameHelper.write (_outstm, n);
      CosNaming.NamingContextHelper.write (_outstm, nc);
      org.omg.CORBA.StringHolder _exid = new org.omg.CORBA.StringHolder();
      _instm = this._invoke (_outstm, _exid);
      if (_exid.value != null)
      {
	if (_exid.value.equals (CosNaming.NamingContextPackage.NotFoundHelper.id()))
	  throw CosNaming.NamingContextPackage.NotFoundHelper.read (_instm);
	if (_exid.value.equals (CosNaming.NamingContextPackage.CannotProceedHelper.id()))
	  throw CosNaming.NamingContextPackage.CannotProceedHelper.read (_instm);
	if (_exid.value.equals (CosNaming.NamingContextPackage.InvalidNameHelper.id()))
	  throw CosNaming.NamingContextPackage.InvalidNameHelper.read (_instm);
	throw new org.omg.CORBA.MARSHAL ("Unexpected User Exception: " + _exid.value);
      }
    }
    catch (org.omg.CORBA.TRANSIENT _ex)
    {
      rebind_context(n, nc);
    }
  }

  public org.omg.CORBA.Object resolve(CosNaming.NameComponent[] n)
    throws
      CosNaming.NamingContextPackage.NotFound,
      CosNaming.NamingContextPackage.CannotProceed,
      CosNaming.NamingContextPackage.InvalidName
  {
    try 
    {
      org.omg.CORBA.portable.InputStream _instm = null;
      org.omg.CORBA.portable.OutputStream _outstm;
      _outstm = _request ("resolve", true);
      CosNaming.NameHelper.write (_outstm, n);
      org.omg.CORBA.StringHolder _exid = new org.omg.CORBA.StringHolder();
      _instm = this._invoke (_outstm, _exid);
      if (_exid.value != null)
      {
	if (_exid.value.equals (CosNaming.NamingContextPackage.NotFoundHelper.id()))
	  throw CosNaming.NamingContextPackage.NotFoundHelper.read (_instm);
	if (_exid.value.equals (CosNaming.NamingContextPackage.CannotProceedHelper.id()))
	  throw CosNaming.NamingContextPackage.CannotProceedHelper.read (_instm);
	if (_exid.value.equals (CosNaming.NamingContextPackage.InvalidNameHelper.id()))
	  throw CosNaming.NamingContextPackage.InvalidNameHelper.read (_instm);
	throw new org.omg.CORBA.MARSHAL ("Unexpected User Exception: " + _exid.value);
      }
      // This is reached only when no exception id came back; the skeleton writes the object only
      // after resolve returns.
      org.omg.CORBA.Object _result;
      _result = _instm.read_Object();
      return _result;
    }
    catch (org.omg.CORBA.TRANSIENT _ex)
    {
      // The retry's result is returned directly, so the caller sees only the attempt that finally
      // succeeds.
      return resolve(n);
    }
  }

  public void unbind(CosNaming.NameComponent[] n)
    throws
      CosNaming.NamingContextPackage.NotFound,
      CosNaming.NamingContextPackage.CannotProceed,
      CosNaming.NamingContextPackage.InvalidName
  {
    try 
    {
      org.omg.CORBA.portable.InputStream _instm = null;
      org.omg.CORBA.portable.OutputStream _outstm;
      _outstm = _request ("unbind", true);
      CosNaming.NameHelper.write (_outstm, n);
      org.omg.CORBA.StringHolder _exid = new org.omg.CORBA.StringHolder();
      _instm = this._invoke (_outstm, _exid);
      if (_exid.value != null)
      {
	if (_exid.value.equals (CosNaming.NamingContextPackage.NotFoundHelper.id()))
	  throw CosNaming.NamingContextPackage.NotFoundHelper.read (_instm);
	if (_exid.value.equals (CosNaming.NamingContextPackage.CannotProceedHelper.id()))
	  throw CosNaming.NamingContextPackage.CannotProceedHelper.read (_instm);
	if (_exid.value.equals (CosNaming.NamingContextPackage.InvalidNameHelper.id()))
	  throw CosNaming.NamingContextPackage.InvalidNameHelper.read (_instm);
	throw new org.omg.CORBA.MARSHAL ("Unexpected User Exception: " + _exid.value);
      }
    }
    catch (org.omg.CORBA.TRANSIENT _ex)
    {
      unbind(n);
    }
  }

  public CosNaming.NamingContext new_context()
  {
    try 
    {
      org.omg.CORBA.portable.InputStream _instm = null;
      org.omg.CORBA.portable.OutputStream _outstm;
      _outstm = _request ("new_context", true);
      // null means no exception id is collected, since new_context declares no user exceptions.
      _instm = this._invoke (_outstm, null);
      CosNaming.NamingContext _result;
      _result = CosNaming.NamingContextHelper.read (_instm);
      return _result;
    }
    catch (org.omg.CORBA.TRANSIENT _ex)
    {
      return new_context();
    }
  }

  public CosNaming.NamingContext bind_new_context(CosNaming.NameComponent[] n)
    throws
      CosNaming.NamingContextPackage.NotFound,
      CosNaming.NamingContextPackage.AlreadyBound,
      CosNaming.NamingContextPackage.CannotProceed,
      CosNaming.NamingContextPackage.InvalidName
  {
    try 
    {
      org.omg.CORBA.portable.InputStream _instm = null;
      org.omg.CORBA.portable.OutputStream _outstm;
      _outstm = _request ("bind_new_context", true);
      CosNaming.NameHelper.write (_outstm, n);
      org.omg.CORBA.StringHolder _exid = new org.omg.CORBA.StringHolder();
      _instm = this._invoke (_outstm, _exid);
      if (_exid.value != null)
      {
	// The ids are checked in a different order than in bind, which is harmless because each id
	// matches only one Helper.
	if (_exid.value.equals (CosNaming.NamingContextPackage.NotFoundHelper.id()))
	  throw CosNaming.NamingContextPackage.NotFoundHelper.read (_instm);
	if (_exid.value.equals (CosNaming.NamingContextPackage.AlreadyBoundHelper.id()))
	  throw CosNaming.NamingContextPackage.AlreadyBoundHelper.read (_instm);
	if (_exid.value.equals (CosNaming.NamingContextPackage.CannotProceedHelper.id()))
	  throw CosNaming.NamingContextPackage.CannotProceedHelper.read (_instm);
	if (_exid.value.equals (CosNaming.NamingContextPackage.InvalidNameHelper.id()))
	  throw CosNaming.NamingContextPackage.InvalidNameHelper.read (_instm);
	throw new org.omg.CORBA.MARSHAL ("Unexpected User Exception: " + _exid.value);
      }
      CosNaming.NamingContext _result;
      _result = CosNaming.NamingContextHelper.read (_instm);
      return _result;
    }
    catch (org.omg.CORBA.TRANSIENT _ex)
    {
      return bind_new_context(n);
    }
  }

  public void destroy()
    throws
      CosNaming.NamingContextPackage.NotEmpty
  {
    try 
    {
      org.omg.CORBA.portable.InputStream _instm = null;
      org.omg.CORBA.portable.OutputStream _outstm;
      _outstm = _request ("destroy", true);
      org.omg.CORBA.StringHolder _exid = new org.omg.CORBA.StringHolder();
      _instm = this._invoke (_outstm, _exid);
      if (_exid.value != null)
      {
	// NotEmpty is the only user exception that destroy can raise here; any other id becomes
	// MARSHAL.
	if (_exid.value.equals (CosNaming.NamingContextPackage.NotEmptyHelper.id()))
	  throw CosNaming.NamingContextPackage.NotEmptyHelper.read (_instm);
	throw new org.omg.CORBA.MARSHAL ("Unexpected User Exception: " + _exid.value);
      }
    }
    catch (org.omg.CORBA.TRANSIENT _ex)
    {
      destroy();
    }
  }

  public void list(int how_many, CosNaming.BindingListHolder bl, CosNaming.BindingIteratorHolder bi)
  {
    try 
    {
      org.omg.CORBA.portable.InputStream _instm = null;
      org.omg.CORBA.portable.OutputStream _outstm;
      _outstm = _request ("list", true);
      // how_many is sent as an unsigned long, so a negative value becomes a large unsigned count.
      _outstm.write_ulong(how_many);
      _instm = this._invoke (_outstm, null);
      // The list is read before the iterator, the same order the skeleton writes them in. Both
      // holders are overwritten on each call.
      bl.value = CosNaming.BindingListHelper.read (_instm);
      bi.value = CosNaming.BindingIteratorHelper.read (_instm);
    }
    catch (org.omg.CORBA.TRANSIENT _ex)
    {
      // The retry fills the caller's holders directly, so nothing needs to be copied back.
      list(how_many, bl, bi);
    }
  }
}
