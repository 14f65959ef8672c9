/*
 * Writes, through the traverser's p(), the Java source for an IDL enum: doMain the class body,
 * doTypeCode the TypeCode setup, and doRead and doWrite the marshalling statements, which pass the
 * enum type itself to the traverser's read and write. Each member's position in the EnumDef's list
 * is its int value.
 */
package com.valrovio.vbroker.util.be.java;

import org.omg.CORBA.EnumDef;

/**
 * Enum: one instance per member, and its int constant named with a leading '_'. value() and
 * from_int() convert, and the value goes on the wire as a long.
 */
class JavaEnumHelper extends JavaComplexHelper {

	protected String[] _members;

	JavaEnumHelper(JavaComplexTraverser t, EnumDef def) {
		super(t, def);
		_members = def.members();
	}

	public void doMain() {
		String name = _contained.name();
		for (int i = 0; i < _members.length; i++)
			_t.p("final public static int _" + _members[i] + " = " + i + ";");
		for (int i = 0; i < _members.length; i++)
			_t.p("final public static " + name + " " + _members[i] + " = new " + name + "(_" + _members[i] + ");");
		// __values lists the instances in the same order as the int constants, so from_int(i)
		// returns the member whose value() is i.
		_t.p("private static " + name + "[] __values = {");
		for (int i = 0; i < _members.length; i++)
			_t.p("  " + _members[i] + _t.comma(i, _members.length));
		_t.p("};");
		_t.p("private int __value;");
		_t.p("private " + name + "(int value) {");
		_t.p("  this.__value = value;");
		_t.p("}");
		_t.p("public int value() {");
		_t.p("  return __value;");
		_t.p("}");
		_t.p("public static " + name + " from_int(int value) {");
		// The generated check accepts only 0 to length-1: for members {RED, GREEN}, from_int(2)
		// throws BAD_PARAM carrying the enum's name and 2.
		_t.p("  if(value < 0 || value >= __values.length) {");
		_t.p("    throw new org.omg.CORBA.BAD_PARAM(\"" + name + ": \" + value);");
		_t.p("  }");
		_t.p("  return __values[value];");
		_t.p("}");
		doToString();
	}

	public void doTypeCode() {
		_t.p("java.lang.String[] members = {");
		for (int i = 0; i < _members.length; i++)
			_t.p("  \"" + _members[i] + "\"" + _t.comma(i, _members.length));
		_t.p("};");
		_t.p("_type = org.omg.CORBA.ORB.init().create_enum_tc(id(), \"" + _contained.name() + "\", members);");
	}

	public void doRead() {
		_t.p(_t.toJava(_contained) + " _result;");
		_t.read(_contained, "_result");
		_t.p("return _result;");
	}

	public void doWrite() {
		_t.write(_contained, "value");
	}
}
