package com.valrovio.vbroker.ir;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * irep's window. It offers the console's commands as buttons, which take their name or file
 * from the field beside them: Lookup shows the IDL of a name in the upper pane, Save, Save As
 * and Read, and Quit. The repository's messages go to the lower pane through out().
 */
public class IrGui extends Frame implements ActionListener
{
    private Repository _repository;
    private TextField _field = new TextField(40);
    private TextArea _idl = new TextArea(24, 80);
    private TextArea _messages = new TextArea(8, 80);
    private PrintStream _out = pane(_messages);

    public IrGui(String title, Repository repository)
    {
	super(title);
	_repository = repository;

	Panel commands = new Panel();
	commands.add(_field);
	String[] labels = { "Lookup", "Save", "Save As", "Read", "Quit" };
	for (int i = 0; i < labels.length; i++)
	{
	    Button b = new Button(labels[i]);
	    b.addActionListener(this);
	    commands.add(b);
	}
	_idl.setEditable(false);
	_idl.setFont(new Font("Monospaced", Font.PLAIN, 12));
	_messages.setEditable(false);
	add(commands, BorderLayout.NORTH);
	add(_idl, BorderLayout.CENTER);
	add(_messages, BorderLayout.SOUTH);

	addWindowListener(new WindowAdapter()
	{
	    public void windowClosing(WindowEvent e)
	    {
		_repository.doExit();
	    }
	});
	pack();
    }

    /**
     * A stream whose lines are appended to the area.
     */
    private static PrintStream pane(final TextArea area)
    {
	return new PrintStream(new ByteArrayOutputStream()
	{
	    public synchronized void flush()
	    {
		area.append(toString());
		reset();
	    }
	}, true);
    }

    public PrintStream out()
    {
	return _out;
    }

    public void actionPerformed(ActionEvent e)
    {
	String command = e.getActionCommand();
	String argument = _field.getText();

	if (command.equals("Lookup"))
	{
	    _idl.setText("");
	    PrintStream idl = pane(_idl);
	    _repository.doLookup(argument, idl);
	    idl.flush();
	}
	else if (command.equals("Save"))
	{
	    if (_repository.saveFileName() == null)
		_out.println("Must save as first...");
	    else
		_repository.doSave(_repository.saveFileName());
	}
	else if (command.equals("Save As"))
	{
	    _repository.doSave(argument);
	}
	else if (command.equals("Read"))
	{
	    _repository.doLoad(argument);
	}
	else if (command.equals("Quit"))
	{
	    _out.println("Quitting...");
	    _repository.doExit();
	}
    }
}
