/*
 * Starts FlexiServer or BankServer in a child JVM and reaches it through client programs in
 * further JVMs, or once through the ORB in this JVM. Every process finds the others through the
 * ORB_LOCATOR folder, a fresh temporary folder per test, so servers from different tests never
 * meet. startServer blocks until the server prints its first line, and stopServer kills the server
 * and waits for it after each test.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import Flexi.Account;
import Flexi.AdminHelper;
import Flexi.Claim;
import Flexi.ClaimException;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.omg.CORBA.ORB;

/**
 * The claims and bank services: each server runs in its own JVM and is reached through the ORB's
 * locator folder and sockets, from a client JVM or from this one.
 */
public class FlexiServicesTest {
    /**
     * A per-test rule, so each test gets its own locator folder.
     */
    @Rule
    public TemporaryFolder locator = new TemporaryFolder();

    private Process server;
    private BufferedReader serverOut;

    @After
    public void stopServer() throws InterruptedException {
        // Stays null in a test that never started a server.
        if (server != null) {
            server.destroy();
            // waitFor ensures the process has exited before the rule deletes the locator folder it
            // used.
            server.waitFor();
        }
    }

    private ProcessBuilder java(String main, String... args) {
        // Child JVMs use this JVM's java binary and class path. The locator path is passed as a
        // system property so their ORBs look in the test's folder.
        List<String> cmd = new ArrayList<>(Arrays.asList(
            System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
            "--limit-modules", "java.se", "-DORB_LOCATOR=" + locator.getRoot(),
            "-cp", System.getProperty("java.class.path"), main));
        cmd.addAll(Arrays.asList(args));
        return new ProcessBuilder(cmd);
    }

    /** Starts the server and returns its first line, printed once it is ready. */
    private String startServer(String main) throws IOException {
        // Server stderr goes to the test's stderr. Its stdout is kept in serverOut so a test can
        // read on after the first line.
        server = java(main).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        serverOut = new BufferedReader(new InputStreamReader(server.getInputStream()));
        // readLine blocks until the server prints, so callers only go on once it is up. null means
        // it exited without printing.
        return serverOut.readLine();
    }

    /** Runs the client to its end; gives stdout and stderr together. */
    private String runClient(String main, String... args) throws Exception {
        // Merging stderr into stdout and reading to the end before waitFor keeps a full pipe from
        // stalling the client.
        Process p = java(main, args).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        p.waitFor();
        return out;
    }

    @Test(timeout = 60000)
    public void flexiClientUsesFlexiServer() throws Exception {
        assertTrue(startServer("FlexiServer").startsWith("Started FSA Admin: Admin[IOR:"));
        // IOR strings change from run to run, so each bracketed IOR in the client output is
        // replaced by [ref] before the compare.
        assertEquals("***Binding to FSA admin service\nFlexi._st_Admin[ref]\n"
            + "***Opening 1st account\nFlexi._st_Account[ref]\n***Balance = 4000.22\n"
            + "***Submitting a claim\nFlexi._st_Claim[ref]\n***Getting claim status\n"
            + "Status of claim: 1, status = OPEN, resolution = PENDING.\n***Accepting claim\n"
            + "***Getting claim status\nStatus of claim: 1, status = CLOSED, resolution = ACCEPTED.\n"
            + "***Opening 2nd account\nFlexi._st_Account[ref]\n"
            + "***Sequencing through accounts and closing\nFlexi._st_Account[ref]\nFlexi._st_Account[ref]\n",
            runClient("FlexiClient").replaceAll("\\[IOR:[^\\]]*\\]", "[ref]"));

        String line;
        // Skips server output up to the remittance line for the accepted 500 claim. Reaching end
        // of stream instead means the line was never printed.
        while ((line = serverOut.readLine()) != null && !line.equals("Remitting $ 500.0 to Nhoj Eod"))
            ;
        assertTrue("the server remitted the accepted claim", line != null);
        // The property must be set before ORB.init and bind so this JVM uses the same locator. The
        // client closed every account, so none are left.
        System.setProperty("ORB_LOCATOR", locator.getRoot().getPath());
        assertEquals(0, AdminHelper.bind(ORB.init(), "FSA-Admin").getAllAccounts().length);
    }

    @Test(timeout = 60000)
    public void acceptingAClosedClaimRaisesClaimException() throws Exception {
        startServer("FlexiServer");
        System.setProperty("ORB_LOCATOR", locator.getRoot().getPath());
        // The balance starts at 10 and a claim of 4 is accepted once, leaving 6. A second accept
        // must throw ClaimException with the closed-claim message and leave the balance unchanged.
        Account account = AdminHelper.bind(ORB.init(), "FSA-Admin").openAccount("Ann", 10f);
        Claim claim = account.submitClaim(4f, "1-Apr-97", "Clinic", "Checkup");
        claim.accept();
        try {
            claim.accept();
            fail("a closed claim was accepted again");
        } catch (ClaimException e) {
            assertEquals("Cannot accept an already closed claim.", e.msg);
            assertTrue(e.toString(), e.toString().contains(e.msg));
        }
        assertEquals(6f, account.getBalance(), 0f);
    }

    @Test(timeout = 60000)
    public void bankClientOpensAccountsByName() throws Exception {
        assertTrue(startServer("BankServer").startsWith("Started Bank Manager: "));
        String[] lines = runClient("BankClient", "Ann Lee", "Bo Chen", "Ann Lee").split("\n");
        assertEquals(Arrays.toString(lines), 6, lines.length);
        assertTrue(lines[1], lines[1].matches("\\*\\*\\*Balance = \\d+\\.\\d+"));
        assertNotEquals(lines[0].substring(9), lines[2].substring(9));
        assertEquals(lines[0], lines[4]);
        assertEquals(lines[1], lines[5]);
    }
}
