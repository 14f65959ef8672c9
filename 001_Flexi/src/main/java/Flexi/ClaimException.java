/*
 * CORBA user exception carrying one msg string. toString renders it through an Any filled by
 * ClaimExceptionHelper.
 */
package Flexi;

final public class ClaimException extends org.omg.CORBA.UserException {
	public String msg;
	public ClaimException() {
	}

	public ClaimException(String _m) {
		msg=_m;
	}

	public String toString() {
		org.omg.CORBA.Any any = org.omg.CORBA.ORB.init().create_any();
		ClaimExceptionHelper.insert(any,this);
		return any.toString();
	}
}
