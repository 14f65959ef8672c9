/*
 * Carrier for one Flexi.Account reference, used for out and inout parameters. _read replaces
 * value, and all three methods defer to Flexi's AccountHelper.
 */
package Flexi;

final public class AccountHolder implements org.omg.CORBA.portable.Streamable{
	public Account value;
	public AccountHolder() {}
	public AccountHolder(Account initial) { value = initial; }

	public void _read(org.omg.CORBA.portable.InputStream input) {
		value = AccountHelper.read(input);
	}

	public void _write(org.omg.CORBA.portable.OutputStream output) {
		AccountHelper.write(output,value);
	}

	public org.omg.CORBA.TypeCode _type() {
		return AccountHelper.type();
	}
}
