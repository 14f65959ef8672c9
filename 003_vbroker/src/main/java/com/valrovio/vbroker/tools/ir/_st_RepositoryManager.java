/*
 * Client-side proxy for the RepositoryManager operations that sends each call to a remote object.
 * Each method opens a request named after the operation, writes its arguments in signature order
 * and invokes it. It then reads the result, rebuilds a declared user exception from the returned
 * exception id, or throws MARSHAL for any other id. Every method loops and restarts the whole
 * request after a TRANSIENT exception, with no retry limit, so a server that stays unreachable
 * blocks the caller. Other system exceptions reach the caller unchanged.
 */
package com.valrovio.vbroker.tools.ir;

/** 
 * CORBA stubs for RepositoryManager
*/
public class _st_RepositoryManager extends org.omg.CORBA.portable.ObjectImpl implements RepositoryManager
{
	public String[] _ids() { return __ids; }
	/**
	 * Repository id reported by _ids, used by the ORB for type checks on this reference.
	 */
	private static String[] __ids = { "IDL:valrovio.com/tools/ir/RepositoryManager:1.0"};


	public void read_text(String idl_file_name,String idl_file_text,boolean replace) throws ReadException
	{
		while(true) {
			try
			{
				// Arguments must be written in this order (name, text, replace), matching the
				// operation's parameter list, or the receiver will unmarshal them wrongly.
				org.omg.CORBA.portable.OutputStream _output = _request("read_text",true);
				_output.write_string(idl_file_name);
				_output.write_string(idl_file_text);
				_output.write_boolean(replace);
				org.omg.CORBA.StringHolder _exception_id = new org.omg.CORBA.StringHolder();
				org.omg.CORBA.portable.InputStream _input = _invoke(_output,_exception_id);
				// A null exception id means a normal reply, and a void operation has nothing to
				// read.
				if (_exception_id.value == null) return ;
				else if(_exception_id.value.equals(ReadExceptionHelper.id()))throw ReadExceptionHelper.read(_input);
				else throw new org.omg.CORBA.MARSHAL("Unexpected User Exception: "+_exception_id.value);
			}
			catch(org.omg.CORBA.TRANSIENT _exception) {
				// The request is rebuilt from scratch with a fresh output stream on the next pass.
				continue;
			}
		}
	} 

	public void read_file(String idl_file_name,boolean replace) throws ReadException,FileNotFound
	{
		while(true) {
			try
			{
				org.omg.CORBA.portable.OutputStream _output = _request("read_file",true);
				_output.write_string(idl_file_name);
				_output.write_boolean(replace);
				org.omg.CORBA.StringHolder _exception_id = new org.omg.CORBA.StringHolder();
				org.omg.CORBA.portable.InputStream _input = _invoke(_output,_exception_id);
				if (_exception_id.value == null) return ;
				else if(_exception_id.value.equals(ReadExceptionHelper.id()))throw ReadExceptionHelper.read(_input);
				else if(_exception_id.value.equals(FileNotFoundHelper.id()))throw FileNotFoundHelper.read(_input);
				else throw new org.omg.CORBA.MARSHAL("Unexpected User Exception: "+_exception_id.value);
			}
			catch(org.omg.CORBA.TRANSIENT _exception) {
				continue;
			}
		}
	} 

	public String write_all()
	{
		while(true) {
			try
			{
				org.omg.CORBA.portable.OutputStream _output = _request("write_all",true);
				// A null exception-id holder is passed because write_all declares no user
				// exceptions.
				org.omg.CORBA.portable.InputStream _input = _invoke(_output,null);
				String _result;	_result		 = _input.read_string();
				return _result;
			}
			catch(org.omg.CORBA.TRANSIENT _exception) {
				continue;
			}
		}
	} 

	public String write_one(String name_of_def) throws DefinitionNotFound
	{
		while(true) {
			try
			{
				org.omg.CORBA.portable.OutputStream _output = _request("write_one",true);
				_output.write_string(name_of_def);
				org.omg.CORBA.StringHolder _exception_id = new org.omg.CORBA.StringHolder();
				org.omg.CORBA.portable.InputStream _input = _invoke(_output,_exception_id);
				if(_exception_id.value == null)
				{
					String _result;	_result		 = _input.read_string();
					return _result;
				}
				else if(_exception_id.value.equals(DefinitionNotFoundHelper.id()))throw DefinitionNotFoundHelper.read(_input);
				else throw new org.omg.CORBA.MARSHAL("Unexpected User Exception: "+_exception_id.value);
			}
			catch(org.omg.CORBA.TRANSIENT _exception) {
				continue;
			}
		}
	} 

	public void destroy()
	{
		while(true) {
			try
			{
				// Passing false means no response is expected, so destroy is sent as a oneway call
				// and nothing is read back.
				org.omg.CORBA.portable.OutputStream _output = _request("destroy",false);
				org.omg.CORBA.portable.InputStream _input = _invoke(_output,null);
				return ;
			}
			catch(org.omg.CORBA.TRANSIENT _exception) {
				continue;
			}
		}
	} 

	public   org.omg.CORBA.Object repository()
	{
		while(true) {
			try
			{
				// The repository attribute is read through the IDL getter convention, the
				// operation name _get_repository.
				org.omg.CORBA.portable.OutputStream _output = _request("_get_repository",true);
				org.omg.CORBA.portable.InputStream _input = _invoke(_output,null);
				org.omg.CORBA.Object _result;	_result		 = _input.read_Object();
				return _result;
			}
			catch(org.omg.CORBA.TRANSIENT _exception) {
				continue;
			}
		}
	} 



}
