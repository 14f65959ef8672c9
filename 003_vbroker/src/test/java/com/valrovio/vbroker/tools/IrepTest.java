/*
 * Tests the interface repository tools across processes. One irep -console server is started in
 * @BeforeClass on a storage file in a temp directory, and the tests launch idl2ir, IdlTraverser,
 * the Factory or the resolver example as separate JVMs that reach it through the same ORB_LOCATOR
 * argument. A daemon thread collects the server's output into a shared buffer that await polls,
 * and the console is driven by writing commands to its stdin. The server and its store persist
 * across tests, which add modules to the same store, so assertions mostly check containment or
 * compare before with after.
 */
package com.valrovio.vbroker.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.valrovio.vbroker.tools.ir.RepositoryManager;
import com.valrovio.vbroker.tools.ir.RepositoryManagerHelper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.ObjectImpl;

/**
 * The repository's programs, each in its own process: irep -console serves a repository loaded
 * from its storage file; idl2ir, IdlTraverser's main, the Factory and the Resolver example reach
 * it (or are reached) from other processes.
 */
public class IrepTest
{
    /**
     * Main classes run in child JVMs; DUMP's main prints the running repository as IDL.
     */
    private static final String IREP = "com.valrovio.vbroker.tools.irep",
	IDL2IR = "com.valrovio.vbroker.tools.idl2ir",
	DUMP = "com.valrovio.vbroker.util.be.idl.IdlTraverser";

    /**
     * Shared by all tests: the temp directory, the storage file the server loads and saves, the
     * locator argument, the server's IOR, its process and its collected output.
     */
    private static File _dir, _store;
    private static String _loc, _ior;
    private static Process _irep;
    private static StringBuffer _irepOut;

    private static File write(String name, String text) throws IOException
    {
	File f = new File(_dir, name);
	Files.write(f.toPath(), text.getBytes());
	return f;
    }

    private static String read(File f) throws IOException
    {
	return new String(Files.readAllBytes(f.toPath()));
    }

    private static Process start(String... words) throws IOException
    {
	// Child JVMs get the test's class path and limit observable modules to java.se and what it
	// requires.
	List<String> command = new ArrayList<String>(Arrays.asList(
	    new File(System.getProperty("java.home"), "bin/java").getPath(), "--limit-modules", "java.se",
	    "-cp", System.getProperty("java.class.path")));
	command.addAll(Arrays.asList(words));
	// Merging stderr into stdout lets run and output capture error messages, such as idl2ir's
	// parse error, in the same stream.
	return new ProcessBuilder(command).redirectErrorStream(true).start();
    }

    private static String run(String... words) throws Exception
    {
	Process p = start(words);
	// Reads to end of stream before waiting, so a child with much output cannot block on a full
	// pipe; the exit code is not checked.
	String out = new String(p.getInputStream().readAllBytes());
	p.waitFor();
	return out;
    }

    /** What a server prints, as it prints it. */
    private static StringBuffer output(final Process p)
    {
	// StringBuffer is synchronized, so the reader thread can append while await reads it.
	final StringBuffer out = new StringBuffer();
	Thread t = new Thread(new Runnable()
	{
	    public void run()
	    {
		try
		{
		    // Each byte becomes one char, so only single-byte text reads back as written.
		    for (int c; (c = p.getInputStream().read()) >= 0; )
			out.append((char) c);
		}
		catch (IOException e)
		{
		}
	    }
	});
	// As a daemon the reader does not keep the test JVM alive; it ends on end of stream, or on an
	// IOException, which is ignored.
	t.setDaemon(true);
	t.start();
	return out;
    }

    /** The output up to the first text printed after from. */
    private static String await(StringBuffer out, int from, String text) throws InterruptedException
    {
	// Checks up to 300 times, 100 ms apart (about 30 seconds), then fails and shows everything
	// read so far.
	for (int i = 0; i < 300; i++, Thread.sleep(100))
	    if (out.indexOf(text, from) >= 0)
		return out.substring(from, out.indexOf(text, from) + text.length());
	fail("No \"" + text + "\" in:\n" + out);
	return null;
    }

    @BeforeClass
    public static void startIrep() throws Exception
    {
	_dir = Files.createTempDirectory("irep").toFile();
	// Processes started with this argument get the same ORB_LOCATOR file; the second server in
	// aSavedStorageFileLoadsBackToTheSameIdl gets its own.
	_loc = "-DORB_LOCATOR=" + new File(_dir, "loc");
	_store = write("store.idl", "module Base {\n  struct P {\n    long x;\n  };\n};\n");
	_irep = start(_loc, IREP, "-console", "IrepTest", _store.getPath());
	_irepOut = output(_irep);
	// The server's first output line must be its IOR.
	_ior = await(_irepOut, 0, "\n").trim();
	assertTrue(_ior, _ior.startsWith("IOR:"));
    }

