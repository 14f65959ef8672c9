/*
 * Checks java2idl's IDL output for 001_Flexi classes and for small interfaces and exceptions
 * nested in this test class. java2idl runs in-process with System.out redirected into a buffer,
 * and the tests assert on fragments of the printed text, with line separators turned into "\n".
 * One test skips the printer and parses two interfaces straight into a transient repository from a
 * Factory to check ids there; another runs the tool as a separate JVM to read its usage message
 * and exit status.
 */
package com.valrovio.vbroker.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Vector;

import org.junit.Test;
import org.omg.CORBA.ORB;
import org.omg.CORBA.Repository;
import org.omg.CORBA.RepositoryHelper;

import com.valrovio.vbroker.tools.ir.Factory;
import com.valrovio.vbroker.tools.ir.RepositoryFactory;
import com.valrovio.vbroker.util.fe.java.JavaFrontEnd;

/** java2idl converts 001_Flexi's compiled classes (on the test class path) into IDL. */
public class Java2idlTest {
    /** An operation that also declares an unchecked exception, which IDL leaves out. */
    public interface Raising extends org.omg.CORBA.Object {
        void check() throws Flexi.ClaimException, IllegalStateException;
    }

    /** A user exception, and one that extends it, raised by an operation. */
    public static class Declined extends org.omg.CORBA.UserException {
        /**
         * Printed as a string member of the exception.
         */
        public String reason;
    }

    public static class Refused extends Declined {
        /**
         * Printed after the inherited member: string reason, then long code.
         */
        public int code;
    }

    public interface Refusing extends org.omg.CORBA.Object {
        /**
         * Refused, not Declined, appears in raises, and its exception carries both fields.
         */
        void refuse() throws Refused;
    }

    /** Two interfaces of one package, each with an operation total of the same array type. */
    public interface Till extends org.omg.CORBA.Object {
        /**
         * Both interfaces turn int[] into a sequence_of_long typedef inside themselves, so the
         * same name appears twice under different repository ids.
         */
        int total(int[] amounts);
    }

    public interface Scale extends org.omg.CORBA.Object {
        int total(int[] weights);
    }

    private static String java2idl(String... names) {
        // System.out is restored in finally even if main throws, so later tests print normally.
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true));
        try {
            java2idl.main(names);
        } finally {
            System.setOut(out);
        }
        // Line separators are converted so the expected strings can use "\n" on any platform.
        return buf.toString().replace(System.lineSeparator(), "\n");
    }

    private static void contains(String idl, String part) {
        assertTrue("no\n" + part + "\nin\n" + idl, idl.contains(part));
    }

    @Test
    public void flexiTypesBecomeIdl() {
        // raltanor.Bug is converted as well and ends up in a module of its own.
        String idl = java2idl("Flexi.Admin", "Flexi.Claim", "Flexi.ClaimHolder", "raltanor.Bug");
        contains(idl, "module Flexi {\n  interface Admin;\n  interface Account;\n  interface Claim;\n");
        // Parameters print as arg0, arg1, in order.
        contains(idl, "    ::Flexi::Account openAccount(\n      in string arg0,\n      in float arg1\n    );\n");
        // A returned array of Account gets a typedef sequence_of_Flexi_Account declared inside
        // Admin, and the operation refers to it by its full scoped name.
        contains(idl, "    typedef sequence<::Flexi::Account> sequence_of_Flexi_Account;\n"
                 + "    ::Flexi::Admin::sequence_of_Flexi_Account getAllAccounts();\n");
        contains(idl, "    long getId();\n");
        contains(idl, "    void accept(\n    )\n    raises(\n      ::Flexi::ClaimException\n    );\n");
        contains(idl, "  exception ClaimException {\n    string msg;\n  };\n");
        contains(idl, "  struct ClaimHolder {\n    ::Flexi::Claim value;\n  };\n");
        // Bug prints as an extensible struct, its forward declaration first, then its five fields
        // in order.
        contains(idl, "module raltanor {\n  extensible struct Bug;\n  extensible struct Bug {\n    long id;\n"
                 + "    string priority;\n    string product;\n    string description;\n    string submitter;\n  };\n};\n");
    }

    /** Top-level classes are declared ahead, as Claim uses Account before defining it. */
    @Test
    public void topLevelTypesAreDeclaredFirst() {
        // The top-level class Claim, not Flexi.Claim.
        String idl = java2idl("Claim");
        contains(idl, "extensible struct Claim;\nextensible struct Account;\nmodule Flexi {");
        // Its base _sk_Claim is in module Flexi, while its field refers to the top-level Account.
        contains(idl, "extensible struct Claim : ::Flexi::_sk_Claim {\n  ::Account _account;\n");
    }

    @Test
    public void uncheckedExceptionsAreNotRaised() {
        String idl = java2idl(Raising.class.getName());
        // Nested class names keep their $, and each package level adds indentation.
        contains(idl, "interface Java2idlTest$Raising {\n          void check(\n          )\n          raises(\n"
                 + "            ::Flexi::ClaimException\n          );\n        };\n");
    }

    @Test
    public void subclassOfUserExceptionIsRaisedWithItsBaseMembers() {
        String idl = java2idl(Refusing.class.getName());
        contains(idl, "          void refuse(\n          )\n          raises(\n"
                 + "            ::com::valrovio::vbroker::tools::Java2idlTest$Refused\n          );\n");
        contains(idl, "        exception Java2idlTest$Refused {\n          string reason;\n          long code;\n        };\n");
    }

    /** Each interface's operation and array alias has an id of its own, under the interface. */
    @Test
    public void sameNamesInTwoInterfacesGetTheirOwnIds() {
        ORB orb = ORB.init();
        ((com.valrovio.vbroker.CORBA.ORB) orb).usePrimitiveLocator();
        RepositoryFactory factory = new Factory();
        orb.BOA_init().obj_is_ready(factory);
        Repository ir = RepositoryHelper.narrow(factory.create_transient_repository().repository());
        Vector names = new Vector();
        names.addElement(Till.class.getName());
        names.addElement(Scale.class.getName());
        JavaFrontEnd.parse(names, ir, false);
        // Four lookups: for both Till and Scale, total and sequence_of_long must resolve by id to
        // names scoped under that interface.
        for (String i : new String[] {"Till", "Scale"})
            for (String name : new String[] {"total", "sequence_of_long"})
                assertEquals("::com::valrovio::vbroker::tools::Java2idlTest$" + i + "::" + name,
                    ir.lookup_id("IDL:com/valrovio/vbroker/tools/Java2idlTest$" + i + "/" + name + ":1.0").absolute_name());
    }

    @Test
    public void noNamesPrintsUsageAndExits1() throws Exception {
        // An option but no names, so the tool must print its usage and exit with status 1.
        Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
            "--limit-modules", "java.se", "-cp", System.getProperty("java.class.path"),
            "com.valrovio.vbroker.tools.java2idl", "-verbose").redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        assertEquals(1, p.waitFor());
        assertTrue(out, out.startsWith("Usage: java2idl [-options] files...\n"));
    }
}
