/* Stand-in for org.omg.CORBA.BOA, the Basic Object Adapter; ORB.BOA_init() gives the process's one. */
package org.omg.CORBA;

public abstract class BOA {
    /** Gives the servant an object key; a named servant also becomes bindable by name. */
    public abstract void obj_is_ready(org.omg.CORBA.Object obj);

    /** The object is no longer served, nor bindable by its name. */
    public abstract void deactivate_obj(org.omg.CORBA.Object obj);

    /** Blocks; the ready objects are served meanwhile. */
    public abstract void impl_is_ready();
}
