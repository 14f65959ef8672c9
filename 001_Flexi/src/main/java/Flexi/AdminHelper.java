/*
 * Static helper for Admin references. narrow and bind convert generic CORBA objects, read and
 * write move references across streams, and insert and extract use Any values. type and id provide
 * the interface type code and repository id. An object that is already an Admin is returned as is.
 * Any other object gets its delegate copied into a new _st_Admin stub.
 */
package Flexi;

abstract public class AdminHelper {
	public static Admin narrow(org.omg.CORBA.Object obj) {
		return narrow(obj,false);
	}

	/**
	 * With is_a as true, as bind and read pass, no remote _is_a check is made. The public narrow
	 * instead returns null when the object reports another type.
	 */
	private static Admin narrow(org.omg.CORBA.Object obj,
		boolean is_a)
	{
		if (obj == null)
			return null;
		try {
			return (Admin)obj;
		} catch (ClassCastException c) {
			if (!is_a && !obj._is_a(id()))
				return null;
			_st_Admin result = new _st_Admin();
			org.omg.CORBA.portable.Delegate delegate =
				((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate();
			result._set_delegate(delegate);
			return result;
		}
	}

	public static Admin bind(org.omg.CORBA.ORB orb) {
		return bind(orb,null,null,null);
	}

	public static Admin bind(org.omg.CORBA.ORB orb,
		String name)
	{
		return bind(orb,name,null,null);
	}

	public static Admin bind(org.omg.CORBA.ORB orb,
		String name,
		String host,
		org.omg.CORBA.BindOptions options)
	{
		return narrow(orb.bind(id(),name,host,options),true);
	}

	public static Admin read(org.omg.CORBA.portable.InputStream istream) {
		return narrow(istream.read_Object(),true);
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream,
		Admin value)
	{
		ostream.write_Object((org.omg.CORBA.Object)value);
	}

	public static void insert(org.omg.CORBA.Any any,Admin that) {
		org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
		write(out,that);
		any.read_value(out.create_input_stream(),type());
	}

	public static Admin extract(org.omg.CORBA.Any that) {
	    if (!that.type().equal(type()))
	        throw new org.omg.CORBA.BAD_TYPECODE();
	    return read(that.create_input_stream());
	}

	private static org.omg.CORBA.TypeCode _type;

	public static org.omg.CORBA.TypeCode type() {
		// The type code is built once from the ORB returned by ORB.init() and cached in _type.
		if (_type == null)
			_type = org.omg.CORBA.ORB.init().create_interface_tc(id(),"Admin");
		return _type;
	}

	public static String id() {
		return "IDL:Flexi/Admin:1.0";
	}
}
