/*
 * Writes, through the traverser's p(), the Java source for a struct, extensible struct or
 * exception. The constructor flattens the inherited and own members once into _all. The TypeCode,
 * the full constructor, doRead and doWrite all walk _all in that single order, so the wire layout
 * follows the TypeCode.
 */
package com.valrovio.vbroker.util.be.java;

import java.util.Vector;

import org.omg.CORBA.Contained;
import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.EstructDef;
import org.omg.CORBA.StructMember;

/**
 * Struct, extensible struct and exception: a public field per member. An extensible struct's
 * value carries its bases' members first; an exception's starts with its repository id.
 */
class JavaStructHelper extends JavaComplexHelper {

	protected StructMember[] _members;
	/**
	 * All members in wire order: the outermost base's first, down the base_def chain to the direct
	 * base, then this definition's own; for A{a}, B:A{b}, C:B{c}, C's _all is a, b, c.
	 */
	protected StructMember[] _all;
	protected boolean _exception;

	JavaStructHelper(JavaComplexTraverser t, Contained c, StructMember[] members, EstructDef base) {
		super(t, c);
		_exception = c.def_kind() == DefinitionKind.dk_Exception;
		_members = members;
		Vector all = new Vector();
		for (; base != null; base = base.base_def()) {
			StructMember[] inherited = base.members();
			for (int i = inherited.length - 1; i >= 0; i--)
				all.insertElementAt(inherited[i], 0);
		}
		for (int i = 0; i < _members.length; i++)
			all.addElement(_members[i]);
		_all = new StructMember[all.size()];
		all.copyInto(_all);
	}

	public void doMain() {
		String name = _contained.name();
		for (int i = 0; i < _members.length; i++)
			_t.p("public " + _t.toJava(_members[i].type_def, _members[i].name) + ";");
		_t.p("public " + name + "() {");
		_t.p("}");
		// Skipped when there are no members at all, since it would repeat the no-argument
		// constructor above.
		if (_all.length != 0) {
			_t.p("public " + name + "(");
			for (int i = 0; i < _all.length; i++)
				_t.p("  " + _t.toJava(_all[i].type_def, _all[i].name) + _t.comma(i, _all.length));
			_t.p(") {");
			for (int i = 0; i < _all.length; i++)
				_t.p("  this." + _all[i].name + " = " + _all[i].name + ";");
			_t.p("}");
		}
		doToString();
	}

	public void doTypeCode() {
		_t.p("org.omg.CORBA.StructMember[] members = new org.omg.CORBA.StructMember[" + _all.length + "];");
		for (int i = 0; i < _all.length; i++)
			_t.p("members[" + i + "] = new org.omg.CORBA.StructMember(\"" + _all[i].name + "\", "
				+ _t.toTypeCode(_all[i].type_def) + ", null);");
		_t.p("_type = org.omg.CORBA.ORB.init().create_" + (_exception ? "exception" : "struct")
			+ "_tc(id(), \"" + _contained.name() + "\", members);");
	}

	public void doRead() {
		String type = _t.toJava(_contained);
		// The repository id string comes first and must equal id(), the same string doWrite puts
		// out, or MARSHAL is thrown before any member is read.
		if (_exception) {
			_t.p("if(!_input.read_string().equals(id())) {");
			_t.p("  throw new org.omg.CORBA.MARSHAL(\"Mismatched repository id\");");
			_t.p("}");
		}
		_t.p(type + " _result = new " + type + "();");
		for (int i = 0; i < _all.length; i++)
			_t.read(_all[i].type_def, "_result." + _all[i].name);
		_t.p("return _result;");
	}

	public void doWrite() {
		if (_exception)
			_t.p("_output.write_string(id());");
		for (int i = 0; i < _all.length; i++)
			_t.write(_all[i].type_def, "value." + _all[i].name);
	}
}
