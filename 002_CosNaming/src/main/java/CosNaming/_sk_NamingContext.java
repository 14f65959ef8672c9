/*
 * Dispatches an incoming NamingContext request in two steps. The instance _execute accepts only
 * interface_id 0, and the static _execute then switches on the method_id numbered in _methods.
 * Each case unmarshals its arguments from in, calls the operation on _self and writes any result
 * to out. The boolean returned tells the caller whether out holds a user exception (true) or a
 * normal reply (false). The static form accepts any NamingContext as _self, not only a subclass of
 * this skeleton.
 */
package CosNaming;

import CosNaming.NamingContextPackage.AlreadyBound;
import CosNaming.NamingContextPackage.AlreadyBoundHelper;
import CosNaming.NamingContextPackage.CannotProceed;
import CosNaming.NamingContextPackage.CannotProceedHelper;
import CosNaming.NamingContextPackage.InvalidName;
import CosNaming.NamingContextPackage.InvalidNameHelper;
import CosNaming.NamingContextPackage.NotEmpty;
import CosNaming.NamingContextPackage.NotEmptyHelper;
import CosNaming.NamingContextPackage.NotFound;
import CosNaming.NamingContextPackage.NotFoundHelper;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.portable.MethodPointer;
import org.omg.CORBA.portable.Skeleton;

/**
 * Server side of NamingContext: reads each request's arguments in the order _st_NamingContext
 * writes them, and answers a raised NamingContextPackage exception as a user-exception reply.
 */
