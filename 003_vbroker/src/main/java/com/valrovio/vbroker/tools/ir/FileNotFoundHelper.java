/*
 * Marshalling helper for the FileNotFound exception, which has no fields and is raised by
 * read_file when the named file cannot be opened. write puts only the repository id on the stream,
 * and read checks that id before returning a new empty instance. insert and extract route the
 * value through an Any, using a TypeCode that type() creates once and caches.
 */
package com.valrovio.vbroker.tools.ir;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class FileNotFoundHelper {
  private static TypeCode _type;

  public static FileNotFound read(InputStream _input) {
    // No other data follows the id, so a mismatched id is the only decoding failure and raises
    // MARSHAL.
    if (!_input.read_string().equals(FileNotFoundHelper.id())) {
      throw new MARSHAL("Mismached repository id");
    }
    FileNotFound  result;
    result = new FileNotFound();
    return result;
  }

  public static void write(OutputStream _output, FileNotFound value) {
    _output.write_string(id());
  }

  public static void insert(Any any, FileNotFound value) {
    OutputStream output = any.create_output_stream();
    FileNotFoundHelper.write(output, value);
    any.read_value(output.create_input_stream(), FileNotFoundHelper.type());
  }

  public static FileNotFound extract(Any any) {
    if (!any.type().equal(FileNotFoundHelper.type())) {
      throw new BAD_TYPECODE();
    }
    return FileNotFoundHelper.read(any.create_input_stream());
  }

  public static TypeCode type() {
    if (_type == null) {
      StructMember[]  _members = new StructMember[0];
      // A TypeCode with zero members matches write, which emits nothing after the id.
      _type = ORB.init().create_exception_tc(FileNotFoundHelper.id(), "FileNotFound", _members);
    }
    return _type;
  }

  public static String id() {
    return "IDL:valrovio.com/tools/ir/FileNotFound:1.0";
  }

}
