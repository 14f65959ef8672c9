/*
 * Stand-in for the naming server's binding iterator: hands out, in order, the bindings that
 * NamingContext.list did not return at once.
 */
package stubs.naming;

import java.util.ArrayList;
import java.util.List;

import CosNaming.Binding;
import CosNaming.BindingHolder;
import CosNaming.BindingListHolder;
import CosNaming.BindingType;
import CosNaming.NameComponent;
import CosNaming._sk_BindingIterator;

import org.omg.CORBA.ORB;

public class BindingIteratorImpl extends _sk_BindingIterator {
    private final List<Binding> _rest;

    BindingIteratorImpl(List<Binding> rest) {
        _rest = new ArrayList<>(rest);
    }

    /** With none left, b still gets an (empty) binding: the reply carries one either way. */
    public synchronized boolean next_one(BindingHolder b) {
        BindingListHolder bl = new BindingListHolder();
        boolean more = next_n(1, bl);
        b.value = more ? bl.value[0] : new Binding(new NameComponent[0], BindingType.nobject);
        return more;
    }

    public synchronized boolean next_n(int how_many, BindingListHolder bl) {
        List<Binding> next = _rest.subList(0, (int) Math.min(how_many & 0xffffffffL, _rest.size()));
        bl.value = next.toArray(new Binding[next.size()]);
        next.clear();
        return bl.value.length > 0;
    }

    public synchronized void destroy() {
        _rest.clear();
        ORB.init().BOA_init().deactivate_obj(this);
    }
}
