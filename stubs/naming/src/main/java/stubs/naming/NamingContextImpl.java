/*
 * Stand-in for the naming server's naming context: its bindings in a table in memory, in the
 * order they were made. A compound name goes on to the context bound under its first component.
 */
package stubs.naming;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import CosNaming.Binding;
import CosNaming.BindingIteratorHolder;
import CosNaming.BindingListHolder;
import CosNaming.BindingType;
import CosNaming.NameComponent;
import CosNaming.NamingContext;
import CosNaming._sk_NamingContext;
import CosNaming.NamingContextPackage.AlreadyBound;
import CosNaming.NamingContextPackage.CannotProceed;
import CosNaming.NamingContextPackage.InvalidName;
import CosNaming.NamingContextPackage.NotEmpty;
import CosNaming.NamingContextPackage.NotFound;

import org.omg.CORBA.ORB;

/**
 * Every operation first asks next where the name goes: an empty name raises InvalidName, and a
 * one-component name is handled in this context's own table, keyed by id and kind. A longer name
 * is passed, less its first component, to the context bound under that component, or raises
 * NotFound if that binding is missing or names an object. New contexts and list iterators are made
 * ready with the ORB's BOA.
 */
public class NamingContextImpl extends _sk_NamingContext {
    /** A binding of this context and the object or context it names. */
    private static class Bound {
        final Binding binding;
        final org.omg.CORBA.Object obj;

        Bound(NameComponent c, BindingType type, org.omg.CORBA.Object obj) {
            binding = new Binding(new NameComponent[] { c }, type);
            this.obj = obj;
        }
    }

    // Keyed by [id, kind].
    private final Map<List<String>, Bound> _bindings = Collections.synchronizedMap(new LinkedHashMap<>());

    /** The root context, bindable by that name. */
    public NamingContextImpl(String name) {
        super(name);
    }

    NamingContextImpl() {
    }

    public void bind(NameComponent[] n, org.omg.CORBA.Object obj)
        throws NotFound, CannotProceed, InvalidName, AlreadyBound {
        NamingContext next = next(n);
        if (next != null)
            next.bind(rest(n), obj);
        else if (_bindings.putIfAbsent(key(n[0]), new Bound(n[0], BindingType.nobject, obj)) != null)
            throw new AlreadyBound();
    }

    public void rebind(NameComponent[] n, org.omg.CORBA.Object obj)
        throws NotFound, CannotProceed, InvalidName {
        NamingContext next = next(n);
        if (next != null)
            next.rebind(rest(n), obj);
        else
            _bindings.put(key(n[0]), new Bound(n[0], BindingType.nobject, obj));
    }

    public void bind_context(NameComponent[] n, NamingContext nc)
        throws NotFound, CannotProceed, InvalidName, AlreadyBound {
        NamingContext next = next(n);
        if (next != null)
            next.bind_context(rest(n), nc);
        else if (_bindings.putIfAbsent(key(n[0]), new Bound(n[0], BindingType.ncontext, nc)) != null)
            throw new AlreadyBound();
    }

    public void rebind_context(NameComponent[] n, NamingContext nc)
        throws NotFound, CannotProceed, InvalidName {
        NamingContext next = next(n);
        if (next != null)
            next.rebind_context(rest(n), nc);
        else
            _bindings.put(key(n[0]), new Bound(n[0], BindingType.ncontext, nc));
    }

    public org.omg.CORBA.Object resolve(NameComponent[] n)
        throws NotFound, CannotProceed, InvalidName {
        NamingContext next = next(n);
        if (next != null)
            return next.resolve(rest(n));
        Bound b = _bindings.get(key(n[0]));
        if (b == null)
            throw new NotFound();
        return b.obj;
    }

    public void unbind(NameComponent[] n)
        throws NotFound, CannotProceed, InvalidName {
        NamingContext next = next(n);
        if (next != null)
            next.unbind(rest(n));
        else if (_bindings.remove(key(n[0])) == null)
            throw new NotFound();
    }

    public NamingContext new_context() {
        NamingContextImpl c = new NamingContextImpl();
        ORB.init().BOA_init().obj_is_ready(c);
        return c;
    }

    public NamingContext bind_new_context(NameComponent[] n)
        throws NotFound, AlreadyBound, CannotProceed, InvalidName {
        NamingContext c = new_context();
        bind_context(n, c);
        return c;
    }

    public void destroy() throws NotEmpty {
        if (!_bindings.isEmpty())
            throw new NotEmpty();
        ORB.init().BOA_init().deactivate_obj(this);
    }

    /** Up to how_many bindings at once; the rest, if any, through a new BindingIterator. */
    public void list(int how_many, BindingListHolder bl, BindingIteratorHolder bi) {
        List<Binding> all = new ArrayList<>();
        synchronized (_bindings) {
            for (Bound b : _bindings.values())
                all.add(b.binding);
        }
        int n = (int) Math.min(how_many & 0xffffffffL, all.size());   // how_many is unsigned
        bl.value = all.subList(0, n).toArray(new Binding[n]);
        bi.value = null;
        if (n < all.size()) {
            BindingIteratorImpl it = new BindingIteratorImpl(all.subList(n, all.size()));
            ORB.init().BOA_init().obj_is_ready(it);
            bi.value = it;
        }
    }

    /** The context the rest of n goes to, or null when n names a binding of this context. */
    private NamingContext next(NameComponent[] n) throws NotFound, InvalidName {
        if (n.length == 0)
            throw new InvalidName();
        if (n.length == 1)
            return null;
        Bound b = _bindings.get(key(n[0]));
        if (b == null || b.binding.binding_type != BindingType.ncontext)
            throw new NotFound();
        return (NamingContext) b.obj;
    }

    private static NameComponent[] rest(NameComponent[] n) {
        return Arrays.copyOfRange(n, 1, n.length);
    }

    private static List<String> key(NameComponent c) {
        return Arrays.asList(c.id, c.kind);
    }
}
