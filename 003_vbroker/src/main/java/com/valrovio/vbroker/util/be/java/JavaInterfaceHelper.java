package com.valrovio.vbroker.util.be.java;

import org.omg.CORBA.InterfaceDef;

/**
 * Interface: references go on the wire as object references. narrow() gives the object itself
 * when it already is one, else a _st_ stub on its delegate; bind() finds a ready object by name.
 */
class JavaInterfaceHelper extends JavaComplexHelper {

	JavaInterfaceHelper(JavaInterfaceTraverser t, InterfaceDef intf) {
		super(t, intf);
	}

	public void doMethods() {
		String type = _t.toJava(_contained);
		String stub = _t.toJavaByMode(_contained, JavaBaseTraverser.GENERATE_STUB);
		_t.p("public static " + type + " narrow(org.omg.CORBA.Object object) {");
		_t.p("  return narrow(object, false);");
		_t.p("}");
		// bind and read pass true: the reference is known to be of this type, so no _is_a call.
		_t.p("private static " + type + " narrow(org.omg.CORBA.Object object, boolean is_a) {");
		_t.push();
		_t.p("if(object == null) {");
		_t.p("  return null;");
		_t.p("}");
		_t.p("if(object instanceof " + type + ") {");
		_t.p("  return (" + type + ") object;");
		_t.p("}");
		_t.p("if(!is_a && !object._is_a(id())) {");
		_t.p("  return null;");
		_t.p("}");
		_t.p(stub + " result = new " + stub + "();");
		_t.p("result._set_delegate(((org.omg.CORBA.portable.ObjectImpl) object)._get_delegate());");
		_t.p("return result;");
		_t.pop();
		_t.p("}");
		_t.p("public static " + type + " bind(org.omg.CORBA.ORB orb) {");
		_t.p("  return bind(orb, null, null, null);");
		_t.p("}");
		_t.p("public static " + type + " bind(org.omg.CORBA.ORB orb, java.lang.String name) {");
		_t.p("  return bind(orb, name, null, null);");
		_t.p("}");
		_t.p("public static " + type + " bind(org.omg.CORBA.ORB orb, java.lang.String name, java.lang.String host, org.omg.CORBA.BindOptions options) {");
		_t.p("  return narrow(orb.bind(id(), name, host, options), true);");
		_t.p("}");
	}

	public void doTypeCode() {
		_t.p("_type = org.omg.CORBA.ORB.init().create_interface_tc(id(), \"" + _contained.name() + "\");");
	}

	public void doRead() {
		_t.p("return narrow(_input.read_Object(), true);");
	}

	public void doWrite() {
		_t.p("_output.write_Object((org.omg.CORBA.Object) value);");
	}
}
