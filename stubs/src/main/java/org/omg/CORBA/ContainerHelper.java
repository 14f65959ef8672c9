/* Stand-in for org.omg.CORBA.ContainerHelper: narrows references to Container. */
package org.omg.CORBA;

public abstract class ContainerHelper {
    /** Null for null and for an object that is not a Container. */
    public static Container narrow(org.omg.CORBA.Object obj) {
        return (Container) IRObjectHelper.narrow(obj, Container.class, id());
    }

    public static String id() {
        return "IDL:omg.org/CORBA/Container:1.0";
    }
}
