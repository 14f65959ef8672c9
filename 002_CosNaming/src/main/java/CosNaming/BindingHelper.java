/*
 * Marshals the Binding struct to and from CDR streams and Any values, and builds its TypeCode.
 * write and read use the same field order: first the name as a NameComponent sequence through
 * NameHelper, then the binding type as a 32-bit long. Because the order matches, one side's bytes
 * decode on the other. insert and extract wrap that pair around an Any, using type() to tag the
 * Any and to check it.
 */
package CosNaming;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class BindingHelper
{
    /**
     * Cached struct TypeCode, built on the first type() call and reused after that.
     */
    private static TypeCode _type = null;
    public static void write (OutputStream out, Binding that)
    {
        NameHelper.write (out, that.binding_name);
        out.write_long (that.binding_type.value ());
    }
    public static void insert (Any any, Binding that)
    {
        OutputStream out = any.create_output_stream ();
        write (out, that);
        any.read_value (out.create_input_stream (), type ());
    }
    public static Binding read (InputStream in)
    {
        Binding result = new Binding ();
        result.binding_name = NameHelper.read (in);
        result.binding_type = BindingType.from_int (in.read_long ());
        return result;
    }
    public static Binding extract (Any any)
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
            // The name member is described as an unbounded (bound 0) NameComponent sequence rather
            // than the Name alias; the bytes are the same either way, a count followed by the
            // elements.
            _members[0] =
                new StructMember ("binding_name",
                                  ORB.init ().create_sequence_tc (0,
                                                                  NameComponentHelper.type ()),
                                  null);
            _members[1] =
                new StructMember ("binding_type", BindingTypeHelper.type (),
                                  null);
            _type =
                ORB.init ().create_struct_tc (id (), "Binding", _members);
        }
        return _type;
    }
    public static String id ()
    {
        return "IDL:omg.org/CosNaming/Binding:1.0";
    }
}
