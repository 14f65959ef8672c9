/*
 * Gives a Binding a mutable slot that can be read from or written to a CORBA stream, with both
 * directions delegated to BindingHelper. Stubs such as next_one assign value directly.
 */
package CosNaming;

/**
 * Carries a Binding for out and inout parameters.
 */
final public class BindingHolder implements org.omg.CORBA.portable.Streamable {
	public Binding value;
	public BindingHolder() {}
	public BindingHolder(Binding initial) { value = initial; }

	public void _read(org.omg.CORBA.portable.InputStream input) {
		value = BindingHelper.read(input);
	}

	public void _write(org.omg.CORBA.portable.OutputStream output) {
		BindingHelper.write(output,value);
	}

	public org.omg.CORBA.TypeCode _type() {
		return BindingHelper.type();
	}
}
