/*
 * Stand-in for the vendor ORB runtime that org.omg.CORBA.ORB.init() returns, one per process.
 * Its BOA gives each ready servant an object key and serves requests on a loopback port (setting
 * ORB_PORT, default any free port). A named servant is also written to the locator folder
 * (setting ORB_LOCATOR, default <java.io.tmpdir>/orb-locator), one file per repository id and
 * name holding its reference, which is how bind() finds it from another process. After
 * usePrimitiveLocator() the ORB locates objects in its own process only, and writes no files.
 * getString(key) gives an ORB setting, a system property of that name.
 * resolve_initial_references("InterfaceRepository") hands on to the repository's resolver plug-in.
 */
package com.valrovio.vbroker.CORBA;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BOA;
import org.omg.CORBA.BindOptions;
import org.omg.CORBA.COMM_FAILURE;
import org.omg.CORBA.OBJECT_NOT_EXIST;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.MethodPointer;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Skeleton;

public class ORB extends org.omg.CORBA.ORB {
    private static final Pattern IOR = Pattern.compile("IOR:([^/]+):(\\d+)/([^/]+)/(.*)");

    private final String _host = InetAddress.getLoopbackAddress().getHostAddress();
    private final Hashtable _objects = new Hashtable();   // object key -> Skeleton
    private ServerSocket _server;
    private int _nextKey = 1;
    private boolean _primitiveLocator;
    private ServiceResolver _irResolver;

    private final BOA _boa = new BOA() {
        public void obj_is_ready(org.omg.CORBA.Object obj) {
            ready((Skeleton) obj);
        }

        public void deactivate_obj(org.omg.CORBA.Object obj) {
            unready((Skeleton) obj);
        }

        public void impl_is_ready() {
            serve();
        }
    };

    public BOA BOA_init() {
        return _boa;
    }

    /** Locates objects in this process only: bind finds the named ready servants of this ORB. */
    public void usePrimitiveLocator() {
        _primitiveLocator = true;
    }

    public String getString(String key) {
        return System.getProperty(key);
    }

