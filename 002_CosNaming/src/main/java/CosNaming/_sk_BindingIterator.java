/*
 * Server-side dispatch for BindingIterator. _methods names the three operations under interface 0
 * with method ids 0 to 2, and _execute routes an incoming call by those numbers. The static
 * _execute decodes the arguments, invokes the subclass implementation and encodes the reply. The
 * ids in _methods must stay aligned with the case labels of the static _execute.
 */
package CosNaming;

import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.MethodPointer;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Skeleton;

/**
 * BindingIterator的服务端骨架类，按方法编号分派到具体实现。
 */
public abstract class _sk_BindingIterator extends Skeleton implements BindingIterator{

    // Constructors
    protected _sk_BindingIterator(String s){
        super(s);
    }
    protected _sk_BindingIterator(){
        super((String)null);
    }

    // Type strings for this class and its superclases
    private static String[] __ids = {"IDL:omg.org/CosNaming/BindingIterator:1.0"};
    public String[] _ids(){
        return __ids;
    }

    // Methods
    public MethodPointer[] _methods(){
        return new MethodPointer[]{
        	new MethodPointer ("next_one",0,0),
        	new MethodPointer ("next_n",0,1),
        	new MethodPointer ("destroy",0,2),
        };
    }

    public boolean _execute(MethodPointer m,InputStream in,OutputStream out){
		switch (m.interface_id){

		case 0:		// CosNaming/BindingIterator
		    return _execute (this,m.method_id,in,out);

		default:
		    throw new MARSHAL ();
		}
    }

    // Operations implemented by subclasses
	public abstract boolean next_one(BindingHolder b);
	public abstract boolean next_n(int how_many,BindingListHolder bl);
	public abstract void destroy();
    

	// Dispatches a request to the operation with the given method id
	public static boolean _execute(BindingIterator obj,int methodID,InputStream in,OutputStream out){
		switch (methodID){
			case 0:		// next_one
			    {
				BindingHolder b = new BindingHolder ();
				boolean b_ret;
				// The boolean result is written before the out parameter, and b.value is
				// marshalled whatever the result, so the implementation must leave a Binding in
				// the holder.
				b_ret = obj.next_one (b);
				out.write_boolean(b_ret);
				BindingHelper.write(out,b.value);
				return false;
			    }
			case 1:		// next_n
			    {
				// how_many arrives as an unsigned long in a Java int, so 4294967295 on the wire
				// reads as -1.
				int how_many = in.read_ulong ();
				BindingListHolder bl = new BindingListHolder ();
				boolean b_ret;
				b_ret = obj.next_n (how_many,bl);
				out.write_boolean(b_ret);
				BindingListHelper.write(out,bl.value);
				return false;
			    }
			case 2:		// destroy
			    obj.destroy ();
			    return false;
	
			default:
			    throw new MARSHAL ();
		}
    }

}
