package com.valrovio.vbroker.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.junit.Test;

/** java2idl converts 001_Flexi's compiled classes (on the test class path) into IDL. */
public class Java2idlTest {
    /** An operation that also declares an unchecked exception, which IDL leaves out. */
    public interface Raising extends org.omg.CORBA.Object {
        void check() throws Flexi.ClaimException, IllegalStateException;
    }

    private static String java2idl(String... names) {
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true));
        try {
            java2idl.main(names);
        } finally {
            System.setOut(out);
        }
        return buf.toString().replace(System.lineSeparator(), "\n");
    }

    private static void contains(String idl, String part) {
        assertTrue("no\n" + part + "\nin\n" + idl, idl.contains(part));
    }

    @Test
    public void flexiTypesBecomeIdl() {
        String idl = java2idl("Flexi.Admin", "Flexi.Claim", "Flexi.ClaimHolder", "raltanor.Bug");
        contains(idl, "module Flexi {\n  interface Admin;\n  interface Account;\n  interface Claim;\n");
        contains(idl, "    ::Flexi::Account openAccount(\n      in string arg0,\n      in float arg1\n    );\n");
        contains(idl, "    typedef sequence<::Flexi::Account> sequence_of_Flexi_Account;\n"
                 + "    ::Flexi::Admin::sequence_of_Flexi_Account getAllAccounts();\n");
        contains(idl, "    long getId();\n");
        contains(idl, "    void accept(\n    )\n    raises(\n      ::Flexi::ClaimException\n    );\n");
        contains(idl, "  exception ClaimException {\n    string msg;\n  };\n");
        contains(idl, "  struct ClaimHolder {\n    ::Flexi::Claim value;\n  };\n");
        contains(idl, "module raltanor {\n  extensible struct Bug;\n  extensible struct Bug {\n    long id;\n"
                 + "    string priority;\n    string product;\n    string description;\n    string submitter;\n  };\n};\n");
    }

    /** Top-level classes are declared ahead, as Claim uses Account before defining it. */
    @Test
    public void topLevelTypesAreDeclaredFirst() {
        String idl = java2idl("Claim");
        contains(idl, "extensible struct Claim;\nextensible struct Account;\nmodule Flexi {");
        contains(idl, "extensible struct Claim : ::Flexi::_sk_Claim {\n  ::Account _account;\n");
    }

    @Test
    public void uncheckedExceptionsAreNotRaised() {
        String idl = java2idl(Raising.class.getName());
        contains(idl, "interface Java2idlTest$Raising {\n          void check(\n          )\n          raises(\n"
                 + "            ::Flexi::ClaimException\n          );\n        };\n");
    }

    @Test
    public void noNamesPrintsUsageAndExits1() throws Exception {
        Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
            "--limit-modules", "java.se", "-cp", System.getProperty("java.class.path"),
            "com.valrovio.vbroker.tools.java2idl", "-verbose").redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        assertEquals(1, p.waitFor());
        assertTrue(out, out.startsWith("Usage: java2idl [-options] files...\n"));
    }
}
