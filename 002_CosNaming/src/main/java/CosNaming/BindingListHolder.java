/*
 * Holds the array filled by list and next_n. Marshalling and the TypeCode come from
 * BindingListHelper, and value is null until it is set.
 */
package CosNaming;

/**
 * Carries a Binding[] for out and inout parameters.
 */
final public class BindingListHolder implements org.omg.CORBA.portable.Streamable {
	public Binding[] value;
	public BindingListHolder() {}
	public BindingListHolder(Binding[] initial) { value = initial; }

	public void _read(org.omg.CORBA.portable.InputStream input) {
		value = BindingListHelper.read(input);
	}

	public void _write(org.omg.CORBA.portable.OutputStream output) {
		BindingListHelper.write(output,value);
	}

	public org.omg.CORBA.TypeCode _type() {
		return BindingListHelper.type();
	}
}
