package CosNaming;

import CosNaming.NamingContextPackage.AlreadyBound;
import CosNaming.NamingContextPackage.CannotProceed;
import CosNaming.NamingContextPackage.InvalidName;
import CosNaming.NamingContextPackage.NotEmpty;
import CosNaming.NamingContextPackage.NotFound;

/**
 * A naming context: binds names to objects and to other contexts. A compound name is resolved
 * through the contexts bound under its leading components.
 */
public interface NamingContext extends org.omg.CORBA.Object {
	// IDL operations
	void bind (NameComponent[] n, org.omg.CORBA.Object obj)
		throws NotFound, CannotProceed, InvalidName, AlreadyBound;
	void rebind (NameComponent[] n, org.omg.CORBA.Object obj)
		throws NotFound, CannotProceed, InvalidName;
	void bind_context (NameComponent[] n, NamingContext nc)
		throws NotFound, CannotProceed, InvalidName, AlreadyBound;
	void rebind_context (NameComponent[] n, NamingContext nc)
		throws NotFound, CannotProceed, InvalidName;
	org.omg.CORBA.Object resolve (NameComponent[] n)
		throws NotFound, CannotProceed, InvalidName;
	void unbind (NameComponent[] n)
		throws NotFound, CannotProceed, InvalidName;
	NamingContext new_context ();
	NamingContext bind_new_context (NameComponent[] n)
		throws NotFound, AlreadyBound, CannotProceed, InvalidName;
	void destroy () throws NotEmpty;
	void list (int how_many, BindingListHolder bl, BindingIteratorHolder bi);
}
