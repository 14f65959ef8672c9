/*
 * Converts Java source files to IDL printed on standard output. It creates a transient interface
 * repository through a local Factory, and the Java front end parses the named files into it. An
 * IdlTraverser then walks the repository and prints IDL. Every argument other than -verbose is
 * taken as a file name; with none, usage is printed and the process exits with status 1.
 */
package com.valrovio.vbroker.tools;

import com.valrovio.vbroker.tools.ir.Factory;
import com.valrovio.vbroker.tools.ir.RepositoryFactory;
import com.valrovio.vbroker.tools.ir.RepositoryManager;
import com.valrovio.vbroker.util.be.idl.IdlTraverser;
import com.valrovio.vbroker.util.fe.java.JavaFrontEnd;

import java.util.Vector;

import org.omg.CORBA.BOA;
import org.omg.CORBA.ORB;
import org.omg.CORBA.Repository;
import org.omg.CORBA.RepositoryHelper;
import org.omg.CORBA.SystemException;

public class java2idl
{
  //--------------------------------------------------------------------------
  public static void main( String args[] )
  {
    ORB orb = ORB.init();
    ((com.valrovio.vbroker.CORBA.ORB) orb).usePrimitiveLocator();
    
    BOA boa = orb.BOA_init();

    boolean verbose = false;
    Vector  fileNames = new Vector();
    for (int i = 0; i < args.length; i++)
    {
      if (args[i].equals("-verbose")) verbose = true;
      else fileNames.addElement(args[i]);
    }

    if (fileNames.size() == 0)
    {
      System.out.println("Usage: java2idl [-options] files...\n\n"+
                         "where options include:\n"+
			 "    -verbose           Turn verbose mode on\n");
      System.exit(1);
    }

    try
    {
      //--- create transient ir
      RepositoryFactory irFactory = new Factory();
      boa.obj_is_ready(irFactory);
      RepositoryManager irManager = irFactory.create_transient_repository();
      // narrow gives the manager's repository object the standard Repository type that the front
      // end and the traverser take.
      Repository        tir = RepositoryHelper.narrow(irManager.repository());

      //--- parse java
      JavaFrontEnd.parse(fileNames, tir, verbose);

      //--- traverse tir
      IdlTraverser t = new IdlTraverser(System.out);
      boa.obj_is_ready(t);
      t.traverse(tir);

    }
    catch (SystemException ex)
    {
      System.err.println(ex);
      // The stack trace is printed only under -verbose; otherwise just the exception line appears.
      if (verbose) ex.printStackTrace();
    }
  }
}
