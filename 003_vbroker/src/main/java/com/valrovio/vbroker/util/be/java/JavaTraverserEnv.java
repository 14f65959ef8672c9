package com.valrovio.vbroker.util.be.java;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.omg.CORBA.Contained;

/**
 * The output state that JavaBaseTraverser.begin() saves for the file it opens, and that end()
 * restores when that file is written.
 */
class JavaTraverserEnv {
  Contained contained;
  ByteArrayOutputStream buf;
  PrintStream out;
  int indent;
  int generateMode;
}
