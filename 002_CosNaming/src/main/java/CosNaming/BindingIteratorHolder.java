/*
 * Lets a BindingIterator reference come back through list's parameters. _read, _write and _type
 * all defer to BindingIteratorHelper, and value is null until something fills it.
 */
package CosNaming;

/**
 * Carries a BindingIterator for out and inout parameters.
 */
final public class BindingIteratorHolder implements org.omg.CORBA.portable.Streamable {
	public BindingIterator value;
	public BindingIteratorHolder() {}
	public BindingIteratorHolder(BindingIterator initial) { value = initial; }

	public void _read(org.omg.CORBA.portable.InputStream input) {
		value = BindingIteratorHelper.read(input);
	}

	public void _write(org.omg.CORBA.portable.OutputStream output) {
		BindingIteratorHelper.write(output,value);
	}

	public org.omg.CORBA.TypeCode _type() {
		return BindingIteratorHelper.type();
	}
}
