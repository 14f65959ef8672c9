/*
 * Drives irep's AWT window from a JUnit test. The tool's main runs on a daemon thread, and the
 * test waits for the first frame to show, then presses its buttons on the event thread and reads
 * its text areas. press and pane depend on one layout: component 0 of the frame is a panel whose
 * first child is the argument field and whose later children are buttons, and components 1 and 2
 * are text areas, the lookup result and the log.
 */
package com.valrovio.vbroker.ir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valrovio.vbroker.tools.irep;

import java.awt.Button;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;

import org.junit.Test;

/**
 * irep's window, started as irep starts it (it needs a display: run under xvfb-run). Quit is
 * left out, as it ends the process.
 */
public class IrGuiTest
{
    /**
     * Set once the window shows; press and pane read its components through it.
     */
    private Frame _frame;

    private void press(final String label, final String argument) throws Exception
    {
	// invokeAndWait runs the press on the AWT event thread and returns only after the listener
	// call has returned, so a pane read that follows sees what the listener wrote.
	EventQueue.invokeAndWait(new Runnable()
	{
	    public void run()
	    {
		// Every component after index 0 is cast to Button, so a non-button there throws
		// ClassCastException.
		Component[] c = ((Panel) _frame.getComponent(0)).getComponents();
		((TextField) c[0]).setText(argument);
		// Each button with a matching label has its first listener called directly with a
		// synthetic ACTION_PERFORMED event, so no mouse input is involved.
		for (int i = 1; i < c.length; i++)
		    if (((Button) c[i]).getLabel().equals(label))
			((Button) c[i]).getActionListeners()[0].actionPerformed(
			    new ActionEvent(c[i], ActionEvent.ACTION_PERFORMED, label));
	    }
	});
    }

    private String pane(int i)
    {
	return ((TextArea) _frame.getComponent(i)).getText();
    }

    @Test
    public void theWindowReadsLooksUpAndSaves() throws Exception
    {
	File idl = File.createTempFile("irgui", ".idl");
	File saved = File.createTempFile("irgui", ".saved");
	idl.deleteOnExit();
	saved.deleteOnExit();
	FileWriter w = new FileWriter(idl);
	w.write("module M { struct S { long a; }; };\n");
	w.close();

	Thread t = new Thread(new Runnable()
	{
	    public void run()
	    {
		irep.main(new String[] { "IrGuiTest" });
	    }
	});
	t.setDaemon(true);
	t.start();
	// Polls every 100 ms, with no timeout, until the first frame is on screen.
	while (Frame.getFrames().length == 0 || !Frame.getFrames()[0].isShowing())
	    Thread.sleep(100);
	_frame = Frame.getFrames()[0];
	assertEquals("Interface Repository: \"IrGuiTest\"", _frame.getTitle());

	press("Read", idl.getPath());
	press("Lookup", "M::S");
	assertTrue(pane(1), pane(1).endsWith("*/\nstruct S {\n  long a;\n};\n"));
	// With no file chosen yet, Save only logs "Must save as first...", as the log assertion below
	// expects.
	press("Save", "");
	press("Save As", saved.getPath());
	assertTrue(new String(Files.readAllBytes(saved.toPath())).endsWith("*/\nmodule M {\n  struct S {\n    long a;\n  };\n};\n\n"));
	assertEquals("Looking up: \"M::S\"\n" +
		     "Must save as first...\n" +
		     "Saving to: " + saved + "\n" +
		     "The Interface Repository was saved to: " + saved + "\n", pane(2));
    }
}
