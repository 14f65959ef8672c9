/*
 * Command-line IDL to Java translator. It turns flags into options on a JavaTraverser and collects
 * every other argument as an IDL file name. It then starts an ORB and a BOA, creates a transient
 * repository through a local factory, and reads the files into it in order. Finally it readies the
 * traverser as an object and has the repository traverse itself with it. An unknown option, a
 * missing file, a read error or a CORBA system exception prints a message and exits with status 1.
 */
package com.valrovio.vbroker.tools;

import com.valrovio.vbroker.ir.Repository;
import com.valrovio.vbroker.tools.ir.Factory;
import com.valrovio.vbroker.tools.ir.FileNotFound;
import com.valrovio.vbroker.tools.ir.ReadException;
import com.valrovio.vbroker.tools.ir.RepositoryFactory;
import com.valrovio.vbroker.tools.ir.RepositoryManager;
import com.valrovio.vbroker.util.be.java.JavaTraverser;

import java.util.Enumeration;
import java.util.Vector;

import org.omg.CORBA.BOA;
import org.omg.CORBA.ORB;
import org.omg.CORBA.RepositoryHelper;
import org.omg.CORBA.SystemException;

public class idl2java
{
  //--------------------------------------------------------------------------
  public static void main( String args[] )
  {
    ORB orb = ORB.init();
    ((com.valrovio.vbroker.CORBA.ORB) orb).usePrimitiveLocator();

    // The BOA is needed to make both the factory and the traverser ready as objects below.
    BOA boa = orb.BOA_init();

    JavaTraverser t = new JavaTraverser();
    Vector  fileNames = new Vector();
    for (int i = 0; i < args.length; i++)
    {
      // Flags are matched exactly and may appear anywhere among the file names.
      if (args[i].equals("-no_comments")) t.comments(false);
      else if (args[i].equals("-no_examples")) t.examples(false);
      else if (args[i].equals("-no_tie")) t.tie(false);
      else if (args[i].equals("-no_toString")) t.to_string(false);
      else if (args[i].equals("-fromJava")) t.fromJava(true);
      else if (args[i].equals("-pseudo")) t.pseudo(true);
      else if (args[i].equals("-portable")) t.portable(true);
      else if (args[i].equals("-package") && i + 1 < args.length) t.packageName(args[++i]);
      else if (args[i].startsWith("-"))
      {
        System.err.println("Invalid argument: " + args[i]);
        System.exit(1);
      }
      else fileNames.addElement(args[i]);
    }

    // Reached even after valid options when no file name was given, for example "idl2java -no_tie"
    // prints the usage and exits with 1.
    if (fileNames.size() == 0)
    {
      System.out.println("Usage: idl2java [-options] files...\n\n"+
                         "Writes the Java mapping of the IDL files in folders under the current one.\n\n"+
                         "where options include:\n"+
                         "    -package <name>    Put the packages under package <name>\n"+
                         "    -no_comments       No doc comments\n"+
                         "    -no_examples       No _example_ classes\n"+
                         "    -no_tie            No Operations interfaces and _tie_ classes\n"+
                         "    -no_toString       No toString() for structs, unions, enums and exceptions\n"+
                         "    -fromJava          No Java interfaces (they exist already)\n"+
                         "    -pseudo            Interfaces as abstract classes, with nothing else\n"+
                         "    -portable          Stubs that call through dynamic requests\n");
      System.exit(1);
    }

    try
    {
      //--- create transient ir
      RepositoryFactory irFactory = new Factory();
      // The factory is made ready with the BOA in this process before create_transient_repository
      // is called on it.
      boa.obj_is_ready(irFactory);
      RepositoryManager irManager = irFactory.create_transient_repository();

      //--- parse idl
      for (Enumeration files = fileNames.elements(); files.hasMoreElements();)
      {
        String fileName = (String) files.nextElement();
        // Files are read in command-line order; the first failure exits at once, before any
        // traversal, so no Java is written for any of the files.
        try { irManager.read_file(fileName, false); }
        catch (FileNotFound e)
        {
          System.err.println(fileName + ": Error: file not found");
          System.exit(1);
        }
        catch (ReadException e)
        {
          // Repository.format from the ir package turns the exception's file, line and message
          // into the text shown.
          System.err.println(Repository.format(e));
          System.exit(1);
        }
      }

      //--- traverse tir
      boa.obj_is_ready(t);
      RepositoryHelper.narrow(irManager.repository()).traverse(t);
    }
    catch (SystemException ex)
    {
      System.err.println(ex);
      System.exit(1);
    }
  }
}
