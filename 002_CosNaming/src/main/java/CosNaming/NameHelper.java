/*
 * Marshals a Name, the NameComponent sequence that the NamingContext operations take as a name,
 * for streams and Any values. The wire form is a 32-bit count followed by each component through
 * NameComponentHelper, and read checks the count before decoding. type() wraps an unbounded
 * NameComponent sequence in an alias with the Name repository id.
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

public abstract class NameHelper
{
    private static TypeCode _type = null;
    public static void write (OutputStream out, NameComponent[] that)
    {
        // The count is taken from the array itself, so a null array fails here before anything is
        // written.
        out.write_long (that.length);
        for (int i = 0; i < that.length; i++)
        {
            NameComponentHelper.write (out, that[i]);
        }
    }
    public static void insert (Any any, NameComponent[] that)
    {
        OutputStream out = any.create_output_stream ();
        write (out, that);
        any.read_value (out.create_input_stream (), type ());
    }
    public static NameComponent[] read (InputStream in)
    {
        NameComponent[] result = null;
        int _len0 = in.read_long ();
        // A negative count fails with MARSHAL; a count of 0 gives an empty array, and a count of 2
        // reads two id/kind string pairs.
        if (_len0 < 0)
            throw new MARSHAL ();
        List<NameComponent> items = new ArrayList<NameComponent> ();
        for (int i = 0; i < _len0; i++)
        {
            items.add (NameComponentHelper.read (in));
        }
        result = items.toArray (new NameComponent[items.size ()]);
        return result;
    }
    public static NameComponent[] extract (Any any)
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
                ORB.init ().create_alias_tc (id (), "Name",
                                             ORB.init ().create_sequence_tc (0,
                                                                             NameComponentHelper.type ()));
        }
        return _type;
    }
    public static String id ()
    {
        return "IDL:omg.org/CosNaming/Name:1.0";
    }
}
