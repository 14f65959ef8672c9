/* Stand-in for org.omg.CORBA.INTF_REPOS: the interface repository cannot be used or is inconsistent. */
package org.omg.CORBA;

public final class INTF_REPOS extends SystemException {
    public INTF_REPOS(String reason) {
        super(reason);
    }
}
