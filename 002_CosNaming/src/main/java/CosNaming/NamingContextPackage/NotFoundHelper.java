package CosNaming.NamingContextPackage;

abstract public class NotFoundHelper {
	public static NotFound read(org.omg.CORBA.portable.InputStream _input){
		// The repository id is all that NotFound carries; any other id raises MARSHAL.
		if(!_input.read_string().equals(id()))
			throw new org.omg.CORBA.MARSHAL("Mismatched repository id");
		return new NotFound();
	}

	public static void write(org.omg.CORBA.portable.OutputStream _output,
		NotFound _value)
	{
		_output.write_string(id());
	}

	public static String id() {
		return "IDL:omg.org/CosNaming/NamingContext/NotFound:1.0";
	}
}
