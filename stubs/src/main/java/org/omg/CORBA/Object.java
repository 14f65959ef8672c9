/* Stand-in for org.omg.CORBA.Object: what every object reference and servant is. */
package org.omg.CORBA;

public interface Object {
    boolean _is_a(String repositoryId);
}
