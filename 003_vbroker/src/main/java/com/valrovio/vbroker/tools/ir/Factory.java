/*
 * Servant for the repository factory. Each create method builds a Manager on the factory's own
 * BOA, registers it with obj_is_ready, and returns it. main runs the factory as a stand-alone
 * server under the name given on the command line. It prints the factory's stringified reference
 * for clients and then blocks in impl_is_ready. destroy deactivates the factory and ends the
 * process.
 */
package com.valrovio.vbroker.tools.ir;

import org.omg.CORBA.BOA;
import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;

public class Factory extends _sk_RepositoryFactory
{
  //--------------------------------------------------------------------------
  public Factory() { super(); }
  public Factory(String name) { super(name); }

  //--------------------------------------------------------------------------
  public RepositoryManager create_transient_repository ()
  {
    RepositoryManager manager = new Manager(_boa());
    // Registering the manager before returning it lets the caller invoke it at once, whether
    // locally or through the returned reference.
    _boa().obj_is_ready(manager);
    return manager;
  }
	
  //--------------------------------------------------------------------------
  public RepositoryManager create_persistent_repository (String repository_name,
                                                         String idl_storage_file_name)
  {
    RepositoryManager manager = new Manager(_boa(), repository_name, idl_storage_file_name);
    _boa().obj_is_ready(manager);
    return manager;
  }

  //--------------------------------------------------------------------------
  public void destroy ()
  {
    _boa().deactivate_obj(this);
    // exit(0) stops the JVM, so every manager this factory created in the same process stops with
    // it.
    System.exit(0);
  }

  //--------------------------------------------------------------------------
  public static void main(String args[])
  {
    try
    {
      if (args.length != 1)
      {
        System.err.println("Usage: bw com.valrovio.vbroker.tools.ir.Factory <name>");
        return;
      }

      String name = args[0];
      ORB    orb  = ORB.init();
      BOA    boa  = orb.BOA_init();
      Factory factory = new Factory(name);
      boa.obj_is_ready(factory);
      System.out.println(orb.object_to_string(factory));
      // impl_is_ready blocks here and serves incoming requests.
      boa.impl_is_ready();
    }
    catch (SystemException e)
    {
      System.out.println(e);
      e.printStackTrace();
    }
  }
}
