/*
 * Stand-in for org.omg.CORBA.portable.ObjectImpl: the base of stubs and servants; its calls go to
 * the Delegate the ORB sets.
 */
package org.omg.CORBA.portable;

public abstract class ObjectImpl implements org.omg.CORBA.Object {
    private Delegate __delegate;

    public abstract String[] _ids();

    public Delegate _get_delegate() {
        if (__delegate == null)
            throw new org.omg.CORBA.BAD_OPERATION("The object is not ready: " + this);
        return __delegate;
    }

    public void _set_delegate(Delegate delegate) {
        __delegate = delegate;
    }

    public boolean _is_a(String repositoryId) {
        String[] ids = _ids();
        for (int i = 0; i < ids.length; i++)
            if (ids[i].equals(repositoryId))
                return true;
        return __delegate != null && __delegate.is_a(this, repositoryId);
    }

    /** The object and its references are one in this ORB, so this is the same reference. */
    public org.omg.CORBA.Object _clone() {
        return this;
    }

    public OutputStream _request(String operation, boolean responseExpected) {
        return _get_delegate().request(this, operation, responseExpected);
    }

    public InputStream _invoke(OutputStream out, org.omg.CORBA.StringHolder exceptionId) {
        return _get_delegate().invoke(this, out, exceptionId);
    }

    /** Class name and reference, or the repository id while the object is not ready. */
    public String toString() {
        return getClass().getName() + "[" + (__delegate != null ? __delegate : _ids()[0]) + "]";
    }
}
