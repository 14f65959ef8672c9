/*
 * Turns NamingContext object references into stream data, Any contents and typed references. write
 * sends the reference as a plain object. read, extract and the bind overloads all return through
 * the private narrow, which reuses a local NamingContext or builds a _st_NamingContext stub
 * sharing the object's delegate. Only the public narrow asks the remote object whether it supports
 * the NamingContext repository id before wrapping it.
 */
package CosNaming;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.BindOptions;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

/**
 * CosNaming
 * <p>
 * 	NamingContext的帮助类
 */
public abstract class NamingContextHelper
{
    private static TypeCode _type = null;
    /**
     * 写入NamingContext
     */
    public static void write (OutputStream out, NamingContext that)
    {
        out.write_Object (that);
    }
    public static void insert (Any any, NamingContext that)
    {
        OutputStream out = any.create_output_stream ();
        write (out, that);
        any.read_value (out.create_input_stream (), type ());
    }
    public static NamingContext read (InputStream in)
    {
        return narrow (in.read_Object (), true);
    }
    public static NamingContext extract (Any any)
    {
        if (!any.type ().equal (type ()))
            throw new BAD_TYPECODE ();
        return read (any.create_input_stream ());
    }
    public static String id ()
    {
        return "IDL:omg.org/CosNaming/NamingContext:1.0";
    }
    public static NamingContext bind (ORB orb)
    {
        return bind (orb, null, null, null);
    }
    public static NamingContext bind (ORB orb, String id)
    {
        return bind (orb, id, null, null);
    }
    public static NamingContext bind (ORB orb, String id, String host,
                                      BindOptions options)
    {
        // The ORB looks the object up by repository id plus the optional name, host and options,
        // and the result is wrapped without a remote type check.
        return narrow (orb.bind (id (), id, host, options), true);
    }
    /**
     * 转成NamingContext
     */
    public static NamingContext narrow (org.omg.CORBA.Object obj)
    {
        return narrow (obj, false);
    }
    private static NamingContext narrow (org.omg.CORBA.Object obj,
                                         boolean is_a)
    {
        if (obj == null)
            return null;
        if (obj instanceof NamingContext)
            return (NamingContext) obj;
        // Passing is_a as true skips the remote _is_a call, so read and bind assume the type. A
        // public narrow on an object reporting another type returns null instead of a stub.
        if (!is_a && !obj._is_a (id ()))
            return null;
        _st_NamingContext s2 = new _st_NamingContext ();
        s2._set_delegate (((ObjectImpl) obj)._get_delegate ());
        return s2;
    }
    public static TypeCode type ()
    {
        if (_type == null)
        {
            _type =
                ORB.init ().create_interface_tc (id (), "NamingContext");
        }
        return _type;
    }
}