    @AfterClass
    public static void stopIrep() throws Exception
    {
	// Waiting after destroy lets the process end before the directory is deleted; reverse path
	// order removes children before their folders.
	_irep.destroy();
	_irep.waitFor();
	Files.walk(_dir.toPath()).sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
    }

    @Test
    public void idl2irCommitsAGoodFileAndLeavesTheRepositoryAsItWasOnAnError() throws Exception
    {
	File good = write("good.idl", "module Shop {\n  struct Item {\n    string name;\n  };\n};\n");
	// A clean idl2ir run prints nothing, and the committed module is already in the storage file
	// when run returns.
	assertEquals("", run(_loc, IDL2IR, "-ir", "IrepTest", good.getPath()));
	assertTrue(read(_store).contains("module Shop {\n  struct Item {\n    string name;\n  };\n};\n"));

	String before = run(_loc, DUMP);
	assertTrue(before, before.contains("module Shop {"));
	File bad = write("bad.idl", "module Extra {\n  struct S { long a; };\n" +
			 "  interface J { void f() raises(::Extra::S); };\n};\n");
	assertEquals(bad + ", line 3: Error: \"::Extra::S\" is not an exception\n",
		     run(_loc, IDL2IR, "-ir", "IrepTest", bad.getPath()));
	assertEquals(before, run(_loc, DUMP));
	assertFalse(read(_store).contains("Extra"));
    }

    @Test
    public void theTraverserDumpsTheRunningRepository() throws Exception
    {
	assertEquals("", run(_loc, IDL2IR, "-ir", "IrepTest", getClass().getResource("/grammar.idl").getPath()));
	String dump = run(_loc, DUMP);
	assertTrue(dump, dump.contains("  union Shape switch(::M::Color) {\n"));
	String saved = read(_store);
	assertEquals(saved.substring(saved.indexOf("*/\n") + 3), dump + "\n");
    }

    @Test
    public void aSavedStorageFileLoadsBackToTheSameIdl() throws Exception
    {
	// Escaped characters in constants must be written to the store and come back escaped the same
	// way.
	File quoted = write("quoted.idl", "module Quoted {\n  const string TWO = \"a\\nb\";\n  const char Q = '\\'';\n};\n");
	assertEquals("", run(_loc, IDL2IR, "-ir", "IrepTest", quoted.getPath()));
	// Only output after this point is searched, so an earlier save message cannot match.
	int from = _irepOut.length();
	// Sending "s" to the console saves the repository; the test waits for the confirmation line.
	_irep.getOutputStream().write("s\n".getBytes());
	_irep.getOutputStream().flush();
	await(_irepOut, from, "The Interface Repository was saved to: " + _store);

	File copy = new File(_dir, "copy.idl");
	Files.copy(_store.toPath(), copy.toPath());
	String loc2 = "-DORB_LOCATOR=" + new File(_dir, "loc2");
	// A second server, with another name and locator file, loads the copy, and its dump must equal
	// the first server's.
	Process second = start(loc2, IREP, "-console", "Copy", copy.getPath());
	try
	{
	    assertTrue(await(output(second), 0, "\n").startsWith("IOR:"));
	    String dump = run(loc2, DUMP);
	    assertTrue(dump, dump.contains("  const string TWO = \"a\\nb\";\n  const char Q = '\\'';\n"));
	    assertEquals(run(_loc, DUMP), dump);
	}
	finally
	{
	    second.destroy();
	    second.waitFor();
	}
    }

    @Test
    public void theFactoryMakesRepositories() throws Exception
    {
	Process factory = start(_loc, "com.valrovio.vbroker.tools.ir.Factory", "IrepTestFactory");
	try
	{
	    String ior = await(output(factory), 0, "\n").trim();
	    ObjectImpl f = (ObjectImpl) ORB.init().string_to_object(ior);
	    // create_transient_repository is sent as a raw request through _invoke, and
	    // RepositoryManagerHelper reads the reply.
	    RepositoryManager m = RepositoryManagerHelper.read(
		f._invoke(f._request("create_transient_repository", true), null));
	    m.read_text("p.idl", "struct P { long x; };", false);
	    assertEquals("struct P {\n  long x;\n};\n", m.write_all());
	}
	finally
	{
	    factory.destroy();
	    factory.waitFor();
	}
    }

    @Test
    public void theResolverExampleFindsTheRepositoryByNameOrReference() throws Exception
    {
	String example = "com.valrovio.vbroker.ir.ResolverExample";
	// The example finds the repository by name through the locator or by the IOR alone, and its
	// first line lists Base from the store loaded at start.
	assertTrue(run(_loc, "-DORB_IR_NAME=IrepTest", example).startsWith("::Base  IDL:Base:1.0\n"));
	assertTrue(run("-DORB_IR_IOR=" + _ior, example).startsWith("::Base  IDL:Base:1.0\n"));
    }
}