abstract public class _sk_NamingContext
    extends Skeleton
    implements NamingContext
{

  //  Constructors
  protected _sk_NamingContext(String objName)
  {
    super(objName);
  }

  protected _sk_NamingContext()
  {
    super(null);
  }

  public String[] _ids()
  {
    // Returns the shared static array itself, so a caller that changes it changes it for every
    // instance.
    return __ids;
  }

  private static String[] __ids =
  {
      "IDL:omg.org/CosNaming/NamingContext:1.0"
  }
  ;

  public MethodPointer[] _methods()
  {
      // method_id follows the IDL order, which the cases of the static _execute use.
      return new MethodPointer[]
      {
	  new MethodPointer("bind", 0, 0),
	  new MethodPointer("rebind", 0, 1),
	  new MethodPointer("bind_context", 0, 2),
	  new MethodPointer("rebind_context", 0, 3),
	  new MethodPointer("resolve", 0, 4),
	  new MethodPointer("unbind", 0, 5),
	  new MethodPointer("new_context", 0, 6),
	  new MethodPointer("bind_new_context", 0, 7),
	  new MethodPointer("destroy", 0, 8),
	  new MethodPointer("list", 0, 9)
      };
  }

  public boolean _execute (MethodPointer method,
		   org.omg.CORBA.portable.InputStream in,
		   org.omg.CORBA.portable.OutputStream out)
  {
      switch (method.interface_id)
      {
	  case 0:
	      // Every operation is routed through the static dispatcher with this as the target.
	      return _execute (this, method.method_id, in, out);
	  default:
	      throw new org.omg.CORBA.MARSHAL ();
      }
  }

  public static boolean _execute (NamingContext _self, int method_id,
				  org.omg.CORBA.portable.InputStream in,
				  org.omg.CORBA.portable.OutputStream out)
  {

    //  Operations
    {
      switch (method_id)
      {
	case 0:
	  {
	    try
	    {
	      // The name is read before the object because the stub writes them in that order. Reading
	      // them the other way round would misread the stream.
	      NameComponent[] n = NameHelper.read (in);
	      org.omg.CORBA.Object obj = in.read_Object ();
	      // A void operation writes nothing to out when it succeeds.
	      _self.bind(n, obj);
	    }
	    catch (NotFound ex)
	    {
	      // Each catch writes only the exception's repository id and returns true, and the client
	      // stub reads that id through its exception-id holder.
	      NotFoundHelper.write (out, ex);
	      return true;
	    }
	    catch (CannotProceed ex)
	    {
	      CannotProceedHelper.write (out, ex);
	      return true;
	    }
	    catch (InvalidName ex)
	    {
	      InvalidNameHelper.write (out, ex);
	      return true;
	    }
	    catch (AlreadyBound ex)
	    {
	      AlreadyBoundHelper.write (out, ex);
	      return true;
	    }
	    // False marks a normal reply; here it is empty because bind returns nothing.
	    return false;
	  }
	case 1:
	  {
	    try
	    {
	      NameComponent[] n = NameHelper.read (in);
	      org.omg.CORBA.Object obj = in.read_Object ();
	      _self.rebind(n, obj);
	    }
	    catch (NotFound ex)
	    {
	      NotFoundHelper.write (out, ex);
	      return true;
	    }
	    catch (CannotProceed ex)
	    {
	      CannotProceedHelper.write (out, ex);
	      return true;
	    }
	    catch (InvalidName ex)
	    {
	      InvalidNameHelper.write (out, ex);
	      return true;
	    }
	    return false;
	  }
	case 2:
	  {
	    try
	    {
	      NameComponent[] n = NameHelper.read (in);
	      // The context is read with NamingContextHelper, not read_Object, to match how the stub
	      // writes it.
	      NamingContext nc = NamingContextHelper.read (in);
	      _self.bind_context(n, nc);
	    }
	    catch (NotFound ex)
	    {
	      NotFoundHelper.write (out, ex);
	      return true;
	    }
	    catch (CannotProceed ex)
	    {
	      CannotProceedHelper.write (out, ex);
	      return true;
	    }
	    catch (InvalidName ex)
	    {
	      InvalidNameHelper.write (out, ex);
	      return true;
	    }
	    catch (AlreadyBound ex)
	    {
	      AlreadyBoundHelper.write (out, ex);
	      return true;
	    }
	    return false;
	  }
	case 3:
	  {
	    try
	    {
	      NameComponent[] n = NameHelper.read (in);
	      NamingContext nc = NamingContextHelper.read (in);
	      _self.rebind_context(n, nc);
	    }
	    catch (NotFound ex)
	    {
	      NotFoundHelper.write (out, ex);
	      return true;
	    }
	    catch (CannotProceed ex)
	    {
	      CannotProceedHelper.write (out, ex);
	      return true;
	    }
	    catch (InvalidName ex)
	    {
	      InvalidNameHelper.write (out, ex);
	      return true;
	    }
	    return false;
	  }
	case 4:
	  {
	    try
	    {
	      NameComponent[] n = NameHelper.read (in);
	      // If resolve throws, nothing has been written yet, so out holds only the exception id.
	      org.omg.CORBA.Object _result = _self.resolve(n);
	      out.write_Object (_result);
	    }
	    catch (NotFound ex)
	    {
	      NotFoundHelper.write (out, ex);
	      return true;
	    }
	    catch (CannotProceed ex)
	    {
	      CannotProceedHelper.write (out, ex);
	      return true;
	    }
	    catch (InvalidName ex)
	    {
	      InvalidNameHelper.write (out, ex);
	      return true;
	    }
	    return false;
	  }
	case 5:
	  {
	    try
	    {
	      NameComponent[] n = NameHelper.read (in);
	      _self.unbind(n);
	    }
	    catch (NotFound ex)
	    {
	      NotFoundHelper.write (out, ex);
	      return true;
	    }
	    catch (CannotProceed ex)
	    {
	      CannotProceedHelper.write (out, ex);
	      return true;
	    }
	    catch (InvalidName ex)
	    {
	      InvalidNameHelper.write (out, ex);
	      return true;
	    }
	    return false;
	  }
	case 6:
	  {
	    // new_context declares no user exceptions, so there is no try block, and any runtime
	    // exception propagates to whoever called _execute.
	    NamingContext _result = _self.new_context();
	    NamingContextHelper.write (out, _result);
	    return false;
	  }
	case 7:
	  {
	    try
	    {
	      NameComponent[] n = NameHelper.read (in);
	      NamingContext _result = _self.bind_new_context(n);
	      NamingContextHelper.write (out, _result);
	    }
	    catch (NotFound ex)
	    {
	      // The catch order differs from bind's, but the exception classes are distinct, so at
	      // most one catch can match.
	      NotFoundHelper.write (out, ex);
	      return true;
	    }
	    catch (AlreadyBound ex)
	    {
	      AlreadyBoundHelper.write (out, ex);
	      return true;
	    }
	    catch (CannotProceed ex)
	    {
	      CannotProceedHelper.write (out, ex);
	      return true;
	    }
	    catch (InvalidName ex)
	    {
	      InvalidNameHelper.write (out, ex);
	      return true;
	    }
	    return false;
	  }
	case 8:
	  {
	    try
	    {
	      _self.destroy();
	    }
	    catch (NotEmpty ex)
	    {
	      NotEmptyHelper.write (out, ex);
	      return true;
	    }
	    return false;
	  }
	case 9:
	  {
	    // IDL unsigned long arrives as a Java int, so a count above Integer.MAX_VALUE arrives as a
	    // negative number.
	    int how_many = in.read_ulong ();
	    // Fresh holders give list somewhere to put its two results, which are then written list
	    // first and iterator second, the order the stub reads them in.
	    BindingListHolder bl = new BindingListHolder ();
	    BindingIteratorHolder bi = new BindingIteratorHolder ();
	    _self.list(how_many, bl, bi);
	    BindingListHelper.write (out, bl.value);
	    BindingIteratorHelper.write (out, bi.value);
	    return false;
	  }
	default:
	  // An unknown method_id raises MARSHAL rather than returning a reply.
	  throw new MARSHAL ();
      }
    }
  }
}
