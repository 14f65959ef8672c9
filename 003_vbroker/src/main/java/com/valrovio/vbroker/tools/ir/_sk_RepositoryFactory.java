/*
 * Server-side dispatch base for the repository factory. _methods maps the three operation names to
 * interface index 0 and method indexes 0 to 2. _execute uses those indexes to pick the operation,
 * reads its arguments from the request, calls the abstract method a subclass implements, and
 * writes the returned reference to the reply. Every case returns false because no factory
 * operation declares a user exception, and an unknown index raises MARSHAL.
 */
package com.valrovio.vbroker.tools.ir;

public abstract class _sk_RepositoryFactory extends org.omg.CORBA.portable.Skeleton implements RepositoryFactory {
  protected _sk_RepositoryFactory(String name) {
    super(name);
  }

  protected _sk_RepositoryFactory() { 
    super(null); 
  }

  public String[] _ids() {
    return __ids;
  }

  private static String[] __ids = {
    "IDL:valrovio.com/tools/ir/RepositoryFactory:1.0"
  };

  public org.omg.CORBA.portable.MethodPointer[] _methods() {
    // Each entry's method index pairs with a case label in the static _execute; a
    // create_persistent_repository request arrives as method 1 and runs the case-1 branch.
    org.omg.CORBA.portable.MethodPointer[]  methods = {
      new org.omg.CORBA.portable.MethodPointer("create_transient_repository", 0, 0),
      new org.omg.CORBA.portable.MethodPointer("create_persistent_repository", 0, 1),
      new org.omg.CORBA.portable.MethodPointer("destroy", 0, 2)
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

  /**
   * Because it is static and takes the target as _self, this switch can dispatch to any
   * RepositoryFactory, not just this instance.
   */
  public static boolean _execute(RepositoryFactory _self, int _method_id, org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.OutputStream _output) {
    switch (_method_id) {
      case 0:
        {
          RepositoryManager _result = _self.create_transient_repository();
          RepositoryManagerHelper.write(_output, _result);
          return false;
        }
      case 1:
        {
          // The strings are read in signature order: repository name first, storage file name
          // second.
          String repository_name = _input.read_string();
          String idl_storage_file_name = _input.read_string();
          RepositoryManager _result = _self.create_persistent_repository(repository_name, idl_storage_file_name);
          RepositoryManagerHelper.write(_output, _result);
          return false;
        }
      case 2:
        _self.destroy();
        return false;
      default:
        throw new org.omg.CORBA.MARSHAL();
    }
  }


  public abstract RepositoryManager create_transient_repository();
  public abstract RepositoryManager create_persistent_repository(String repository_name, String idl_storage_file_name);
  public abstract void destroy();

}
