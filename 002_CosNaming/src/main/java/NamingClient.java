import CosNaming.Binding;
import CosNaming.BindingHolder;
import CosNaming.BindingIterator;
import CosNaming.BindingIteratorHolder;
import CosNaming.BindingListHolder;
import CosNaming.BindingType;
import CosNaming.NameComponent;
import CosNaming.NamingContext;
import CosNaming.NamingContextHelper;
import CosNaming.NamingContextPackage.NotFound;

import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.UserException;

/**
 * Naming example: binds to the naming context named on the command line (default NameService),
 * makes the contexts apps and apps/drafts, binds an object as apps/archive, resolves it, lists
 * apps through a BindingIterator and unbinds the object again.
 */
class NamingClient {

    public static void main(String argv[]) {

        try {
            ORB orb = ORB.init();
            String root = argv.length > 0 ? argv[0] : "NameService";

            System.out.println("***Binding to naming context " + root);
            NamingContext ctx = NamingContextHelper.bind(orb, root);

            System.out.println("***Binding new contexts apps and apps/drafts");
            NamingContext apps = ctx.bind_new_context(name("apps"));
            apps.bind_new_context(name("drafts"));

            // Any object will do: here a context the naming service makes, bound as a plain object.
            org.omg.CORBA.Object obj = ctx.new_context();
            System.out.println("***Binding an object as apps/archive");
            System.out.println(orb.object_to_string(obj));
            ctx.bind(name("apps", "archive"), obj);

            System.out.println("***Resolving apps/archive");
            System.out.println(orb.object_to_string(ctx.resolve(name("apps", "archive"))));

            // None at once: every binding comes through the iterator.
            System.out.println("***Listing apps");
            BindingListHolder bl = new BindingListHolder();
            BindingIteratorHolder bi = new BindingIteratorHolder();
            apps.list(0, bl, bi);
            BindingIterator it = bi.value;
            BindingHolder b = new BindingHolder();
            if (it.next_one(b))
                print(b.value);
            while (it.next_n(10, bl))
                for (int i = 0; i < bl.value.length; i++)
                    print(bl.value[i]);
            it.destroy();

            System.out.println("***Unbinding apps/archive");
            ctx.unbind(name("apps", "archive"));
            try {
                ctx.resolve(name("apps", "archive"));
                System.out.println("***apps/archive is still bound");
            }
            catch (NotFound e) {
                System.out.println("***apps/archive is no longer bound");
            }
        }
        catch (SystemException e){ System.err.println(e); }
        catch (UserException e){ System.err.println(e); }
    }

    /** A compound name: one component per id, each of kind "". */
    static NameComponent[] name(String... ids) {
        NameComponent[] n = new NameComponent[ids.length];
        for (int i = 0; i < ids.length; i++)
            n[i] = new NameComponent(ids[i], "");
        return n;
    }

    private static void print(Binding b) {
        System.out.println(b.binding_name[b.binding_name.length - 1].id
            + (b.binding_type == BindingType.ncontext ? " (context)" : " (object)"));
    }
}
