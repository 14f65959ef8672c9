/*
 * Server-side dispatch base for RepositoryManager. It maps six operation names to method indexes 0
 * to 5 under interface index 0. For each request, _execute reads the arguments in signature order,
 * calls the abstract operation implemented by a subclass such as Manager, and writes either the
 * result or a user exception to the reply. It returns false for a normal reply and true when it
 * has written ReadException, FileNotFound or DefinitionNotFound through that exception's helper.
 */
package com.valrovio.vbroker.tools.ir;

public abstract class _sk_RepositoryManager extends org.omg.CORBA.portable.Skeleton implements RepositoryManager {
  protected _sk_RepositoryManager(String name) {
    super(name);
  }

  protected _sk_RepositoryManager() { 
    super(null); 
  }

  public String[] _ids() {
    return __ids;
  }

  private static String[] __ids = {
    RepositoryManagerHelper.id()
  };

  public org.omg.CORBA.portable.MethodPointer[] _methods() {
    // The repository accessor is registered as _get_repository, the operation name CORBA gives to
    // reading an attribute, and is handled by case 5.
    org.omg.CORBA.portable.MethodPointer[]  methods = {
      new org.omg.CORBA.portable.MethodPointer("read_text", 0, 0),
      new org.omg.CORBA.portable.MethodPointer("read_file", 0, 1),
      new org.omg.CORBA.portable.MethodPointer("write_all", 0, 2),
      new org.omg.CORBA.portable.MethodPointer("write_one", 0, 3),
      new org.omg.CORBA.portable.MethodPointer("destroy", 0, 4),
      new org.omg.CORBA.portable.MethodPointer("_get_repository", 0, 5)
    };
    return methods;
  }

  public boolean _execute(org.omg.CORBA.portable.MethodPointer method, org.omg.CORBA.portable.InputStream input, org.omg.CORBA.portable.OutputStream output) {
    switch (method.interface_id) {
      case 0:
        return _execute(this, method.method_id, input, output);
      default:
        throw new org.omg.CORBA.MARSHAL();
    }
  }

  public static boolean _execute(RepositoryManager _self, int _method_id, org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.OutputStream _output) {
    switch (_method_id) {
      case 0:
        // The arguments are read as file name, text, then replace. A ReadException is encoded in
        // place of a result, and the true return marks the reply as an exception.
        try {
          String idl_file_name = _input.read_string();
          String idl_file_text = _input.read_string();
          boolean replace = _input.read_boolean();
          _self.read_text(idl_file_name, idl_file_text, replace);
          return false;

        }
        catch (ReadException _exception) {
          ReadExceptionHelper.write(_output, _exception);
          return true;
        }
      // Each of read_file's two exceptions is written by its own helper, so the repository id at
      // the start of the reply tells the client whether the file was missing or the parse failed.
      case 1:
        try {
          String idl_file_name = _input.read_string();
          boolean replace = _input.read_boolean();
          _self.read_file(idl_file_name, replace);
          return false;

        }
        catch (ReadException _exception) {
          ReadExceptionHelper.write(_output, _exception);
          return true;
        }
        catch (FileNotFound _exception) {
          FileNotFoundHelper.write(_output, _exception);
          return true;
        }
      // write_all declares no exception, so the only possible reply is the string result.
      case 2:
        {
          String _result = _self.write_all();
          _output.write_string(_result);
          return false;
        }
      case 3:
        try {
          String name = _input.read_string();
          String _result = _self.write_one(name);
          _output.write_string(_result);
          return false;

        }
        catch (DefinitionNotFound _exception) {
          DefinitionNotFoundHelper.write(_output, _exception);
          return true;
        }
      // destroy has no arguments and no result, so nothing is read or written.
      case 4:
        _self.destroy();
        return false;
      case 5:
        {
          org.omg.CORBA.Object _result = _self.repository();
          _output.write_Object(_result);
          return false;
        }
      default:
        throw new org.omg.CORBA.MARSHAL();
    }
  }


  public abstract org.omg.CORBA.Object repository();
  public abstract void read_text(String idl_file_name, String idl_file_text, boolean replace) throws ReadException;
  public abstract void read_file(String idl_file_name, boolean replace) throws ReadException, FileNotFound;
  public abstract String write_all();
  public abstract String write_one(String name) throws DefinitionNotFound;
  public abstract void destroy();

}
