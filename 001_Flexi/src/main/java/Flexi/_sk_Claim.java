/*
 * Server-side dispatcher for Claim, where the static _execute calls the operation chosen by method
 * id on the subclass. For accept, reject and remove, a thrown ClaimException is written to the
 * reply through ClaimExceptionHelper and _execute returns true. A normal completion returns false.
 * getStatus has no exception path and writes its string result.
 */
package Flexi;

import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.portable.MethodPointer;
import org.omg.CORBA.portable.Skeleton;

abstract public class _sk_Claim
    extends Skeleton
    implements Claim 
{

  //  Constructors
  protected _sk_Claim(String objName)
  {
    super(objName);
  }

  protected _sk_Claim()
  {
    super(null);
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

  /**
   * Method ids 0 to 3 here must match the case labels in the static _execute.
   */
  public MethodPointer[] _methods()
  {
      return new MethodPointer[]
      {
	  new MethodPointer("accept", 0, 0),
	  new MethodPointer("reject", 0, 1),
	  new MethodPointer("remove", 0, 2),
	  new MethodPointer("getStatus", 0, 3)
      };
  }

  public boolean _execute (MethodPointer method,
		   org.omg.CORBA.portable.InputStream in,
		   org.omg.CORBA.portable.OutputStream out)
  {
      switch (method.interface_id)
      {
	  case 0:
	      return _execute (this, method.method_id, in, out);
	  default:
	      throw new org.omg.CORBA.MARSHAL ();
      }
  }

  public static boolean _execute (Flexi.Claim obj, int method_id,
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
	      obj.accept();
	    }
	    catch (ClaimException ex)
	    {
	      ClaimExceptionHelper.write (out, ex);
	      // true reports that a user exception, not a normal result, was written to out.
	      return true;
	    }
	    return false;
	  }
	case 1:
	  {
	    try
	    {
	      obj.reject();
	    }
	    catch (ClaimException ex)
	    {
	      ClaimExceptionHelper.write (out, ex);
	      return true;
	    }
	    return false;
	  }
	case 2:
	  {
	    try
	    {
	      obj.remove();
	    }
	    catch (ClaimException ex)
	    {
	      ClaimExceptionHelper.write (out, ex);
	      return true;
	    }
	    return false;
	  }
	case 3:
	  { java.lang.String _result;
	    _result = obj.getStatus();
	    out.write_string (_result);
	    return false;
	    }
	default:
	  // Any other method id fails as MARSHAL.
	  throw new MARSHAL ();
      }
    }
  }

  //  Operations
  abstract public void accept()
  throws
    ClaimException;
  abstract public void reject()
  throws
    ClaimException;
  abstract public void remove()
  throws
    ClaimException;
  abstract public java.lang.String getStatus();
}
