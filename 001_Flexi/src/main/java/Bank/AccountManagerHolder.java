/*
 * Carrier for one AccountManager reference, used for out and inout parameters. _read overwrites
 * value with the reference taken from the stream, and _read, _write and _type all defer to
 * AccountManagerHelper.
 */
package Bank;

final public class AccountManagerHolder implements org.omg.CORBA.portable.Streamable{
	public AccountManager value;
	public AccountManagerHolder() {}
	public AccountManagerHolder(AccountManager initial) { value = initial; }

	public void _read(org.omg.CORBA.portable.InputStream input) {
		value = AccountManagerHelper.read(input);
	}

	public void _write(org.omg.CORBA.portable.OutputStream output) {
		AccountManagerHelper.write(output,value);
	}

	public org.omg.CORBA.TypeCode _type() {
		return AccountManagerHelper.type();
	}
}
