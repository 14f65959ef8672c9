/* Stand-in for org.omg.CORBA.ContainedOperations: the operations that a Contained servant implements. */
package org.omg.CORBA;

public interface ContainedOperations extends IRObjectOperations {
    String id();

    String name();

    VersionSpec version();

    Container defined_in();

    String absolute_name();

    String comment();

    void comment(String comment);

    String file_name();

    void file_name(String file_name);

    void visit(org.omg.CORBA.Object visitor);
}
