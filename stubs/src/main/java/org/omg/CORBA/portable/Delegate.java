/* Stand-in for org.omg.CORBA.portable.Delegate: the ORB's side of an object reference. */
package org.omg.CORBA.portable;

public abstract class Delegate {
    public abstract OutputStream request(ObjectImpl self, String operation, boolean responseExpected);

    /** Sends the request; a user-exception reply puts the exception's id into exceptionId. */
    public abstract InputStream invoke(ObjectImpl self, OutputStream out,
                                       org.omg.CORBA.StringHolder exceptionId);

    /** Asks the object itself whether it is of that repository id. */
    public abstract boolean is_a(ObjectImpl self, String repositoryId);
}
