/* Stand-in for org.omg.CORBA.RepositoryHelper: narrows references to Repository, and binds one by name. */
package org.omg.CORBA;

public abstract class RepositoryHelper {
    /** Null for null and for an object that is not a Repository. */
    public static Repository narrow(org.omg.CORBA.Object obj) {
        return (Repository) IRObjectHelper.narrow(obj, Repository.class, id());
    }

    public static Repository bind(ORB orb) {
        return bind(orb, null, null, null);
    }

    public static Repository bind(ORB orb, String name) {
        return bind(orb, name, null, null);
    }

    /** A ready repository of that name (null: any) in this or another process. */
    public static Repository bind(ORB orb, String name, String host, BindOptions options) {
        return narrow(orb.bind(id(), name, host, options));
    }

    public static String id() {
        return "IDL:omg.org/CORBA/Repository:1.0";
    }
}
