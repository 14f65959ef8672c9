/*
 * Marshalling helper for the DefinitionNotFound exception, which has no fields. On the wire the
 * exception is only its repository id: write emits the id, and read checks it before returning a
 * fresh instance. insert and extract move the value through an Any using the same pair, and
 * extract first compares the Any's TypeCode with the one type() builds.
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

public abstract class DefinitionNotFoundHelper {
  private static TypeCode _type;

  public static DefinitionNotFound read(InputStream _input) {
    // A different id means the stream holds some other type, so MARSHAL is raised instead of
    // returning the wrong exception.
    if (!_input.read_string().equals(DefinitionNotFoundHelper.id())) {
      throw new MARSHAL("Mismached repository id");
    }
    DefinitionNotFound  result;
    result = new DefinitionNotFound();
    return result;
  }

  public static void write(OutputStream _output, DefinitionNotFound value) {
    _output.write_string(id());
  }

  public static void insert(Any any, DefinitionNotFound value) {
    OutputStream output = any.create_output_stream();
    DefinitionNotFoundHelper.write(output, value);
    any.read_value(output.create_input_stream(), DefinitionNotFoundHelper.type());
  }

  public static DefinitionNotFound extract(Any any) {
    if (!any.type().equal(DefinitionNotFoundHelper.type())) {
      throw new BAD_TYPECODE();
    }
    return DefinitionNotFoundHelper.read(any.create_input_stream());
  }

  public static TypeCode type() {
    // The TypeCode is built on the first call and the cached instance is returned afterwards.
    if (_type == null) {
      StructMember[]  _members = new StructMember[0];
      _type = ORB.init().create_exception_tc(DefinitionNotFoundHelper.id(), "DefinitionNotFound", _members);
    }
    return _type;
  }

  public static String id() {
    return "IDL:valrovio.com/tools/ir/DefinitionNotFound:1.0";
  }

}