    public org.omg.CORBA.Object bind(String repId, String name, String host, BindOptions options) {
        for (java.util.Enumeration e = _objects.elements(); _primitiveLocator && e.hasMoreElements();) {
            Skeleton obj = (Skeleton) e.nextElement();
            if (obj._object_name() != null && (name == null || name.equals(obj._object_name()))
                && obj._is_a(repId))
                return obj;
        }
        String prefix = encode(repId) + ",";
        File[] files = _primitiveLocator ? null : locator().listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            String file = files[i].getName();
            if (name == null ? !file.startsWith(prefix) : !file.equals(prefix + encode(name)))
                continue;
            try {
                // A registration whose server is gone does not answer, and is passed over.
                org.omg.CORBA.Object obj = string_to_object(
                    new String(Files.readAllBytes(files[i].toPath()), StandardCharsets.UTF_8));
                if (obj._is_a(repId))
                    return obj;
            } catch (SystemException | IOException e) {
            }
        }
        throw new OBJECT_NOT_EXIST("No ready " + repId + " object" + (name == null ? "" : " named " + name));
    }

    /**
     * The interface repository ("InterfaceRepository") is found by the ORB's plug-in for it,
     * com.valrovio.vbroker.ir.Resolver (settings ORB_IR_NAME, ORB_IR_IOR), made at first use.
     */
    public synchronized org.omg.CORBA.Object resolve_initial_references(String name) throws InvalidName {
        if (!name.equals("InterfaceRepository"))
            throw new InvalidName();
        if (_irResolver == null) {
            try {
                _irResolver = (ServiceResolver) Class.forName("com.valrovio.vbroker.ir.Resolver")
                    .getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new InvalidName();
            }
        }
        return _irResolver.resolve(this);
    }

    public String object_to_string(org.omg.CORBA.Object obj) {
        return ((ObjectImpl) obj)._get_delegate().toString();
    }

    /** A reference to an object of this process gives the servant itself. */
    public org.omg.CORBA.Object string_to_object(String ior) {
        Matcher m = IOR.matcher(ior);
        if (!m.matches())
            throw new BAD_PARAM("Not an object reference: " + ior);
        int port = Integer.parseInt(m.group(2));
        Skeleton local = (Skeleton) _objects.get(m.group(3));
        if (local != null && m.group(1).equals(_host) && port == _server.getLocalPort())
            return local;
        ObjectImpl obj = new ObjectImpl() {
            public String[] _ids() {
                return new String[0];   // _is_a asks the object itself
            }
        };
        obj._set_delegate(new ObjectRef(m.group(1), port, m.group(3), m.group(4)));
        return obj;
    }

    private synchronized void ready(Skeleton obj) {
        if (_server == null)
            listen();
        String key = String.valueOf(_nextKey++);
        ObjectRef ref = new ObjectRef(_host, _server.getLocalPort(), key, obj._ids()[0]);
        obj._set_delegate(ref);
        _objects.put(key, obj);
        if (obj._object_name() == null || _primitiveLocator)
            return;
        File dir = locator();
        dir.mkdirs();
        String[] ids = obj._ids();
        for (int i = 0; i < ids.length; i++) {
            File file = registration(ids[i], obj._object_name());
            try {
                Files.write(file.toPath(), ref.toString().getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new COMM_FAILURE("Cannot register with the locator: " + e);
            }
            file.deleteOnExit();
        }
    }

    private synchronized void unready(Skeleton obj) {
        _objects.remove(((ObjectRef) obj._get_delegate()).key);
        String[] ids = obj._ids();
        for (int i = 0; obj._object_name() != null && !_primitiveLocator && i < ids.length; i++)
            registration(ids[i], obj._object_name()).delete();
    }

    private static File registration(String repId, String name) {
        return new File(locator(), encode(repId) + "," + encode(name));
    }

    private static File locator() {
        return new File(System.getProperty("ORB_LOCATOR",
            new File(System.getProperty("java.io.tmpdir"), "orb-locator").getPath()));
    }

    private static String encode(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    private void listen() {
        try {
            _server = new ServerSocket(Integer.getInteger("ORB_PORT", 0).intValue(), 50,
                                       InetAddress.getLoopbackAddress());
        } catch (IOException e) {
            throw new COMM_FAILURE("Cannot listen: " + e);
        }
        daemon(new Runnable() {
            public void run() {
                try {
                    while (true) {
                        final Socket s = _server.accept();
                        daemon(new Runnable() {
                            public void run() {
                                reply(s);
                            }
                        });
                    }
                } catch (IOException e) {
                }
            }
        });
    }

    // Daemon threads, so a program whose main returns does not stay up for them.
    private static void daemon(Runnable r) {
        Thread t = new Thread(r);
        t.setDaemon(true);
        t.start();
    }

    private synchronized void serve() {
        while (true) {
            try {
                wait();
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** Reads one request from the connection, runs it, writes the reply and closes. */
    private void reply(Socket s) {
        try (Socket c = s) {
            DataInputStream i = new DataInputStream(c.getInputStream());
            byte[] request = new byte[i.readInt()];
            i.readFully(request);
            InputStream in = new InputStream(request);
            OutputStream out = new OutputStream();
            int status;
            try {
                status = dispatch(in.read_string(), in.read_string(), in, out);
            } catch (RuntimeException e) {
                SystemException x = e instanceof SystemException ? (SystemException) e : new UNKNOWN(e.toString());
                out = new OutputStream();
                out.write_string(x.getClass().getName());
                out.write_string(x.getMessage() == null ? "" : x.getMessage());
                status = ObjectRef.SYSTEM_EXCEPTION;
            }
            DataOutputStream o = new DataOutputStream(c.getOutputStream());
            o.writeInt(status);
            o.writeInt(out.size());
            out.writeTo(o);
            o.flush();
        } catch (IOException e) {
        }
    }

    private int dispatch(String key, String operation, InputStream in, OutputStream out) {
        Skeleton obj = (Skeleton) _objects.get(key);
        if (obj == null)
            throw new OBJECT_NOT_EXIST("No object with key " + key);
        if (operation.equals("_is_a")) {
            out.write_boolean(obj._is_a(in.read_string()));
            return ObjectRef.NO_EXCEPTION;
        }
        MethodPointer[] methods = obj._methods();
        for (int i = 0; i < methods.length; i++)
            if (methods[i].name.equals(operation))
                return obj._execute(methods[i], in, out) ? ObjectRef.USER_EXCEPTION : ObjectRef.NO_EXCEPTION;
        throw new BAD_OPERATION(operation + " on " + obj._ids()[0]);
    }
}
