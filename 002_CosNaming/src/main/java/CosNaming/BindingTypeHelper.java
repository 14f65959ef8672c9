/*
 * Marshals the BindingType enumeration as a 32-bit long holding its value and converts back with
 * BindingType.from_int. type() builds an enum TypeCode listing nobject and then ncontext. A
 * TypeCode numbers enum labels by position, so nobject is 0 and ncontext is 1.
 */
package CosNaming;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 *	CosNaming
 *  BindingType枚举类型的帮助类
 */
public abstract class BindingTypeHelper
{
    /**
     * Built lazily on first use and shared by insert and extract.
     */
    private static TypeCode _type = null;
    public static void write (OutputStream out, BindingType that)
    {
        out.write_long (that.value ());
    }
    public static void insert (Any any, BindingType that)
    {
        OutputStream out = any.create_output_stream ();
        write (out, that);
        any.read_value (out.create_input_stream (), type ());
    }
    public static BindingType read (InputStream in)
    {
        return BindingType.from_int (in.read_long ());
    }
    public static BindingType extract (Any any)
    {
        if (!any.type ().equal (type ()))
            throw new BAD_TYPECODE ();
        return read (any.create_input_stream ());
    }
    public static TypeCode type ()
    {
        if (_type == null)
        {
            String[] _members;
            _members = new String[2];
            _members[0] = "nobject";
            _members[1] = "ncontext";
            _type =
                ORB.init ().create_enum_tc (id (), "BindingType",
                                            _members);
        }
        return _type;
    }
    public static String id ()
    {
        return "IDL:omg.org/CosNaming/BindingType:1.0";
    }
}
