/*
 * Runs idl2java as a separate JVM on IDL test resources, compiles the generated module's sources
 * with the system compiler, and loads them through a class loader that prefers the newly compiled
 * module classes. serve wraps a dynamic proxy handler in a generated tie and readies it on the
 * BOA. It then narrows a second reference, which shares the tie's delegate, through the generated
 * Helper, so each call passes through the stub and the tie before it reaches the handler. generate
 * must run before serve, because serve uses the loader that generate sets.
 */
package com.valrovio.vbroker.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.tools.ToolProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.omg.CORBA.Any;
import org.omg.CORBA.DoubleHolder;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.ObjectImpl;

/**
 * idl2java on an IDL file of 001_Flexi's claims service writes Flexi's set of classes; they
 * compile against the ORB stand-in, and calls go through a generated stub and skeleton.
 */
public class Idl2javaTest {
    /**
     * Each test gets a fresh folder, so generate can create out and classes by name every time.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Set by generate; serve and the tests load generated classes only through it.
     */
    private ClassLoader loader;

    /** Runs idl2java on the test resource, compiles the module's files and loads them; returns their names. */
    private String[] generate(String idl, String module) throws Exception {
        File out = tmp.newFolder("out"), classes = tmp.newFolder("classes");
        String cp = System.getProperty("java.class.path");
        // The tool runs with out as its working directory, so its sources land in a folder named
        // after the module; --limit-modules makes only java.se and the modules it requires
        // observable.
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "--limit-modules", "java.se",
            "-cp", cp, "com.valrovio.vbroker.tools.idl2java", new File("src/test/resources/" + idl).getAbsolutePath())
            .directory(out).inheritIO().start();
        // A nonzero exit fails the test here, before any sources are read.
        assertEquals(0, p.waitFor());

        // list() returns null if no module folder was written, and the sort then throws
        // NullPointerException.
        String[] files = new File(out, module).list();
        Arrays.sort(files);
        List<String> args = new ArrayList<>(Arrays.asList("--limit-modules", "java.se", "-cp", cp, "-d", classes.getPath()));
        for (String f : files)
            args.add(new File(out, module + "/" + f).getPath());
        // The compiler returns 0 only when all files compiled.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, args.toArray(new String[0])));

