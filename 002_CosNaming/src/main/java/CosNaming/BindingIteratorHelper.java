/*
 * Converts BindingIterator object references between CORBA streams, Any values and the typed
 * interface. Marshalling writes and reads plain object references. Every path that yields a typed
 * reference goes through the private narrow, which either returns the object itself or wraps its
 * delegate in a _st_BindingIterator stub. read and bind tell narrow to skip the remote _is_a
 * check, while the public narrow asks the remote object first.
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
 * 	BindingIterator的帮助类
 */
public abstract class BindingIteratorHelper
{
    private static TypeCode _type = null;
    /**
     * 写入/输出BindingIterator
     */
    public static void write (OutputStream out, BindingIterator that)
    {
        out.write_Object (that);
    }
    public static void insert (Any any, BindingIterator that)
    {
        OutputStream out = any.create_output_stream ();
        write (out, that);
        any.read_value (out.create_input_stream (), type ());
    }
    public static BindingIterator read (InputStream in)
    {
        return narrow (in.read_Object (), true);
    }
    public static BindingIterator extract (Any any)
    {
        if (!any.type ().equal (type ()))
            throw new BAD_TYPECODE ();
        return read (any.create_input_stream ());
    }
    public static String id ()
    {
        return "IDL:omg.org/CosNaming/BindingIterator:1.0";
    }
    public static BindingIterator bind (ORB orb)
    {
        return bind (orb, null, null, null);
    }
    public static BindingIterator bind (ORB orb, String id)
    {
        return bind (orb, id, null, null);
    }
    /**
     * Asks the ORB to locate an object by this interface's repository id plus the optional name,
     * host and options; the shorter overloads pass null for whatever they omit.
     */
    public static BindingIterator bind (ORB orb, String id,
                                             String host, BindOptions options)
    {
        return narrow (orb.bind (id (), id, host, options), true);
    }
    /**
     * 转成BindingIterator
     */
    public static BindingIterator narrow (org.omg.CORBA.Object obj)
    {
        return narrow (obj, false);
    }
    /**
     * Checks run in order: null stays null; a local BindingIterator is returned as is; with is_a
     * false, a remote object that denies the repository id gives null; otherwise obj must be an
     * ObjectImpl, whose delegate the new stub shares.
     */
    private static BindingIterator narrow (org.omg.CORBA.Object obj,
                                           boolean is_a)
    {
        if (obj == null)
            return null;
        if (obj instanceof BindingIterator)
            return (BindingIterator) obj;
        if (!is_a && !obj._is_a (id ()))
            return null;
        _st_BindingIterator s2 = new _st_BindingIterator ();
        s2._set_delegate (((ObjectImpl) obj)._get_delegate ());
        return s2;
    }
    public static TypeCode type ()
    {
        if (_type == null)
        {
            _type =
                ORB.init ().create_interface_tc (id (), "BindingIterator");
        }
        return _type;
    }
}
