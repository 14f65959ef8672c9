/*
 * Client-side helper for RepositoryManager references. bind asks the ORB for an object carrying
 * this interface's repository id, optionally with a name, host and options. narrow turns a generic
 * reference into a typed one by wrapping it in a _st_RepositoryManager stub. read and write move
 * references over a stream, and insert, extract and type let a reference travel inside an Any.
 */
package com.valrovio.vbroker.tools.ir;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.BindOptions;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public abstract class RepositoryManagerHelper {
  private static TypeCode _type;

  public static RepositoryManager narrow(org.omg.CORBA.Object object) {
    return narrow(object, false);
  }

  /**
   * null gives null, and an object that already implements the interface, such as a local servant,
   * is returned as is. Otherwise a stub is built. With is_a false, a remote _is_a check runs first
   * and a mismatch gives null. bind and read pass true, so no _is_a round trip is made.
   */
  private static RepositoryManager narrow(org.omg.CORBA.Object object, boolean is_a) {
    if (object == null) {
      return null;
    }
    if (object instanceof RepositoryManager) {
      return (RepositoryManager) object;
    }
    if (!is_a && !object._is_a(RepositoryManagerHelper.id())) {
      return null;
    }
    _st_RepositoryManager stub_impl = new _st_RepositoryManager();
    // The stub shares the original reference's delegate, so its calls reach the same target
    // object.
    stub_impl._set_delegate(((ObjectImpl) object)._get_delegate());
    return stub_impl;
  }

  public static RepositoryManager bind(ORB orb_ref) {
    // The shorter bind forms pass null for whichever of name, host and options they omit.
    return RepositoryManagerHelper.bind(orb_ref, null, null, null);
  }

  public static RepositoryManager bind(ORB orb_ref, String _name) {
    return RepositoryManagerHelper.bind(orb_ref, _name, null, null);
  }

  public static RepositoryManager bind(ORB orb_ref, String _name, String _host, BindOptions _options) {
    return RepositoryManagerHelper.narrow(orb_ref.bind(RepositoryManagerHelper.id(), _name, _host, _options), true);
  }

  public static RepositoryManager read(InputStream _input) {
    return RepositoryManagerHelper.narrow(_input.read_Object(), true);
  }

  public static void write(OutputStream _output, RepositoryManager value) {
    _output.write_Object(value);
  }

  public static void insert(Any any, RepositoryManager value) {
    OutputStream output = any.create_output_stream();
    RepositoryManagerHelper.write(output, value);
    any.read_value(output.create_input_stream(), RepositoryManagerHelper.type());
  }

  public static RepositoryManager extract(Any any) {
    if (!any.type().equal(RepositoryManagerHelper.type())) {
      throw new BAD_TYPECODE();
    }
    return RepositoryManagerHelper.read(any.create_input_stream());
  }

  public static TypeCode type() {
    if (_type == null) {
      _type = ORB.init().create_interface_tc(RepositoryManagerHelper.id(), "RepositoryManager");
    }
    return _type;
  }

  public static String id() {
    return "IDL:valrovio.com/tools/ir/RepositoryManager:1.0";
  }

}
