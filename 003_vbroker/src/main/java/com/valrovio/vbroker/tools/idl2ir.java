/*
 * Command-line client that loads IDL source files into a remote interface repository. Arguments
 * are scanned first into a replace flag, an optional repository name and a list of file names.
 * With no file names it prints usage and stops. Otherwise it binds to a repository manager through
 * the ORB and, for each file, reads the bytes into an array and sends them as text through
 * read_text. A file that cannot be opened, or whose IDL fails to parse, is reported on standard
 * error and the loop goes on to the next file.
 */
package com.valrovio.vbroker.tools;

import com.valrovio.vbroker.ir.Repository;
import com.valrovio.vbroker.tools.ir.ReadException;
import com.valrovio.vbroker.tools.ir.RepositoryManager;
import com.valrovio.vbroker.tools.ir.RepositoryManagerHelper;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Vector;

import org.omg.CORBA.ORB;

public class idl2ir
{
  //--------------------------------------------------------------------------
  public static void main( String args[] )
  {
    // catch all exceptions and print out message on the console
    try
    {
      boolean replace = false;
      String  irName = null;

      Vector fileNames = new Vector();
      for (int i = 0; i < args.length; i++)
      {
        if (args[i].equals("-replace")) replace = true;
        else if (args[i].equals("-ir"))
        {
          // The pre-increment consumes the word after -ir, so the loop does not also treat that
          // word as a file name; -ir given as the last argument ends the run with an error.
          if (++i >= args.length)
          {
            System.err.println("-ir flag requires a name");
            return;
          }

          irName = args[i];
        }
        else if (args[i].startsWith("-"))
        {
          System.err.println("Invalid argument: " + args[i]);
          return;
        }
        else
          fileNames.addElement(args[i]);
      }

      if ( fileNames.size() == 0 )
      {
        System.out.println("Usage: idl2ir [-options] files...\n\n"+
                           "where options include:\n"+
			   "    -ir <name>  The name of the interface repository\n"+
			   "    -replace    Replace definitions, instead of updating them");
        return;
      }

      ORB     orb  = ORB.init();
      // A null irName (no -ir flag) is passed straight to bind, leaving the choice of manager to
      // the ORB.
      RepositoryManager manager = RepositoryManagerHelper.bind(orb, irName);

      // foreach file name
      for (Enumeration files = fileNames.elements(); files.hasMoreElements();)
      {
	String        fileName = (String) files.nextElement();
        InputStream   input;

        try { input = new FileInputStream(fileName); }
        catch (FileNotFoundException e)
	{
	  System.err.println(e);
	  continue;
	}

	// The buffer is sized from available() and then filled by a single read call before the stream
	// is closed.
	byte[] bytes = new byte[input.available()];
	try { input.read(bytes); }
	finally { input.close(); }
	// The String(byte[], int) constructor makes one char per byte with that high byte, here 0. A
	// ReadException raised by the server carries file, line and message, and is printed through
	// Repository.format.
	try { manager.read_text(fileName, new String(bytes, 0), replace); }
	catch (ReadException e) { System.err.println(Repository.format(e)); }
      }
    }

    catch (Exception e) { System.out.println(e); }
  }
}
