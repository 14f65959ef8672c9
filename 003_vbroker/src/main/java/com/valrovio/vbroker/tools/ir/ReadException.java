/*
 * User exception carrying the file name, line number and message of a failed IDL read; toString
 * renders all three by inserting the exception into an Any from a default ORB.
 */
package com.valrovio.vbroker.tools.ir;

final public class ReadException extends org.omg.CORBA.UserException {
	public String file_name;
	public int line_number;
	public String message;
	public ReadException() {
	}

	public ReadException(String _file_name, int _line_number, String _message) {
		file_name=_file_name;
		line_number=_line_number;
		message=_message;
	}

	public String toString() {
		org.omg.CORBA.Any any = org.omg.CORBA.ORB.init().create_any();
		ReadExceptionHelper.insert(any,this);
		return any.toString();
	}
}
