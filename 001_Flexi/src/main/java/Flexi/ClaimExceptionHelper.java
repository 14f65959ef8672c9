/*
 * Marshals ClaimException as its repository id string followed by msg. read rejects any other
 * leading id, and insert, extract and type let the exception travel inside Any values.
 */
package Flexi;

abstract public class ClaimExceptionHelper {
	public static ClaimException read(org.omg.CORBA.portable.InputStream _input){
		// The id must come first because write puts it first. A stream starting with any other id
		// throws MARSHAL before msg is read.
		if(!_input.read_string().equals(id()))
			throw new org.omg.CORBA.MARSHAL("Mismached repository id");
		ClaimException _result = new ClaimException();
		_result.msg=_input.read_string();
		return _result;
	}

	public static void write(org.omg.CORBA.portable.OutputStream _output,
		ClaimException _value)
	{
		_output.write_string(id());
		_output.write_string(_value.msg);
	}

	public static void insert(org.omg.CORBA.Any any,ClaimException that) {
	    org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
	    write(out,that);
	    any.read_value(out.create_input_stream(),type());
	}

	public static ClaimException extract(org.omg.CORBA.Any that) {
	    if (!that.type().equal(type()))
	        throw new org.omg.CORBA.BAD_TYPECODE();
	    return read(that.create_input_stream());
	}

	private static org.omg.CORBA.TypeCode _type;

	public static org.omg.CORBA.TypeCode type() {
	    // Built only once: an exception type code with the single string member msg, cached in
	    // _type for later calls.
	    if (_type == null) {
	        org.omg.CORBA.StructMember[] members =
	            new org.omg.CORBA.StructMember[1];
	        members[0] = new org.omg.CORBA.StructMember(
	            "msg",
	            org.omg.CORBA.ORB.init().get_primitive_tc(
	                org.omg.CORBA.TCKind.tk_string
	            ),
	            null
	        );
	        _type = org.omg.CORBA.ORB.init().create_exception_tc(
	            id(),"ClaimException",members
	        );
	    }
	    return _type;
	}

	public static String id() {
		return "IDL:Flexi/ClaimException:1.0";
	}
}
