/*
 * Stand-in for the vendor ORB's object reference (the Delegate of stubs and servants): the
 * server's loopback address and port and the object key. Each request goes over its own TCP
 * connection: [length][key, operation, arguments] out, [status][length][body] back.
 */
package com.valrovio.vbroker.CORBA;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

import org.omg.CORBA.COMM_FAILURE;
import org.omg.CORBA.StringHolder;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

class ObjectRef extends Delegate {
    // Reply status: the body holds the result, a user exception (its id first), or a system
    // exception (class name and message).
    static final int NO_EXCEPTION = 0, USER_EXCEPTION = 1, SYSTEM_EXCEPTION = 2;

    final String host, key, repId;
    final int port;

    ObjectRef(String host, int port, String key, String repId) {
        this.host = host;
        this.port = port;
        this.key = key;
        this.repId = repId;
    }

    public OutputStream request(ObjectImpl self, String operation, boolean responseExpected) {
        OutputStream out = new OutputStream();
        out.write_string(key);
        out.write_string(operation);
        return out;
    }

    public InputStream invoke(ObjectImpl self, OutputStream out, StringHolder exceptionId) {
        int status;
        byte[] body;
        try (Socket s = new Socket(host, port)) {
            DataOutputStream o = new DataOutputStream(new BufferedOutputStream(s.getOutputStream()));
            o.writeInt(out.size());
            out.writeTo(o);
            o.flush();
            DataInputStream i = new DataInputStream(new BufferedInputStream(s.getInputStream()));
            status = i.readInt();
            body = new byte[i.readInt()];
            i.readFully(body);
        } catch (IOException e) {
            // Not TRANSIENT: the stubs retry on that without end.
            throw new COMM_FAILURE("Cannot reach " + this + ": " + e);
        }
        InputStream in = new InputStream(body);
        if (status == SYSTEM_EXCEPTION)
            throw rebuild(in.read_string(), in.read_string());
        if (status == USER_EXCEPTION)
            exceptionId.value = new InputStream(body).read_string();
        return in;
    }

    public boolean is_a(ObjectImpl self, String repositoryId) {
        OutputStream out = request(self, "_is_a", true);
        out.write_string(repositoryId);
        return invoke(self, out, null).read_boolean();
    }

    /** The server's exception, as the same class. */
    private static SystemException rebuild(String className, String message) {
        try {
            return Class.forName(className, false, ObjectRef.class.getClassLoader())
                .asSubclass(SystemException.class).getConstructor(String.class)
                .newInstance(new Object[] { message.length() == 0 ? null : message });
        } catch (Exception e) {
            return new UNKNOWN(className + ": " + message);
        }
    }

    /** The stringified reference, as ORB.object_to_string gives it. */
    public String toString() {
        return "IOR:" + host + ":" + port + "/" + key + "/" + repId;
    }
}
