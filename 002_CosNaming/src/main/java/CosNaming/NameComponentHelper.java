/*
 * Marshals a NameComponent struct as two strings, id then kind, and builds the matching struct
 * TypeCode. read must consume the fields in exactly the order write produced them, because the
 * stream carries no field names. NameHelper delegates each element to this class, and both
 * NameHelper and BindingHelper build their sequence TypeCodes from its type().
 */
package CosNaming;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * CosNaming
 * <p>
 * 	NameComponent简单类型Helper类
 */
public abstract class NameComponentHelper
{
    /**
     * Cached TypeCode, null until the first type() call.
     */
    private static TypeCode _type = null;
    /**
     * 输出/写入NameComponent
     */
    public static void write (OutputStream out, NameComponent that)
    {
        out.write_string (that.id);
        out.write_string (that.kind);
    }
    public static void insert (Any any, NameComponent that)
    {
        OutputStream out = any.create_output_stream ();
        write (out, that);
        any.read_value (out.create_input_stream (), type ());
    }
    public static NameComponent read (InputStream in)
    {
        NameComponent result = new NameComponent ();
        result.id = in.read_string ();
        result.kind = in.read_string ();
        return result;
    }
    public static NameComponent extract (Any any)
    {
        if (!any.type ().equal (type ()))
            throw new BAD_TYPECODE ();
        return read (any.create_input_stream ());
    }
    public static TypeCode type ()
    {
        if (_type == null)
        {
            StructMember[] _members;
            _members = new StructMember[2];
            // Member order in the TypeCode, id then kind, matches the order used by write and
            // read, so the TypeCode describes the bytes an Any holds.
            _members[0] =
                new StructMember ("id",
                                  ORB.init ().get_primitive_tc (TCKind.tk_string),
                                  null);
            _members[1] =
                new StructMember ("kind",
                                  ORB.init ().get_primitive_tc (TCKind.tk_string),
                                  null);
            _type =
                ORB.init ().create_struct_tc (id (),"NameComponent",_members);
        }
        return _type;
    }
    public static String id ()
    {
        return "IDL:omg.org/CosNaming/NameComponent:1.0";
    }
}
