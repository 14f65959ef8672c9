package com.valrovio.vbroker.util.fe.idl;

/**
 * An error in an IDL file, at a line (0 when no line is known).
 */
public class ReadException extends Exception
{
    public String file_name;
    public int line_number;
    public String message;

    public ReadException(String file_name, int line_number, String message)
    {
	super(file_name + ", line " + line_number + ": " + message);
	this.file_name = file_name;
	this.line_number = line_number;
	this.message = message;
    }
}
