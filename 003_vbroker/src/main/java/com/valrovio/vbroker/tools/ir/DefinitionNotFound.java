/*
 * User exception with no fields; toString renders it through an Any filled by its Helper on a
 * default ORB.
 */
package com.valrovio.vbroker.tools.ir;

final public class DefinitionNotFound extends org.omg.CORBA.UserException {
	public DefinitionNotFound() {
	}

	public String toString() {
		org.omg.CORBA.Any any = org.omg.CORBA.ORB.init().create_any();
		DefinitionNotFoundHelper.insert(any,this);
		return any.toString();
	}
}
