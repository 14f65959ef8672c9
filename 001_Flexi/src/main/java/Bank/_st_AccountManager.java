/*
 * Client stub for AccountManager. open writes the name string into an open request that expects a
 * reply, then reads the returned reference through AccountHelper.
 */
package Bank;

import org.omg.CORBA.TRANSIENT;

public class _st_AccountManager extends org.omg.CORBA.portable.ObjectImpl implements AccountManager {
	public String[] _ids() { return __ids;}

	private static String[] __ids = {
		"IDL:Bank/AccountManager:1.0"
	};

	public Account open (String name) {
		try {
			org.omg.CORBA.portable.OutputStream _output;
			org.omg.CORBA.portable.InputStream _input;
			_output = _request("open",true);
			_output.write_string(name);
			_input = _invoke(_output,null);
			Account _result =
				AccountHelper.read(_input);
			return _result;
		}
		catch(TRANSIENT _e) {
			// On TRANSIENT the call is repeated with the same name.
			return open(name);
		}
	}
}
