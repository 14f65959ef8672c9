package CosNaming.NamingContextPackage;

abstract public class CannotProceedHelper {
	public static CannotProceed read(org.omg.CORBA.portable.InputStream _input){
		// The repository id is all that CannotProceed carries; any other id raises MARSHAL.
		if(!_input.read_string().equals(id()))
			throw new org.omg.CORBA.MARSHAL("Mismatched repository id");
		return new CannotProceed();
	}

	public static void write(org.omg.CORBA.portable.OutputStream _output,
		CannotProceed _value)
	{
		_output.write_string(id());
	}

	public static String id() {
		return "IDL:omg.org/CosNaming/NamingContext/CannotProceed:1.0";
	}
}
