/*
 * Stand-in for the ORB's tie classes of the interface repository: the base of every _tie_XxxDef.
 * It holds the delegate (the servant, an XxxDefOperations) and forwards the IRObject operations.
 * Requests from other processes (sent by _st_IRObject) name one of the IR operations of the tie's
 * interfaces and carry the argument count and the arguments; the tie runs it and writes the result.
 */
package org.omg.CORBA;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.MethodPointer;
import org.omg.CORBA.portable.OutputStream;

public abstract class _tie_IRObject extends org.omg.CORBA.portable.Skeleton implements IRObject {
    final IRObjectOperations _tie;

    protected _tie_IRObject(IRObjectOperations delegate, String name) {
        super(name);
        _tie = delegate;
    }

    /** The IR operations of the interfaces this tie implements. */
    private Method[] operations() {
        java.util.Vector v = new java.util.Vector();
        for (Class c = getClass(); c != null; c = c.getSuperclass())
            for (Class i : c.getInterfaces())
                for (Method m : i.getMethods())
                    if (IRObjectOperations.class.isAssignableFrom(m.getDeclaringClass()))
                        v.addElement(m);
        return (Method[]) v.toArray(new Method[v.size()]);
    }

    public MethodPointer[] _methods() {
        Method[] m = operations();
        MethodPointer[] methods = new MethodPointer[m.length];
        for (int i = 0; i < m.length; i++)
            methods[i] = new MethodPointer(m[i].getName(), 0, i);
        return methods;
    }

    public boolean _execute(MethodPointer method, InputStream in, OutputStream out) {
        int count = in.read_long();
        Method[] m = operations();
        for (int i = 0; i < m.length; i++) {
            if (!m[i].getName().equals(method.name) || m[i].getParameterCount() != count)
                continue;
            Class[] types = m[i].getParameterTypes();
            java.lang.Object[] args = new java.lang.Object[count];
            for (int j = 0; j < count; j++)
                args[j] = _st_IRObject.read(in, types[j]);
            try {
                _st_IRObject.write(out, m[i].getReturnType(), m[i].invoke(this, args));
            } catch (InvocationTargetException e) {
                throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause()
                    : new UNKNOWN(e.getCause().toString());
            } catch (IllegalAccessException e) {
                throw new INTERNAL(e.toString());
            }
            return false;
        }
        throw new BAD_OPERATION(method.name + " with " + count + " arguments");
    }

    public DefinitionKind def_kind() {
        return _tie.def_kind();
    }

    public void destroy() {
        _tie.destroy();
    }
}
