/*
 * Static helper for Flexi.Account references. narrow and bind turn generic CORBA objects into
 * Account values, and read and write move references across streams. insert and extract pack
 * references into Any values, while type and id give the Flexi repository id and interface type
 * code. An object that already implements Account is returned as is. Any other object has its
 * delegate copied into a fresh _st_Account stub.
 */
package Flexi;

abstract public class AccountHelper {
	public static Account narrow(org.omg.CORBA.Object obj) {
		return narrow(obj,false);
	}

	/**
	 * Passing is_a as true skips the remote _is_a query. bind and read do this, while the public
	 * narrow returns null for objects that report a different type.
	 */
	private static Account narrow(org.omg.CORBA.Object obj,
		boolean is_a)
	{
		if (obj == null)
			return null;
		try {
			return (Account)obj;
		} catch (ClassCastException c) {
			if (!is_a && !obj._is_a(id()))
				return null;
			_st_Account result = new _st_Account();
			org.omg.CORBA.portable.Delegate delegate =
				((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate();
			result._set_delegate(delegate);
			return result;
		}
	}

	public static Account bind(org.omg.CORBA.ORB orb) {
		return bind(orb,null,null,null);
	}

	public static Account bind(org.omg.CORBA.ORB orb,
		String name)
	{
		return bind(orb,name,null,null);
	}

	public static Account bind(org.omg.CORBA.ORB orb,
		String name,
		String host,
		org.omg.CORBA.BindOptions options)
	{
		return narrow(orb.bind(id(),name,host,options),true);
	}

	public static Account read(org.omg.CORBA.portable.InputStream istream) {
		return narrow(istream.read_Object(),true);
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream,
		Account value)
	{
		ostream.write_Object((org.omg.CORBA.Object)value);
	}

	public static void insert(org.omg.CORBA.Any any,Account that) {
		org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
		write(out,that);
		any.read_value(out.create_input_stream(),type());
	}

	public static Account extract(org.omg.CORBA.Any that) {
	    if (!that.type().equal(type()))
	        throw new org.omg.CORBA.BAD_TYPECODE();
	    return read(that.create_input_stream());
	}

	private static org.omg.CORBA.TypeCode _type;

	public static org.omg.CORBA.TypeCode type() {
		// The type code is created on first use from the ORB returned by ORB.init() and reused
		// afterwards.
		if (_type == null)
			_type = org.omg.CORBA.ORB.init().create_interface_tc(id(),"Account");
		return _type;
	}

	public static String id() {
		return "IDL:Flexi/Account:1.0";
	}
}
