/* Stand-in for org.omg.CORBA.Object: what every object reference and servant is. */
package org.omg.CORBA;

public interface Object {
    boolean _is_a(String repositoryId);

    /** Another reference to the same object. */
    org.omg.CORBA.Object _clone();
}
