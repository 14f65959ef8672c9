/*
 * Marshals Istring, an alias of the CORBA string type, using the stream's string encoding for both
 * write and read. insert and extract pair those calls with the alias TypeCode. TypeCode.equal is a
 * strict comparison, so extract rejects an Any tagged with the plain string TypeCode instead of
 * the Istring alias.
 */
package CosNaming;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * (CosNaming)
 * <p>
 * 	String Type的帮助类
 */
public abstract class IstringHelper
{
    private static TypeCode _type = null;
    /**
     * 写入/输出String
     */
    public static void write (OutputStream out, String that)
    {
        out.write_string (that);
    }
    public static void insert (Any any, String that)
    {
        OutputStream out = any.create_output_stream ();
        write (out, that);
        any.read_value (out.create_input_stream (), type ());
    }
    public static String read (InputStream in)
    {
        String result = null;
        result = in.read_string ();
        return result;
    }
    public static String extract (Any any)
    {
        if (!any.type ().equal (type ()))
            throw new BAD_TYPECODE ();
        return read (any.create_input_stream ());
    }
    public static TypeCode type ()
    {
        if (_type == null)
        {
            // The alias carries its own repository id and name, while its content type is the
            // primitive string TypeCode from the singleton ORB.
            _type =
                ORB.init ().create_alias_tc (id (), "Istring",
                                             ORB.init ().get_primitive_tc (TCKind.tk_string));
        }
        return _type;
    }
    public static String id ()
    {
        return "IDL:omg.org/CosNaming/Istring:1.0";
    }
}
