/*
 * Marshals a BindingList, a counted sequence of Binding structs, for streams and Any values. write
 * puts the length as a 32-bit long and then each element through BindingHelper, and read follows
 * the same order. type() wraps an unbounded Binding sequence in an alias that carries the
 * BindingList repository id.
 */
package CosNaming;

import org.omg.CORBA.Any;
import java.util.ArrayList;
import java.util.List;

import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class BindingListHelper
{
    private static TypeCode _type = null;
    public static void write (OutputStream out, Binding[] that)
    {
        out.write_long (that.length);
        for (int i = 0; i < that.length; i++)
        {
            BindingHelper.write (out, that[i]);
        }
    }
    public static void insert (Any any, Binding[] that)
    {
        OutputStream out = any.create_output_stream ();
        write (out, that);
        any.read_value (out.create_input_stream (), type ());
    }
    public static Binding[] read (InputStream in)
    {
        Binding[] result = null;
        int _len0 = in.read_long ();
        // A negative count fails with MARSHAL; zero yields an empty array, and a count of 3 reads
        // three Bindings back to back.
        if (_len0 < 0)
            throw new MARSHAL ();
        // The list grows only as each element is decoded, so a large count allocates nothing
        // before its data is actually read.
        List<Binding> items = new ArrayList<Binding> ();
        for (int i = 0; i < _len0; i++)
        {
            items.add (BindingHelper.read (in));
        }
        result = items.toArray (new Binding[items.size ()]);
        return result;
    }
    public static Binding[] extract (Any any)
    {
        if (!any.type ().equal (type ()))
            throw new BAD_TYPECODE ();
        return read (any.create_input_stream ());
    }
    public static TypeCode type ()
    {
        if (_type == null)
        {
            _type =
                ORB.init ().create_alias_tc (id (), "BindingList",
                                             ORB.init ().create_sequence_tc (0,
                                                                             BindingHelper.type ()));
        }
        return _type;
    }
    public static String id ()
    {
        return "IDL:omg.org/CosNaming/BindingList:1.0";
    }
}
