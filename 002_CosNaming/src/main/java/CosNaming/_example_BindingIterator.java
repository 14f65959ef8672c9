/*
 * BindingIterator servant in which each operation does nothing: next_one and next_n return false
 * without touching their holders, and destroy is empty.
 */
package CosNaming;

/**
 * 拓展自_sk_BindingIterator类
 * 各方法均为空实现
 */
public class _example_BindingIterator extends _sk_BindingIterator{

    // Constructors
    public _example_BindingIterator (String s){
        super (s);
    }

    public _example_BindingIterator(){
    }

    // Methods
    public boolean next_one(BindingHolder b){
    	return false;
    }
    public boolean next_n(int how_many,BindingListHolder bl){
    	return false;
    }
    public void destroy(){
    }
    
}
