/*
 * Carrier for one Admin reference, used for out and inout parameters. _read replaces value, and
 * all three methods defer to AdminHelper.
 */
package Flexi;

final public class AdminHolder implements org.omg.CORBA.portable.Streamable{
	public Admin value;
	public AdminHolder() {}
	public AdminHolder(Admin initial) { value = initial; }

	public void _read(org.omg.CORBA.portable.InputStream input) {
		value = AdminHelper.read(input);
	}

	public void _write(org.omg.CORBA.portable.OutputStream output) {
		AdminHelper.write(output,value);
	}

	public org.omg.CORBA.TypeCode _type() {
		return AdminHelper.type();
	}
}
