package CosNaming.NamingContextPackage;

abstract public class AlreadyBoundHelper {
	public static AlreadyBound read(org.omg.CORBA.portable.InputStream _input){
		// The repository id is all that AlreadyBound carries; any other id raises MARSHAL.
		if(!_input.read_string().equals(id()))
			throw new org.omg.CORBA.MARSHAL("Mismatched repository id");
		return new AlreadyBound();
	}

	public static void write(org.omg.CORBA.portable.OutputStream _output,
		AlreadyBound _value)
	{
		_output.write_string(id());
	}

	public static String id() {
		return "IDL:omg.org/CosNaming/NamingContext/AlreadyBound:1.0";
	}
}
