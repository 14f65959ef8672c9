/* Stand-in for the ORB's tie classes: the Contained operations of the ties of contained definitions, forwarded to the delegate. */
package org.omg.CORBA;

public abstract class _tie_Contained extends _tie_IRObject {
    protected _tie_Contained(IRObjectOperations delegate, String name) {
        super(delegate, name);
    }

    public String id() {
        return ((ContainedOperations) _tie).id();
    }

    public String name() {
        return ((ContainedOperations) _tie).name();
    }

    public VersionSpec version() {
        return ((ContainedOperations) _tie).version();
    }

    public Container defined_in() {
        return ((ContainedOperations) _tie).defined_in();
    }

    public String absolute_name() {
        return ((ContainedOperations) _tie).absolute_name();
    }

    public String comment() {
        return ((ContainedOperations) _tie).comment();
    }

    public void comment(String comment) {
        ((ContainedOperations) _tie).comment(comment);
    }

    public String file_name() {
        return ((ContainedOperations) _tie).file_name();
    }

    public void file_name(String file_name) {
        ((ContainedOperations) _tie).file_name(file_name);
    }

    public void visit(org.omg.CORBA.Object visitor) {
        ((ContainedOperations) _tie).visit(visitor);
    }
}
