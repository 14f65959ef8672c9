/*
 * Marshalling helper for ReadException, which reports where an IDL parse failed. The wire form is
 * the repository id, then file_name, line_number as an unsigned long, and message. read consumes
 * the fields in exactly the order write emits them. The TypeCode from type() lists the same three
 * members in the same order, so insert and extract can carry the exception in an Any.
 */
package com.valrovio.vbroker.tools.ir;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class ReadExceptionHelper {
  private static TypeCode _type;

  public static ReadException read(InputStream _input) {
    if (!_input.read_string().equals(ReadExceptionHelper.id())) {
      throw new MARSHAL("Mismached repository id");
    }
    ReadException  result;
    result = new ReadException();
    result.file_name = _input.read_string();
    // line_number travels as a CORBA unsigned long held in a Java int, so a value above
    // Integer.MAX_VALUE reads back as negative.
    result.line_number = _input.read_ulong();
    result.message = _input.read_string();
    return result;
  }

  public static void write(OutputStream _output, ReadException value) {
    _output.write_string(id());
    _output.write_string(value.file_name);
    _output.write_ulong(value.line_number);
    _output.write_string(value.message);
  }

  public static void insert(Any any, ReadException value) {
    OutputStream output = any.create_output_stream();
    ReadExceptionHelper.write(output, value);
    any.read_value(output.create_input_stream(), ReadExceptionHelper.type());
  }

  public static ReadException extract(Any any) {
    if (!any.type().equal(ReadExceptionHelper.type())) {
      throw new BAD_TYPECODE();
    }
    return ReadExceptionHelper.read(any.create_input_stream());
  }

  public static TypeCode type() {
    if (_type == null) {
      // The member order here must match read and write; otherwise Any contents would decode with
      // the wrong field types.
      StructMember[]  _members = new StructMember[3];
      _members[0] = new StructMember("file_name", ORB.init().get_primitive_tc(TCKind.tk_string), null);
      _members[1] = new StructMember("line_number", ORB.init().get_primitive_tc(TCKind.tk_ulong), null);
      _members[2] = new StructMember("message", ORB.init().get_primitive_tc(TCKind.tk_string), null);
      _type = ORB.init().create_exception_tc(ReadExceptionHelper.id(), "ReadException", _members);
    }
    return _type;
  }

  public static String id() {
    return "IDL:valrovio.com/tools/ir/ReadException:1.0";
  }

}
