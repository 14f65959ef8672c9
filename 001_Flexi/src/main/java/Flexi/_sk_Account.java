/*
 * Server-side dispatcher for Account. The incoming operation is matched against the table from
 * _methods, and _execute then reads the arguments from the request stream. It calls the abstract
 * operation a subclass implements and writes the result to the reply stream. Arguments are read in
 * the order _st_Account writes them, so both sides must change together.
 */
package Flexi;

import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.portable.MethodPointer;
import org.omg.CORBA.portable.Skeleton;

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

  /**
   * Repository ids this servant answers to, held in one static array shared by all instances.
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

  /**
   * Each entry pairs an operation name with interface id 0 and a method id that selects the case
   * in the static _execute. Reordering entries without changing those cases would run the wrong
   * operation.
   */
  public MethodPointer[] _methods()
  {
      return new MethodPointer[]
      {
	  new MethodPointer("getName", 0, 0),
	  new MethodPointer("getId", 0, 1),
	  new MethodPointer("deposit", 0, 2),
	  new MethodPointer("remitPayment", 0, 3),
	  new MethodPointer("getBalance", 0, 4),
	  new MethodPointer("submitClaim", 0, 5),
	  new MethodPointer("getCurrentClaim", 0, 6)
      };
  }

  public boolean _execute (MethodPointer method,
		   org.omg.CORBA.portable.InputStream in,
		   org.omg.CORBA.portable.OutputStream out)
  {
      // Only interface 0 exists here, and any other id fails as MARSHAL.
      switch (method.interface_id)
      {
	  case 0:
	      return _execute (this, method.method_id, in, out);
	  default:
	      throw new org.omg.CORBA.MARSHAL ();
      }
  }

  public static boolean _execute (Flexi.Account obj, int method_id,
				  org.omg.CORBA.portable.InputStream in,
				  org.omg.CORBA.portable.OutputStream out)
  {

    //  Operations
    {
      switch (method_id)
      {
	case 0:
	  { java.lang.String _result;
	    _result = obj.getName();
	    out.write_string (_result);
	    // Returning false marks a normal reply. _sk_Claim returns true after writing a user
	    // exception instead.
	    return false;
	    }
	case 1:
	  { int _result;
	    _result = obj.getId();
	    // getId's int travels as an IDL long, the 32-bit CORBA integer type.
	    out.write_long (_result);
	    return false;
	    }
	case 2:
	  { float _result;
	    float amount = in.read_float();
	    _result = obj.deposit(amount);
	    out.write_float (_result);
	    return false;
	    }
	case 3:
	  { float _result;
	    float amount = in.read_float();
	    _result = obj.remitPayment(amount);
	    out.write_float (_result);
	    return false;
	    }
	case 4:
	  { float _result;
	    _result = obj.getBalance();
	    out.write_float (_result);
	    return false;
	    }
	case 5:
	  { Claim _result;
	    float amount = in.read_float();
	    java.lang.String description = in.read_string();
	    java.lang.String reference = in.read_string();
	    java.lang.String notes = in.read_string();
	    _result = obj.submitClaim(amount, description, reference, notes);
	    // The Claim goes out as an object reference through ClaimHelper.write.
	    ClaimHelper.write (out, _result);
	    return false;
	    }
	case 6:
	  { Claim _result;
	    _result = obj.getCurrentClaim();
	    ClaimHelper.write (out, _result);
	    return false;
	    }
	default:
	  // A method id outside 0 to 6 fails as MARSHAL.
	  throw new MARSHAL ();
      }
    }
  }

  //  Operations
  abstract public java.lang.String getName();
  abstract public int getId();
  abstract public float deposit(float amount);
  abstract public float remitPayment(float amount);
  abstract public float getBalance();
  abstract public Claim submitClaim(float amount, java.lang.String description, java.lang.String reference, java.lang.String notes);
  abstract public Claim getCurrentClaim();
}
