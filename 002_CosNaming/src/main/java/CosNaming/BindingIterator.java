package CosNaming;

/**
 * Hands out the bindings that NamingContext.list did not return at once; next_one and next_n
 * return false when none are left.
 */
public interface BindingIterator extends org.omg.CORBA.Object {
	// IDL operations
	boolean next_one (BindingHolder b);
	boolean next_n (int how_many, BindingListHolder bl);
	void destroy ();
}
