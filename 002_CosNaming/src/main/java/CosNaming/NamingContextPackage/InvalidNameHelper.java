package CosNaming.NamingContextPackage;

abstract public class InvalidNameHelper {
	public static InvalidName read(org.omg.CORBA.portable.InputStream _input){
		// The repository id is all that InvalidName carries; any other id raises MARSHAL.
		if(!_input.read_string().equals(id()))
			throw new org.omg.CORBA.MARSHAL("Mismatched repository id");
		return new InvalidName();
	}

	public static void write(org.omg.CORBA.portable.OutputStream _output,
		InvalidName _value)
	{
		_output.write_string(id());
	}

	public static String id() {
		return "IDL:omg.org/CosNaming/NamingContext/InvalidName:1.0";
	}
}
