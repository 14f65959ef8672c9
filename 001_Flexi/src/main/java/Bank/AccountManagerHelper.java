/*
 * Converts generic CORBA references to AccountManager references and moves them through streams
 * and Any values. narrow first tries a plain cast; failing that, it checks the repository id from
 * id() and wraps the reference's delegate in a new _st_AccountManager stub. bind, read and extract
 * all end in narrow with that id check skipped. The TypeCode is built lazily from id() on first
 * use.
 */
package Bank;

/**
 * Static marshalling and lookup helpers for Bank.AccountManager references.
 */
abstract public class AccountManagerHelper {
	public static AccountManager narrow(org.omg.CORBA.Object obj) {
		return narrow(obj,false);
	}

	private static AccountManager narrow(org.omg.CORBA.Object obj,
		boolean is_a)
	{
		if (obj == null)
			return null;
		try {
			// Succeeds when obj already implements AccountManager, such as a local servant or an existing
			// stub.
			return (AccountManager)obj;
		} catch (ClassCastException c) {
			// The public narrow passes is_a false, so it checks the remote type; bind and read
			// pass true and skip that check.
			if (!is_a && !obj._is_a(id()))
				return null;
			_st_AccountManager result = new _st_AccountManager();
			org.omg.CORBA.portable.Delegate delegate =
				((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate();
			result._set_delegate(delegate);
			return result;
		}
	}

	public static AccountManager bind(org.omg.CORBA.ORB orb) {
		return bind(orb,null,null,null);
	}

	public static AccountManager bind(org.omg.CORBA.ORB orb,
		String name)
	{
		return bind(orb,name,null,null);
	}

	public static AccountManager bind(org.omg.CORBA.ORB orb,
		String name,
		String host,
		org.omg.CORBA.BindOptions options)
	{
		return narrow(orb.bind(id(),name,host,options),true);
	}

	public static AccountManager read(org.omg.CORBA.portable.InputStream istream) {
		return narrow(istream.read_Object(),true);
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream,
		AccountManager value)
	{
		ostream.write_Object((org.omg.CORBA.Object)value);
	}

	public static void insert(org.omg.CORBA.Any any,AccountManager that) {
		org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
		write(out,that);
		// The Any reads the value back under this TypeCode, so extract's type comparison succeeds
		// for values stored here.
		any.read_value(out.create_input_stream(),type());
	}

	public static AccountManager extract(org.omg.CORBA.Any that) {
	    if (!that.type().equal(type()))
	        throw new org.omg.CORBA.BAD_TYPECODE();
	    return read(that.create_input_stream());
	}

	private static org.omg.CORBA.TypeCode _type;

	public static org.omg.CORBA.TypeCode type() {
		if (_type == null)
			_type = org.omg.CORBA.ORB.init().create_interface_tc(id(),"AccountManager");
		return _type;
	}

	public static String id() {
		return "IDL:Bank/AccountManager:1.0";
	}
}
