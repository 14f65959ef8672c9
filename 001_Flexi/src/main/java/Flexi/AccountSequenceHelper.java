/*
 * Marshals Account arrays as a CORBA sequence: a long element count followed by each reference,
 * read or written through AccountHelper. insert and extract carry arrays inside Any values, and
 * extract checks the Any against the cached alias type code.
 */
package Flexi;

abstract public class AccountSequenceHelper {

	public static Account[] read(org.omg.CORBA.portable.InputStream _input) {
		Account[] _result;
		// The count read here sizes the array. For example, a stream holding 2 followed by two
		// references yields an Account[2], and a count of 0 gives an empty array.
		int _l0 = _input.read_long();
		_result = new Account[_l0];
		for (int _c0 = 0; _c0 < _result.length; ++_c0)
			_result[_c0] = AccountHelper.read(_input);
		return _result;
	}

	public static void write(org.omg.CORBA.portable.OutputStream _output,
		Account[] _value)
	{
		_output.write_long(_value.length);
		for (int _c0 = 0; _c0 < _value.length; ++_c0)
			AccountHelper.write(_output,_value[_c0]);
	}

	public static void insert(org.omg.CORBA.Any any,Account[] that) {
	    org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
	    write(out,that);
	    any.read_value(out.create_input_stream(),type());
	}

	public static Account[] extract(org.omg.CORBA.Any that) {
	    if (!that.type().equal(type()))
	        throw new org.omg.CORBA.BAD_TYPECODE();
	    return read(that.create_input_stream());
	}

	private static org.omg.CORBA.TypeCode _type;

	public static org.omg.CORBA.TypeCode type() {
	    // An alias named AccountSequence over a sequence of Account with bound 0, which CORBA
	    // treats as unbounded; it is cached after the first call.
	    if (_type == null)
	        _type = 
	            org.omg.CORBA.ORB.init().create_alias_tc(
	                id(),
	                "AccountSequence",
	                org.omg.CORBA.ORB.init().create_sequence_tc(
	                    0,AccountHelper.type()
	                )
	            );
	    return _type;
	}

	public static String id() {
		return "IDL:Flexi/AccountSequence:1.0";
	}
}
