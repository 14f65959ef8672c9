/*
 * Server side of Bank.Account. _methods lists balance with interface 0 and method 0. The ORB
 * passes one of these pointers to the instance _execute, which hands it to the static _execute.
 * That method calls the servant's balance and writes the float result to the reply stream.
 */
package Bank;

import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.portable.MethodPointer;
import org.omg.CORBA.portable.Skeleton;

/**
 * Server side of Account: dispatches balance to the abstract method below.
 */
abstract public class _sk_Account
    extends Skeleton
    implements Account 
{

  //  Constructors
  protected _sk_Account(String objName)
  {
    super(objName);
  }

  protected _sk_Account()
  {
    super(null);
  }

  public String[] _ids()
  {
    return __ids;
  }

  /**
   * The repository ID has to match the one clients use, as AccountManagerHelper.id does for its
   * own interface.
   */
  private static String[] __ids =
  {
      "IDL:Bank/Account:1.0"
  }
  ;

  public MethodPointer[] _methods()
  {
      return new MethodPointer[]
      {
	  new MethodPointer("balance", 0, 0)
      };
  }

  public boolean _execute (MethodPointer method,
		   org.omg.CORBA.portable.InputStream in,
		   org.omg.CORBA.portable.OutputStream out)
  {
      // This skeleton serves only interface 0; any other index throws MARSHAL.
      switch (method.interface_id)
      {
	  case 0:
	      return _execute (this, method.method_id, in, out);
	  default:
	      throw new org.omg.CORBA.MARSHAL ();
      }
  }

  /**
   * Because it is static and takes the servant as a parameter, it works with any Account
   * implementation.
   */
  public static boolean _execute (Bank.Account obj, int method_id,
				  org.omg.CORBA.portable.InputStream in,
				  org.omg.CORBA.portable.OutputStream out)
  {

    //  Operations
    {
      switch (method_id)
      {
	case 0:
	  { float _result;
	    _result = obj.balance();
	    out.write_float (_result);
	    return false;
	    }
	default:
	  throw new MARSHAL ();
      }
    }
  }

  //  Operations
  abstract public float balance();
}
