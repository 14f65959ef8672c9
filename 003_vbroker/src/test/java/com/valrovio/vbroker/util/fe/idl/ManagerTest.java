/*
 * Exercises the repository manager's IDL reading and printing. Each test gets a new transient
 * repository from a Factory readied on the BOA, feeds it IDL text through read_text, and compares
 * write_all's output with the expected text. read_text's third argument chooses between adding to
 * existing definitions (false) and replacing them (true). ReadException here is the tools.ir
 * class, which carries file, line and message.
 */
package com.valrovio.vbroker.util.fe.idl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.valrovio.vbroker.tools.ir.Factory;
import com.valrovio.vbroker.tools.ir.ReadException;
import com.valrovio.vbroker.tools.ir.RepositoryManager;

import java.io.InputStream;

import org.junit.Test;
import org.omg.CORBA.BOA;
import org.omg.CORBA.ORB;
import org.omg.CORBA.RepositoryHelper;

/**
 * The IDL front end as the repository manager reads a text with it (read_text) and prints the
 * repository back as IDL (write_all).
 */
public class ManagerTest
{
    /**
     * A new Factory and repository on each call, so tests share no definitions.
     */
    private static RepositoryManager repository()
    {
	BOA boa = ORB.init().BOA_init();
	Factory factory = new Factory();
	boa.obj_is_ready(factory);
	return factory.create_transient_repository();
    }

    @Test
    public void printedIdlReadsBackToTheSameText() throws Exception
    {
	InputStream in = getClass().getResourceAsStream("/grammar.idl");
	// ISO-8859-1 maps each byte to one char, so any byte content reads without decoding errors.
	String text = new String(in.readAllBytes(), "ISO-8859-1");
	RepositoryManager first = repository();
	first.read_text("grammar.idl", text, false);
	String printed = first.write_all();
	// Printing drops comment blocks together with their leading spaces and trailing newline;
	// everything else must match the resource exactly.
	assertEquals(text.replaceAll("(?s)[ ]*/\\*.*?\\*/\n", ""), printed);

	RepositoryManager second = repository();
	second.read_text("saved.idl", printed, false);
	// Reading the printed text again must give it back unchanged.
	assertEquals(printed, second.write_all());

	// The comment missing from the printed output is still stored on the definition, together with
	// the file it came from.
	org.omg.CORBA.Contained base = RepositoryHelper.narrow(first.repository()).lookup("M::Base");
	assertEquals("The base of I.", base.comment());
	assertEquals("grammar.idl", base.file_name());
    }

    @Test
    public void anErrorTellsItsFileAndLine() throws Exception
    {
	String text = "module M {\n" +
	              "  /* two\n" +
	              "     lines */ struct S { long a; };\n" +
	              "  interface J {\n" +
	              "    void f() raises(::M::S);\n" +
	              "  };\n" +
	              "};\n";
	try
	{
	    repository().read_text("bad.idl", text, false);
	    fail();
	}
	catch (ReadException e)
	{
	    assertEquals("bad.idl", e.file_name);
	    assertEquals(5, e.line_number);
	    assertEquals("\"::M::S\" is not an exception", e.message);
	}
    }

    @Test
    public void replaceMakesADefinitionAgainWhereUpdateAddsToIt() throws Exception
    {
	RepositoryManager m = repository();
	m.read_text("a.idl", "interface I { void a(); };", false);
	m.read_text("b.idl", "interface I { void b(); };", false);
	// Without replace, b.idl adds b to I, and the printer emits a forward declaration first.
	assertEquals("interface I;\ninterface I {\n  void a();\n  void b();\n};\n", m.write_all());
	m.read_text("c.idl", "interface I { void c(); };", true);
	assertEquals("interface I;\ninterface I {\n  void c();\n};\n", m.write_all());
    }

    @Test
    public void aFileReadTwiceSavesTextThatLoadsAgain() throws Exception
    {
	String text = "module Z {\n  typedef string<16> N;\n  struct S {\n    ::Z::N n;\n  };\n};\n";
	RepositoryManager m = repository();
	m.read_text("z.idl", text, false);
	// Reading the same file twice must not duplicate the bounded string typedef or the struct in
	// what is saved.
	m.read_text("z.idl", text, false);
	RepositoryManager saved = repository();
	saved.read_text("saved.idl", m.write_all(), false);
	assertEquals(text, saved.write_all());
    }

    @Test
    public void replaceKeepsADefinitionThatAnotherUses() throws Exception
    {
	RepositoryManager m = repository();
	m.read_text("f.idl", "module F { interface B { void a(); }; typedef sequence<B> Bs; };", false);
	m.read_text("g.idl", "module F { interface B { void b(); }; };", true);
	// Replace rebuilds B with only b, but Bs, which refers to B, is kept.
	assertEquals("module F {\n  interface B;\n  interface B {\n    void b();\n  };\n" +
		     "  typedef sequence<::F::B> Bs;\n};\n", m.write_all());
    }
}
