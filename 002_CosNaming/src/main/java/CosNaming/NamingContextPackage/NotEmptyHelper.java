package CosNaming.NamingContextPackage;

abstract public class NotEmptyHelper {
	public static NotEmpty read(org.omg.CORBA.portable.InputStream _input){
		// The repository id is all that NotEmpty carries; any other id raises MARSHAL.
		if(!_input.read_string().equals(id()))
			throw new org.omg.CORBA.MARSHAL("Mismatched repository id");
		return new NotEmpty();
	}

	public static void write(org.omg.CORBA.portable.OutputStream _output,
		NotEmpty _value)
	{
		_output.write_string(id());
	}

	public static String id() {
		return "IDL:omg.org/CosNaming/NamingContext/NotEmpty:1.0";
	}
}
