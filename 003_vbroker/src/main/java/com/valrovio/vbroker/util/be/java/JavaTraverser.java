package com.valrovio.vbroker.util.be.java;

/**
 * The Java back end: a Visitor that writes the Java mapping of each definition it visits, under
 * the current folder, one folder per package. Set the options, make it ready with the BOA, and
 * have a container traverse it.
 */
public class JavaTraverser extends JavaInterfaceTraverser
{
  public JavaTraverser()
  {
  }
}
