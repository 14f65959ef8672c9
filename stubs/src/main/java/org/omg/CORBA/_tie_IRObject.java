/*
 * Stand-in for the ORB's tie classes of the interface repository: the base of every _tie_XxxDef.
 * It holds the delegate (the servant, an XxxDefOperations) and forwards the IRObject operations.
 * The repository's objects are used in their own process: no operation of theirs is served
 * remotely yet, so a request for one gets BAD_OPERATION from the ORB.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.MethodPointer;
import org.omg.CORBA.portable.OutputStream;

public abstract class _tie_IRObject extends org.omg.CORBA.portable.Skeleton implements IRObject {
    final IRObjectOperations _tie;

    protected _tie_IRObject(IRObjectOperations delegate, String name) {
        super(name);
        _tie = delegate;
    }

    public MethodPointer[] _methods() {
        return new MethodPointer[0];
    }

    public boolean _execute(MethodPointer method, InputStream in, OutputStream out) {
        throw new BAD_OPERATION(method.name);
    }

    public DefinitionKind def_kind() {
        return _tie.def_kind();
    }

    public void destroy() {
        _tie.destroy();
    }
}
