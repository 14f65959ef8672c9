/*
 * Converts CORBA object references to Visitor and moves Visitor references in and out of streams
 * and Anys. narrow returns a local Visitor as is, and otherwise wraps the reference's delegate in
 * a _st_Visitor stub; bind and read go through it. The TypeCode is built lazily once and cached in
 * a static field.
 */
package com.valrovio.vbroker.ir;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.BindOptions;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public abstract
class VisitorHelper
{
    private static TypeCode _type;

    public static 
    Visitor narrow(org.omg.CORBA.Object object)
    {
	return narrow(object, false);
    }

    // is_a: the caller already knows the object implements Visitor
    private static
    Visitor narrow(org.omg.CORBA.Object object, boolean is_a)
    {
	if(object == null) {
	    return null;
	}
	if(object instanceof Visitor) {
	    return (Visitor) object;
	}
	// Only the public narrow makes the _is_a call; a failed check returns null rather than
	// throwing.
	if(!is_a && !object._is_a(id())) {
	    return null;
	}
	_st_Visitor result = new _st_Visitor();
	// The stub shares the original reference's delegate, so both reach the same object.
	result._set_delegate(((ObjectImpl) object)._get_delegate());
	return result;
    }

    public static
    Visitor bind(ORB orb)
    {
	return bind(orb, null, null, null);
    }

    public static
    Visitor bind(ORB orb, String name)
    {
	return bind(orb, name, null, null);
    }

    public static
    Visitor bind(ORB orb, String name, String host, BindOptions options)
    { 
	return narrow(orb.bind(id(), name, host, options), true);
    }

    public static
    Visitor read(InputStream _input)
    {
	return narrow(_input.read_Object(), true);
    }

    public static
    void write(OutputStream _output, Visitor value)
    {
	_output.write_Object(value);
    }

    public static
    void insert(Any any, Visitor value)
    {
	OutputStream output = any.create_output_stream();
	write(output, value);
	// Writes the reference to a scratch stream and reads it back into the Any with the Visitor
	// TypeCode, which sets both the value and the type.
	any.read_value(output.create_input_stream(), type());
    }

    public static 
    Visitor extract(Any any)
    {
	// Comparing TypeCodes first makes an Any of the wrong type fail with BAD_TYPECODE before any
	// read.
	if(!any.type().equal(type())) {
	    throw new BAD_TYPECODE();
	}
	return read(any.create_input_stream());
    }

    public static
    TypeCode type()
    {
	if(_type == null) {
	    _type = ORB.init().create_interface_tc(id(), "Visitor");
	}
	return _type;
    }

    public static
    String id()
    {
	return "IDL:valrovio.com/ir/Visitor:1.0";
    }
}
