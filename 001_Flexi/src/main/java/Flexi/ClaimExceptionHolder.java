/*
 * Carrier for one ClaimException, used for out and inout parameters. _read replaces value, and
 * _read, _write and _type all defer to ClaimExceptionHelper.
 */
package Flexi;

final public class ClaimExceptionHolder implements org.omg.CORBA.portable.Streamable {
	public ClaimException value;
	public ClaimExceptionHolder() {}
	public ClaimExceptionHolder(ClaimException initial) { value = initial; }

	public void _read(org.omg.CORBA.portable.InputStream input) {
		value = ClaimExceptionHelper.read(input);
	}

	public void _write(org.omg.CORBA.portable.OutputStream output) {
		ClaimExceptionHelper.write(output,value);
	}

	public org.omg.CORBA.TypeCode _type() {
		return ClaimExceptionHelper.type();
	}
}
