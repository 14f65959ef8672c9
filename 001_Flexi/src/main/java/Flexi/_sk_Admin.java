/*
 * Server-side dispatcher for Admin. _methods maps each operation name to interface 0 and a method
 * id, and _execute uses that id to read the arguments, call the subclass's implementation and
 * write the reply. Account results travel through AccountHelper and AccountSequenceHelper,
 * matching what _st_Admin reads back.
 */
package Flexi;

import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.portable.MethodPointer;
import org.omg.CORBA.portable.Skeleton;

abstract public class _sk_Admin
    extends Skeleton
    implements Admin 
{

  //  Constructors
  protected _sk_Admin(String objName)
  {
    super(objName);
  }

  protected _sk_Admin()
  {
    super(null);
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

  /**
   * The third number must equal the case label in the static _execute for the same operation.
   */
  public MethodPointer[] _methods()
  {
      return new MethodPointer[]
      {
	  new MethodPointer("openAccount", 0, 0),
	  new MethodPointer("lookupAccount", 0, 1),
	  new MethodPointer("closeAccount", 0, 2),
	  new MethodPointer("getAllAccounts", 0, 3)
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
	      // Any interface id other than 0 fails as MARSHAL.
	      throw new org.omg.CORBA.MARSHAL ();
      }
  }

  public static boolean _execute (Flexi.Admin obj, int method_id,
				  org.omg.CORBA.portable.InputStream in,
				  org.omg.CORBA.portable.OutputStream out)
  {

    //  Operations
    {
      switch (method_id)
      {
	case 0:
	  { Account _result;
	    java.lang.String name = in.read_string();
	    // name is read before initialDeposit because _st_Admin writes them in that order.
	    float initialDeposit = in.read_float();
	    _result = obj.openAccount(name, initialDeposit);
	    AccountHelper.write (out, _result);
	    return false;
	    }
	case 1:
	  { Account _result;
	    java.lang.String name = in.read_string();
	    _result = obj.lookupAccount(name);
	    AccountHelper.write (out, _result);
	    return false;
	    }
	case 2:
	  { java.lang.String name = in.read_string();
	    // closeAccount returns nothing, so nothing is written to the reply.
	    obj.closeAccount(name);
	    return false;
	    }
	case 3:
	  { Account _result[];
	    _result = obj.getAllAccounts();
	    AccountSequenceHelper.write (out, _result);
	    return false;
	    }
	default:
	  // Method ids outside 0 to 3 fail as MARSHAL.
	  throw new MARSHAL ();
      }
    }
  }

  //  Operations
  abstract public Account openAccount(java.lang.String name, float initialDeposit);
  abstract public Account lookupAccount(java.lang.String name);
  abstract public void closeAccount(java.lang.String name);
  abstract public Account[] getAllAccounts();
}
