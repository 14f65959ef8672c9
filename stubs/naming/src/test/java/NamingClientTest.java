/*
 * Each test gets a fresh naming server JVM sharing this test's temporary locator folder; setup
 * waits for the server's startup line, printed only after its registration is written, and
 * teardown kills it. One test compares the NamingClient child's output with its reference masked
 * as IOR; the other binds directly after pointing ORB_LOCATOR there.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import CosNaming.NameComponent;
import CosNaming.NamingContext;
import CosNaming.NamingContextHelper;
import CosNaming.NamingContextPackage.AlreadyBound;
import CosNaming.NamingContextPackage.NotFound;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.omg.CORBA.ORB;

/**
 * The CosNaming bindings against a naming server in its own JVM, reached through the ORB's
 * locator folder and sockets: the NamingClient example in a client JVM, and calls from this one.
 */
public class NamingClientTest {
    @Rule
    public TemporaryFolder locator = new TemporaryFolder();

    private Process server;

    private ProcessBuilder java(String main) {
        return new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
            "--limit-modules", "java.se", "-DORB_LOCATOR=" + locator.getRoot(),
            "-cp", System.getProperty("java.class.path"), main);
    }

    @Before
    public void startServer() throws Exception {
        server = java("stubs.naming.NamingServer").redirectError(ProcessBuilder.Redirect.INHERIT).start();
        String line = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
        assertTrue(line, line.startsWith("Started naming context NameService: "));
    }

    @After
    public void stopServer() throws InterruptedException {
        server.destroy();
        server.waitFor();
    }

    @Test(timeout = 60000)
    public void namingClientBindsResolvesListsAndUnbinds() throws Exception {
        Process p = java("NamingClient").redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        p.waitFor();
        String[] lines = out.split("\n");
        assertEquals(out, 11, lines.length);
        assertTrue(out, lines[3].matches("IOR:127\\.0\\.0\\.1:\\d+/\\d+/IDL:omg\\.org/CosNaming/NamingContext:1\\.0"));
        assertEquals("the resolved object is the bound one", lines[3], lines[5]);
        assertEquals("***Binding to naming context NameService\n***Binding new contexts apps and apps/drafts\n"
            + "***Binding an object as apps/archive\nIOR\n***Resolving apps/archive\nIOR\n"
            + "***Listing apps\ndrafts (context)\narchive (object)\n"
            + "***Unbinding apps/archive\n***apps/archive is no longer bound\n",
            out.replace(lines[3], "IOR"));
    }

    @Test(timeout = 60000)
    public void unknownNameIsNotFoundAndBoundNameIsAlreadyBound() throws Exception {
        System.setProperty("ORB_LOCATOR", locator.getRoot().getPath());
        NamingContext root = NamingContextHelper.bind(ORB.init(), "NameService");
        NameComponent[] name = { new NameComponent("printer", "") };
        try {
            root.resolve(name);
            fail("an unknown name resolved");
        } catch (NotFound e) {
        }
        root.bind(name, root);
        try {
            root.bind(name, root.new_context());
            fail("a bound name was bound again");
        } catch (AlreadyBound e) {
        }
        assertEquals(ORB.init().object_to_string(root), ORB.init().object_to_string(root.resolve(name)));
    }
}
