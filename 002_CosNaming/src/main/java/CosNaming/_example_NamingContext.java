/*
 * NamingContext servant in which every operation has an empty body. None of the declared
 * exceptions is thrown, the binding operations record nothing, and resolve, new_context and
 * bind_new_context return null.
 */
package CosNaming;

import CosNaming.NamingContextPackage.AlreadyBound;
import CosNaming.NamingContextPackage.CannotProceed;
import CosNaming.NamingContextPackage.InvalidName;
import CosNaming.NamingContextPackage.NotEmpty;
import CosNaming.NamingContextPackage.NotFound;

public class _example_NamingContext extends _sk_NamingContext{

    // Constructors
    public _example_NamingContext (String s){
        super (s);
    }

    public _example_NamingContext(){
    }

    // Methods
    public void bind(NameComponent[] n,org.omg.CORBA.Object obj)
        throws NotFound,CannotProceed,InvalidName,AlreadyBound{
    }

    public void rebind(NameComponent[] n,org.omg.CORBA.Object obj)
        throws NotFound,CannotProceed,InvalidName{
    }

    public void bind_context(NameComponent[] n,NamingContext nc)
        throws NotFound,CannotProceed,InvalidName,AlreadyBound{
    }

    public void rebind_context(NameComponent[] n,NamingContext nc)
        throws NotFound,CannotProceed,InvalidName{
    }

    /**
     * Any name resolves to null rather than raising NotFound, so a caller that narrows the result
     * also gets null.
     */
    public org.omg.CORBA.Object resolve(NameComponent[] n)
        throws NotFound,CannotProceed,InvalidName{
		return null;
    }

    public void unbind(NameComponent[] n)
        throws NotFound,CannotProceed,InvalidName{
    }

    public NamingContext new_context(){
		return null;
    }

    public NamingContext bind_new_context(NameComponent[] n)
        throws NotFound,AlreadyBound,CannotProceed,InvalidName{
		return null;
    }

    public void destroy()
        throws NotEmpty{
    }

    /**
     * The holders are left as given, so their value fields keep whatever the caller set before the
     * call.
     */
    public void list(int how_many,BindingListHolder bl,BindingIteratorHolder bi){
	}
}
