/*
 * Starts a persistent interface repository server. -console is the only option. The remaining one
 * or two words are the repository name and an optional IDL storage file name, and any other count
 * prints usage. A local Factory creates the persistent repository, whose stringified reference is
 * printed. The console or GUI front end is then started and the server waits for requests.
 */
package com.valrovio.vbroker.tools;

import com.valrovio.vbroker.tools.ir.Factory;
import com.valrovio.vbroker.tools.ir.Manager;
import com.valrovio.vbroker.tools.ir.RepositoryFactory;

import java.util.Vector;

import org.omg.CORBA.BOA;
import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;

public class irep
{
  //--------------------------------------------------------------------------
  public static void main( String args[] )
  {
    boolean      console = false;
    Vector       extra = new Vector();

    for (int i = 0; i < args.length; i++)
    {
      if (args[i].equals("-console")) console = true;
      else if (args[i].startsWith("-"))
      {
        System.err.println("Invalid argument: " + args[i]);
        return;
      }
      else
        extra.addElement(args[i]);
    }

    String irName = null;
    String idlName = null;
    switch (extra.size())
    {
    // Case 2 falls through into case 1, so with two words both names are set; with one word only
    // irName is set and idlName stays null.
    case 2:
      idlName = (String) extra.elementAt(1);

    case 1:
      irName = (String) extra.elementAt(0);
      break;

    default:
      System.out.println("Usage: irep [-options] <irep name>"+
                         " [<idl storage file name>]\n\n"+
                         "where options include:\n"+
			 "    -console      Run the irep as a console application\n");
      return;
    }

    try
    {
      ORB orb = ORB.init();
      BOA boa = orb.BOA_init();
      RepositoryFactory factory = new Factory();
      boa.obj_is_ready(factory);

      // The cast holds because factory is a local Factory, and its create_persistent_repository
      // returns a Manager.
      Manager manager = (Manager) factory.
          create_persistent_repository(irName, idlName);
      System.out.println( orb.object_to_string(manager.repository()) );

      if (console) manager.impl().doConsole();
      else         manager.impl().doGui();

      boa.impl_is_ready();
    }

    catch (SystemException e)
    {
      System.out.println(e);
    }
  }
}
