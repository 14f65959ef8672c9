/*
 * Carrier for an Account array, used for out and inout parameters. _read replaces the whole array,
 * and _read, _write and _type all defer to AccountSequenceHelper.
 */
package Flexi;

final public class AccountSequenceHolder implements org.omg.CORBA.portable.Streamable {
	public Account[] value;
	public AccountSequenceHolder() {}
	public AccountSequenceHolder(Account[] initial) { value = initial; }

	public void _read(org.omg.CORBA.portable.InputStream input) {
		value = AccountSequenceHelper.read(input);
	}

	public void _write(org.omg.CORBA.portable.OutputStream output) {
		AccountSequenceHelper.write(output,value);
	}

	public org.omg.CORBA.TypeCode _type() {
		return AccountSequenceHelper.type();
	}
}