        // 001_Flexi's own Flexi classes are on the class path too: these come from the generated ones.
        loader = new URLClassLoader(new URL[] {classes.toURI().toURL()}, getClass().getClassLoader()) {
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                synchronized (getClassLoadingLock(name)) {
                    // Only names under the module prefix are loaded child-first: a class this
                    // loader already defined is reused, so a second request does not define it
                    // again, and otherwise findClass reads it from classes. Every other name goes
                    // through normal parent-first delegation.
                    Class<?> c = name.startsWith(module + ".") ? findLoadedClass(name) : null;
                    return c != null ? c : name.startsWith(module + ".") ? findClass(name) : super.loadClass(name, resolve);
                }
            }
        };
        return files;
    }

    @Test
    public void generatedFlexiBindingsServeCalls() throws Exception {
        // The generated file names must match 001_Flexi's Flexi source folder exactly, with both
        // lists sorted.
        String[] files = generate("flexi.idl", "Flexi"), flexi = new File("../001_Flexi/src/main/java/Flexi").list();
        Arrays.sort(flexi);
        assertEquals(Arrays.asList(flexi), Arrays.asList(files));

        // The handler returns its first argument plus one, so deposit(2.5f) comes back through the
        // stub as 3.5f.
        Object account = serve("Account", (proxy, m, a) -> (Float) a[0] + 1);
        assertEquals("Flexi._st_Account", account.getClass().getName());
        assertEquals(3.5f, account.getClass().getMethod("deposit", float.class).invoke(account, 2.5f));

        Class<?> claimException = loader.loadClass("Flexi.ClaimException");
        // The test expects the thrown ClaimException, with its msg field, to come out of the
        // stub's accept as the cause of the reflective call's InvocationTargetException.
        Object claim = serve("Claim", (proxy, m, a) -> {
            throw (Throwable) claimException.getConstructor(String.class).newInstance("already accepted");
        });
        try {
            claim.getClass().getMethod("accept").invoke(claim);
            // Reached only if accept returned normally.
            assertTrue("no ClaimException", false);
        } catch (InvocationTargetException e) {
            assertEquals(claimException, e.getCause().getClass());
            assertEquals("already accepted", claimException.getField("msg").get(e.getCause()));
        }

        // The handler sets the out int to 2, adds 1.5 to the inout double and returns the Any it
        // was given, so the caller sees count 2, total 1 + 1.5 = 2.5 and the string "checked"
        // back.
        Object admin = serve("Admin", (proxy, m, a) -> {
            ((IntHolder) a[0]).value = 2;
            ((DoubleHolder) a[1]).value += 1.5;
            return a[2];
        });
        IntHolder count = new IntHolder();
        DoubleHolder total = new DoubleHolder();
        total.value = 1;
        Any note = ORB.init().create_any();
        note.insert_string("checked");
        Any back = (Any) admin.getClass().getMethod("audit", IntHolder.class, DoubleHolder.class, Any.class)
            .invoke(admin, count, total, note);
        assertEquals(2, count.value);
        assertEquals(2.5, total.value, 0);
        assertEquals("checked", back.extract_string());
    }

    /**
     * A string at its bound passes both ways; a union read back keeps the label it was sent with; a stub of
     * several bases reaches what its later base inherits through that base's stub.
     */
    @Test
    public void generatedShapesBindingsServeCalls() throws Exception {
        generate("shapes.idl", "Shapes");
        // size returns 7 and every other operation returns its first argument, so rename("abcd",
        // "xy") yields "abcd".
        Object box = serve("Shapes", "Box", (proxy, m, a) -> m.getName().equals("size") ? (Object) 7 : a[0]);
        assertEquals("abcd", box.getClass().getMethod("rename", String.class, String.class).invoke(box, "abcd", "xy"));
        assertEquals(7, box.getClass().getMethod("size").invoke(box));

        Class<?> value = loader.loadClass("Shapes.Value");
        // count(2, 5) selects the count branch with label 2 and value 5; measure echoes the union
        // back through the stub.
        Object v = value.getConstructor().newInstance();
        value.getMethod("count", int.class, int.class).invoke(v, 2, 5);
        Object back = box.getClass().getMethod("measure", value).invoke(box, v);
        assertEquals(2, value.getMethod("discriminator").invoke(back));
        assertEquals(5, value.getMethod("count").invoke(back));
    }

    /**
     * Shorthand for serve in the Flexi module.
     */
    private Object serve(String name, InvocationHandler handler) throws Exception {
        return serve("Flexi", name, handler);
    }

    /** Serves the handler through the generated tie; a reference that is not the servant narrows to a stub. */
    private Object serve(String module, String name, InvocationHandler handler) throws Exception {
        // The handler receives only calls on the Operations interface, which the tie forwards to.
        Class<?> operations = loader.loadClass(module + "." + name + "Operations");
        ObjectImpl tie = (ObjectImpl) loader.loadClass(module + "._tie_" + name).getConstructor(operations)
            .newInstance(Proxy.newProxyInstance(loader, new Class<?>[] {operations}, handler));
        // The delegate that the next reference copies is read only after the tie is readied on the
        // BOA.
        ORB.init().BOA_init().obj_is_ready(tie);
        // The reference carries no type ids, only the tie's delegate; Helper.narrow decides the
        // class of the result.
        ObjectImpl ref = new ObjectImpl() {
            public String[] _ids() {
                return new String[0];
            }
        };
        ref._set_delegate(tie._get_delegate());
        // narrow is static, hence the null receiver.
        return loader.loadClass(module + "." + name + "Helper").getMethod("narrow", org.omg.CORBA.Object.class).invoke(null, ref);
    }
}
