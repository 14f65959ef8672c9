/*
 * Stand-in for org.omg.CORBA.portable.Skeleton: the base of servants. The ORB finds the
 * MethodPointer of a request's operation in _methods() and calls _execute.
 */
package org.omg.CORBA.portable;

public abstract class Skeleton extends ObjectImpl {
    private String __objectName;

    /** A name makes the object bindable by that name once ready; null leaves it transient. */
    protected Skeleton(String objectName) {
        __objectName = objectName;
    }

    public String _object_name() {
        return __objectName;
    }

    public org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }

    public org.omg.CORBA.BOA _boa() {
        return _orb().BOA_init();
    }

    /** A servant knows its own interfaces: it is asked no one else, ready or not. */
    public boolean _is_a(String repositoryId) {
        return java.util.Arrays.asList(_ids()).contains(repositoryId);
    }

    public abstract MethodPointer[] _methods();

    /** Reads the arguments, runs the operation, writes the reply; true if it holds a user exception. */
    public abstract boolean _execute(MethodPointer method, InputStream in, OutputStream out);
}
