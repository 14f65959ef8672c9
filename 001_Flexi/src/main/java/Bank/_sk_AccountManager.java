/*
 * Server side of Bank.AccountManager. _methods lists open as interface 0, method 0. The instance
 * _execute forwards that pointer to the static _execute. There the owner's name is read from the
 * request, the servant's open is called, and the returned Account is written back as an object
 * reference.
 */
package Bank;

import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.portable.MethodPointer;
import org.omg.CORBA.portable.Skeleton;

/**
 * Server side of AccountManager: dispatches open to the abstract method below.
 */
abstract public class _sk_AccountManager
    extends Skeleton
    implements AccountManager 
{

  //  Constructors
  protected _sk_AccountManager(String objName)
  {
    super(objName);
  }

  protected _sk_AccountManager()
  {
    super(null);
  }

  public String[] _ids()
  {
    return __ids;
  }

  private static String[] __ids =
  {
      "IDL:Bank/AccountManager:1.0"
  }
  ;

  public MethodPointer[] _methods()
  {
      return new MethodPointer[]
      {
	  new MethodPointer("open", 0, 0)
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

  public static boolean _execute (Bank.AccountManager obj, int method_id,
				  org.omg.CORBA.portable.InputStream in,
				  org.omg.CORBA.portable.OutputStream out)
  {

    //  Operations
    {
      switch (method_id)
      {
	// Arguments must be read in the order the client stub writes them; open has a single string.
	case 0:
	  { Account _result;
	    java.lang.String name = in.read_string();
	    _result = obj.open(name);
	    // AccountHelper writes the account as an object reference, so the client gets a remote
	    // reference, not a copy.
	    AccountHelper.write (out, _result);
	    return false;
	    }
	default:
	  throw new MARSHAL ();
      }
    }
  }

  //  Operations
  abstract public Account open(java.lang.String name);
}
