/*
 * Converts Claim object references to and from CORBA streams and Any values, and turns plain
 * object references into typed Claim proxies. read, extract and bind all end in narrow, which
 * wraps a reference's delegate in a _st_Claim stub. write and insert put the reference itself on
 * the stream. The TypeCode is built on first use and then shared by insert, extract and
 * ClaimHolder.
 */
package Flexi;

import org.omg.CORBA.BAD_TYPECODE;

abstract public class ClaimHelper
{
  private static String _id = "IDL:Flexi/Claim:1.0";

  public static void insert (org.omg.CORBA.Any a, Flexi.Claim that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    write (out, that);
    // The Any is filled by reading back what write just produced, so its contents and its TypeCode
    // are set together.
    a.read_value (out.create_input_stream (), type ());
  }

  public static Flexi.Claim extract (org.omg.CORBA.Any a)
  {
      // An Any of any other type is rejected with BAD_TYPECODE before anything is read.
      if (!a.type ().equal (type ()))
        throw new BAD_TYPECODE ();
      return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      // The TypeCode is built from the default ORB, and later calls return the same cached object.
      __typeCode = org.omg.CORBA.ORB.init ().create_interface_tc (Flexi.ClaimHelper.id (), "Claim");
      }
    return __typeCode;
    }

  public static String id ()
  {
    return _id;
    }

  public static Flexi.Claim read (org.omg.CORBA.portable.InputStream istream)
  {
    // Passes true, so a reference read from the wire is wrapped without a remote _is_a query.
    return narrow (istream.read_Object (), true);
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, Flexi.Claim value)
  {
    ostream.write_Object ((org.omg.CORBA.Object) value);
    }

  public static Claim narrow (org.omg.CORBA.Object obj)
  {
    return narrow (obj, false);
  }

  private static Claim narrow (org.omg.CORBA.Object obj, boolean is_a)
  {
    // Null maps to null, and a local Claim is returned as is. When is_a is false, a reference
    // whose _is_a check fails also yields null. Anything else must be an ObjectImpl, because its
    // delegate is moved into a new stub.
    if (obj == null)
      return null;
    else if (obj instanceof Flexi.Claim)
      return (Flexi.Claim)obj;
    else if (!is_a && !obj._is_a (id ()))
      return null;
    else
    {
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
      Flexi._st_Claim stub = new Flexi._st_Claim ();
      stub._set_delegate(delegate);
      return (Flexi.Claim) stub;
    }
  }

  public static Claim bind (org.omg.CORBA.ORB orb)
  {
    return bind (orb, null, null, null);
  }
  public static Claim bind (org.omg.CORBA.ORB orb, String s)
  {
    return bind (orb, s, null, null);
  }
  public static Claim bind (org.omg.CORBA.ORB orb, String s, String d, org.omg.CORBA.BindOptions options)
  {
    // s, d and options go to the ORB unchanged, and the result is narrowed without an _is_a check.
    return narrow (orb.bind (id (), s, d, options), true);
    }
}
