/*
 * Client stub whose balance sends a balance request with no arguments, waits for the reply and
 * reads one float from it.
 */
package Bank;

import org.omg.CORBA.TRANSIENT;

public class _st_Account extends org.omg.CORBA.portable.ObjectImpl implements Account {
	public String[] _ids() { return __ids;}

	private static String[] __ids = {
		"IDL:Bank/Account:1.0"
	};

	public float balance () {
		try {
			org.omg.CORBA.portable.OutputStream _output;
			org.omg.CORBA.portable.InputStream _input;
			_output = _request("balance",true);
			_input = _invoke(_output,null);
			float _result =
				_input.read_float();
			return _result;
		}
		catch(TRANSIENT _e) {
			// A TRANSIENT failure re-issues the whole call recursively until an attempt ends some
			// other way.
			return balance();
		}
	}
}
