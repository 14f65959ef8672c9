/*
 * Stand-in for the naming server: serves one root naming context under the name given as the
 * first argument (default NameService), which clients find with NamingContextHelper.bind(orb,
 * name). Its bindings, and the contexts made in it, live in memory while it runs.
 */
package stubs.naming;

import org.omg.CORBA.BOA;
import org.omg.CORBA.ORB;

public class NamingServer {
    public static void main(String[] argv) {
        String name = argv.length > 0 ? argv[0] : "NameService";
        BOA boa = ORB.init().BOA_init();
        NamingContextImpl root = new NamingContextImpl(name);
        boa.obj_is_ready(root);
        System.out.println("Started naming context " + name + ": " + root);
        boa.impl_is_ready();
    }
}
