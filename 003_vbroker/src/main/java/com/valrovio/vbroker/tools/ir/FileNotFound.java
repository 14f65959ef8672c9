/*
 * User exception with no fields; toString renders it through an Any filled by its Helper on a
 * default ORB.
 */
package com.valrovio.vbroker.tools.ir;

final public class FileNotFound extends org.omg.CORBA.UserException {
	public FileNotFound() {
	}

	public String toString() {
		org.omg.CORBA.Any any = org.omg.CORBA.ORB.init().create_any();
		FileNotFoundHelper.insert(any,this);
		return any.toString();
	}
}
