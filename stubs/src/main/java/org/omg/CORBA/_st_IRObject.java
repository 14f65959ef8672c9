/*
 * Stand-in for the ORB's client stubs of the interface repository, one generic stub for every IR
 * interface: an IR object of another process is a java.lang.reflect.Proxy of its interface, and
 * each call is sent as a request named after the method, with the argument count and the
 * arguments (_tie_IRObject runs it). Values go by their Java type: int, short, boolean, object
 * references, strings, arrays, TypeCodes, Anys, the IR enums (by value()) and the IR structs
 * (StructMember, UnionMember, ParameterDescription, VersionSpec: their public fields in turn).
 */
package org.omg.CORBA;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public final class _st_IRObject extends ObjectImpl implements InvocationHandler {
    private _st_IRObject(ObjectImpl reference) {
        _set_delegate(reference._get_delegate());
    }

    /**
     * Generated client stubs return their interface's repository ids here, but this one returns
     * none.
     */
    public String[] _ids() {
        return new String[0];   // _is_a asks the object itself
    }

    /** An object of another process as the given IR interface. */
    static org.omg.CORBA.Object narrow(org.omg.CORBA.Object obj, Class type) {
        return (org.omg.CORBA.Object) Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type },
                                                             new _st_IRObject(reference(obj)));
    }

    /** The reference behind a proxy, or the object itself. */
    private static ObjectImpl reference(org.omg.CORBA.Object obj) {
        return (ObjectImpl) (Proxy.isProxyClass(obj.getClass()) ? Proxy.getInvocationHandler(obj) : obj);
    }

    public java.lang.Object invoke(java.lang.Object proxy, Method m, java.lang.Object[] args) throws Throwable {
        if (m.getName().equals("_clone"))
            return proxy;
        if (m.getName().equals("equals"))
            return Boolean.valueOf(proxy == args[0]);
        if (m.getDeclaringClass() == java.lang.Object.class || m.getDeclaringClass() == org.omg.CORBA.Object.class)
            return m.invoke(this, args);
        Class[] types = m.getParameterTypes();
        OutputStream out = _request(m.getName(), true);
        out.write_long(types.length);
        for (int i = 0; i < types.length; i++)
            write(out, types[i], args[i]);
        return read(_invoke(out, null), m.getReturnType());
    }

    /** An IR enum class (with from_int), else null. */
    private static Method enumeration(Class type) {
        try {
            return type.getMethod("from_int", int.class);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    private static Field[] fields(Class type) {
        java.util.Vector v = new java.util.Vector();
        Field[] f = type.getFields();
        for (int i = 0; i < f.length; i++)
            if (!Modifier.isStatic(f[i].getModifiers()))
                v.addElement(f[i]);
        return (Field[]) v.toArray(new Field[v.size()]);
    }

    public static void write(OutputStream out, Class type, java.lang.Object value) {
        if (type == int.class)
            out.write_long(((Integer) value).intValue());
        else if (type == short.class)
            out.write_short(((Short) value).shortValue());
        else if (type == boolean.class)
            out.write_boolean(((Boolean) value).booleanValue());
        else if (org.omg.CORBA.Object.class.isAssignableFrom(type))
            out.write_Object(value == null ? null : reference((org.omg.CORBA.Object) value));
        else if (type != void.class) {
            // Each string, array, TypeCode, Any, enum and struct is preceded by a presence flag so
            // that null can be sent. CDR as IDL defines it has no such flag, so these bytes are
            // not standard IIOP marshaling and only read below can decode them.
            out.write_boolean(value != null);
            if (value != null)
                writeValue(out, type, value);
        }
    }

    private static void writeValue(OutputStream out, Class type, java.lang.Object value) {
        if (type == String.class)
            out.write_string((String) value);
        else if (type.isArray()) {
            out.write_long(Array.getLength(value));
            for (int i = 0; i < Array.getLength(value); i++)
                write(out, type.getComponentType(), Array.get(value, i));
        } else if (type == TypeCode.class) {
            // A TypeCode is sent field by field in this order, not in CDR's TypeCode encoding, and
            // readValue must rebuild it in the same order.
            TypeCode tc = (TypeCode) value;
            write(out, TCKind.class, tc.kind);
            write(out, String.class, tc.id);
            write(out, String.class, tc.name);
            write(out, String[].class, tc.member_names);
            write(out, TypeCode[].class, tc.member_types);
            write(out, TypeCode.class, tc.content);
            out.write_long(tc.length);
            write(out, Any[].class, tc.member_labels);
            write(out, TypeCode.class, tc.discriminator);
            out.write_long(tc.default_index);
        } else if (type == Any.class) {
            Any any = (Any) value;
            // An Any is sent as its TypeCode followed by a byte count and the raw bytes of its
            // value, not as the CDR type and value.
            byte[] bytes = any.create_input_stream().readAllBytes();
            write(out, TypeCode.class, any.type());
            out.write_long(bytes.length);
            out.write(bytes, 0, bytes.length);
        } else
            try {
                if (enumeration(type) != null)
                    out.write_long(((Integer) type.getMethod("value").invoke(value)).intValue());
                else {
                    Field[] f = fields(type);
                    for (int i = 0; i < f.length; i++)
                        write(out, f[i].getType(), f[i].get(value));
                }
            } catch (ReflectiveOperationException e) {
                throw new MARSHAL("Cannot write a " + type.getName() + ": " + e);
            }
    }

    public static java.lang.Object read(InputStream in, Class type) {
        if (type == int.class)
            return Integer.valueOf(in.read_long());
        if (type == short.class)
            return Short.valueOf(in.read_short());
        if (type == boolean.class)
            return Boolean.valueOf(in.read_boolean());
        if (org.omg.CORBA.Object.class.isAssignableFrom(type)) {
            org.omg.CORBA.Object obj = in.read_Object();
            return type == org.omg.CORBA.Object.class ? obj
                : IRObjectHelper.narrow(obj, type, "IDL:omg.org/CORBA/" + type.getSimpleName() + ":1.0");
        }
        return type == void.class || !in.read_boolean() ? null : readValue(in, type);
    }

    private static java.lang.Object readValue(InputStream in, Class type) {
        if (type == String.class)
            return in.read_string();
        if (type.isArray()) {
            java.lang.Object array = Array.newInstance(type.getComponentType(), in.read_long());
            for (int i = 0; i < Array.getLength(array); i++)
                Array.set(array, i, read(in, type.getComponentType()));
            return array;
        }
        if (type == TypeCode.class)
            return new TypeCode((TCKind) read(in, TCKind.class), (String) read(in, String.class),
                                (String) read(in, String.class), (String[]) read(in, String[].class),
                                (TypeCode[]) read(in, TypeCode[].class), (TypeCode) read(in, TypeCode.class),
                                in.read_long(), (Any[]) read(in, Any[].class),
                                (TypeCode) read(in, TypeCode.class), in.read_long());
        if (type == Any.class) {
            Any any = new Any();
            TypeCode tc = (TypeCode) read(in, TypeCode.class);
            byte[] bytes = new byte[in.read_long()];
            in.readNBytes(bytes, 0, bytes.length);
            any.read_value(new InputStream(bytes), tc);
            return any;
        }
        try {
            Method from_int = enumeration(type);
            if (from_int != null)
                return from_int.invoke(null, Integer.valueOf(in.read_long()));
            java.lang.Object value = type.getConstructor().newInstance();
            Field[] f = fields(type);
            for (int i = 0; i < f.length; i++)
                f[i].set(value, read(in, f[i].getType()));
            return value;
        } catch (ReflectiveOperationException e) {
            throw new MARSHAL("Cannot read a " + type.getName() + ": " + e);
        }
    }
}
