/*
 * Generates the Java source text for an IDL union: the class body, a TypeCode builder, and
 * switch-based read and write code. Every method prints lines through the traverser _t, bracketing
 * nested bodies with push and pop. The class body stores the active branch in one Object slot next
 * to the discriminator. The two tables turn primitive branch kinds into boxing and unboxing
 * statements. A BadKind raised while reading the union's TypeCode is passed to _t.THROW as an
 * INTERNAL.
 */
package com.valrovio.vbroker.util.be.java;

import org.omg.CORBA.AliasDefHelper;
import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.EnumDef;
import org.omg.CORBA.EnumDefHelper;
import org.omg.CORBA.IDLType;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.UnionDef;
import org.omg.CORBA.UnionMember;

class JavaUnionHelper extends JavaComplexHelper {

	protected UnionDef _def;

	JavaUnionHelper(JavaComplexTraverser t, UnionDef def) {
		super(t, def);
		_def = def;
	}

	/**
	 * Indexed by TCKind value, so entries must stay in the enum's order from tk_null to tk_fixed.
	 * A null entry means no primitive unboxing, and toUnionGet then falls back. short, ushort and
	 * octet are held as Integer and cast down when read.
	 */
	private String[] UNION_GET_TABLE = {
	/* tk_null */
"return null;",
/* tk_void */
";",
/* tk_short */
"return (short) ((java.lang.Integer) _object).intValue();",
/* tk_long */
"return ((java.lang.Integer) _object).intValue();",
/* tk_ushort */
"return (short) ((java.lang.Integer) _object).intValue();",
/* tk_ulong */
"return ((java.lang.Integer) _object).intValue();",
/* tk_float */
"return ((java.lang.Float) _object).floatValue();",
/* tk_double */
"return ((java.lang.Double) _object).doubleValue();",
/* tk_boolean */
"return ((java.lang.Boolean) _object).booleanValue();",
/* tk_char */
"return ((java.lang.Character) _object).charValue();",
/* tk_octet */
"return (byte) ((java.lang.Integer) _object).intValue();",
/* tk_any */
null,
/* tk_TypeCode */
null,
/* tk_Principal */
null,
/* tk_objref */
null,
/* tk_struct */
null,
/* tk_union */
null,
/* tk_enum */
null,
/* tk_string */
null,
/* tk_sequence */
null,
/* tk_array */
null,
/* tk_alias */
null,
/* tk_except */
null,
/* tk_longlong */
"return ((java.lang.Long) _object).longValue();",
/* tk_ulonglong */
"return ((java.lang.Long) _object).longValue();",
/* tk_longdouble */
"return ((java.lang.Double) _object).doubleValue();",
/* tk_wchar */
"return ((java.lang.Character) _object).charValue();",
/* tk_wstring */
null,
/* tk_fixed */
null
	};

	/**
	 * Mirrors the get table entry for entry. The small integer kinds are boxed as Integer, so the
	 * get table's Integer casts match what was stored.
	 */
	private String[] UNION_SET_TABLE = {
	/* tk_null */
"_object = null;",
/* tk_void */
";",
/* tk_short */
"_object = new java.lang.Integer(value);",
/* tk_long */
"_object = new java.lang.Integer(value);",
/* tk_ushort */
"_object = new java.lang.Integer(value);",
/* tk_ulong */
"_object = new java.lang.Integer(value);",
/* tk_float */
"_object = new java.lang.Float(value);",
/* tk_double */
"_object = new java.lang.Double(value);",
/* tk_boolean */
"_object = new java.lang.Boolean(value);",
/* tk_char */
"_object = new java.lang.Character(value);",
/* tk_octet */
"_object = new java.lang.Integer(value);",
/* tk_any */
null,
/* tk_TypeCode */
null,
/* tk_Principal */
null,
/* tk_objref */
null,
/* tk_struct */
null,
/* tk_union */
null,
/* tk_enum */
null,
/* tk_string */
null,
/* tk_sequence */
null,
/* tk_array */
null,
/* tk_alias */
null,
/* tk_except */
null,
/* tk_longlong */
"_object = new java.lang.Long(value);",
/* tk_ulonglong */
"_object = new java.lang.Long(value);",
/* tk_longdouble */
"_object = new java.lang.Double(value);",
/* tk_wchar */
"_object = new java.lang.Character(value);",
/* tk_wstring */
null,
/* tk_fixed */
null
	};

	/**
	 * Builds the accessor's return statement. Aliases are unwound recursively, so for typedef long
	 * counter the lookup ends at the long entry. Any other kind with no table entry is cast to its
	 * generated Java type.
	 */
	private String toUnionGet(IDLType type) {
		String tmp;
		tmp = UNION_GET_TABLE[type.type().kind().value()];
		if (tmp != null)
			return tmp;

		if (type.def_kind() == DefinitionKind.dk_Alias)
			return toUnionGet(AliasDefHelper.narrow(type).original_type_def());
		else
			return "return (" + _t.toJava(type) + ") _object;";
	}

	/**
	 * Setter counterpart of toUnionGet: alias kinds are unwound the same way, and non-primitive
	 * values are stored as given.
	 */
	private String toUnionSet(IDLType type) {
		String tmp;
		tmp = UNION_SET_TABLE[type.type().kind().value()];
		if (tmp != null)
			return tmp;

		if (type.def_kind() == DefinitionKind.dk_Alias)
			return toUnionSet(AliasDefHelper.narrow(type).original_type_def());
		else
			return "_object = value;";
	}

	/**
	 * True when another member has the same name, meaning the branch is reached by several case
	 * labels. For members a, b, a this holds at indexes 0 and 2 but not at index 1.
	 */
	private static boolean multipleLabels(UnionMember[] mem, int i) {
		for (int j = 0; j < mem.length; j++)
			if (i != j && mem[i].name.equals(mem[j].name))
				return true;
		return false;
	}

	public void doMain() {
		try {
			String name = _contained.name();
			IDLType disc = _def.discriminator_type_def();
			String discname = _t.toJava(disc);
			UnionMember[] members = _def.members();
			// Index of the default member in the members array, or -1 when the union has no
			// default.
			int deflt = _def.type().default_index();

			_t.p("private java.lang.Object _object;");
			_t.p("private " + discname + " _disc;");

			// default constructor
			_t.p("public " + name + "() {");
			_t.p("}");

			// discriminator accessor
			_t.p("public " + discname + " discriminator() {");
			_t.p("  return _disc;");
			_t.p("}");

			// Only the first member with a given name gets an accessor. Later duplicates are
			// skipped, because they are the same branch under another label.
			accessors:
			for (int i = 0; i < members.length; i++) {
				// Some labels can be used several times; emit only the first
				for (int j = 0; j < i; j++) {
					if (members[i].name.equals(members[j].name))
						continue accessors;
				}

				// Accessors
				_t.p( "public "
					+ _t.toJava(members[i].type_def, members[i].name)
					+ "() {");
				_t.push();

				{ // Check if union discriminator is for a legal value
					_t.p("if(");

					// For the default branch, the guard throws when _disc equals a label of any
					// other branch, and the trailing false closes the || chain. For other branches
					// it throws when _disc differs from all of this branch's labels. For members
					// x(1), y(2), x(3), x's guard reads _disc != 1 && _disc != 3 && true.
					if (deflt >= 0 && deflt < members.length
						&& members[i].name.equals(members[deflt].name)) {
						for (int j = 0; j < members.length; j++)
							if (!members[i].name.equals(members[j].name))
								_t.p( "  _disc == ("
									+ discname + ") "
									+ _t.toJava(disc, members[j].label)
									+ " ||");
						_t.p("  false");
					}
					else {
						for (int j = 0; j < members.length; j++)
							if (  (members[i].name.equals(members[j].name))
								&& j != deflt)
								_t.p( "  _disc != ("
									+ discname + ") "
									+ _t.toJava(disc, members[j].label)
									+ " &&");
						_t.p("  true");
					}
					_t.p(") {");
					_t.p(
						  "  throw new org.omg.CORBA.BAD_OPERATION(\""
						+ members[i].name
						+ "\");");
					_t.p("}");
				}

				_t.p(toUnionGet(members[i].type_def));
				_t.pop();
				_t.p("}");
			}

			setters:
			for (int i = 0; i < members.length; i++) {
				// Some labels can be used several times; emit only the first
				for (int j = 0; j < i; j++) {
					if (members[i].name.equals(members[j].name))
						continue setters;
				}

/*
	If label is ambigous always
		generate setters with discriminator
*/

				int nsetters = multipleLabels(members, i) ? 2 : 1;

/*
	If default label and
	multiple default labels
		generate setters with discriminator
		generate setters without discriminator
*/
				for (int k = 0; k < nsetters; k++) {
					// The default branch has no single label of its own, so its setters always
					// take the discriminator as an argument.
					boolean hasDisc = (k == 1 || i == deflt);

					_t.p( "public void "
						+ members[i].name
						+ "("
						+ ( hasDisc
							? _t.toJava(disc, "disc") + ", "
							: "")
						+ _t.toJava(members[i].type_def, "value")
						+ ") {");

					_t.push(); {
						if(hasDisc) {
							_t.p("_disc = disc;");
						}
						else {
							// members[i] is the first member with this name, so the fixed
							// discriminator is its first label.
							_t.p( "_disc = ("
								+ discname + ") "
								+ _t.toJava(disc, members[i].label)
								+ ";");
						}
						_t.p(toUnionSet(members[i].type_def));
					} _t.pop();
					_t.p("}");
				}
			}

			doToString();
		}
		catch(BadKind bk) {
			_t.THROW(new INTERNAL(bk.toString()));
		}
	}

	public void doTypeCode() {
		try {
			String name = _contained.name();
			UnionMember[] members = _def.members();
			// Needed to mark the default member's label inside the TypeCode being built.
			int deflt = _def.type().default_index();

			_t.p(
				  "org.omg.CORBA.UnionMember[] members = "
				+ "new org.omg.CORBA.UnionMember["
				+ members.length
				+ "];");

			for (int i = 0; i < members.length; i++) {
/*
	e.g.
	{
 		org.omg.CORBA.Any label;

		label = org.omg.CORBA.ORB.init().create_any();
		label.insert_long((int) 1);
 		members[n] = new org.omg.CORBA.UnionMember("first", label,
		new org.omg.CORBA.StringTypeCodeImpl(256), null);
	}
*/
				_t.p("{");
				_t.push();
				_t.p(
					  "org.omg.CORBA.Any label = "
					+ "org.omg.CORBA.ORB.init().create_any();");
				IDLType disc = _def.discriminator_type_def();
				String discname = _t.toJava(disc);
				// The default member's label is written as the octet 0, the CORBA convention for a
				// union default label.
				if (i == deflt)
					_t.p("label.insert_octet((byte) 0);");
				else {
					// Enum labels go through the enum's generated helper class. Other kinds name
					// the Any insert method from the discriminator TypeCode's string form.
					if (disc.def_kind() == DefinitionKind.dk_Enum) {
						EnumDef ed = EnumDefHelper.narrow(disc);
						_t.p( _t.toJavaByMode(ed, JavaBaseTraverser.GENERATE_HELPER)
							+ ".insert(label, "
							+ _t.toJava(disc, members[i].label)
							+ ");");
					}
					else {
						_t.p( "label.insert_"
							+ _def.discriminator_type()
							+ "(("
							+ discname
							+ ") "
							+ _t.toJava(disc, members[i].label)
							+ ");");
					}
				}
				_t.p( "members["
					+ i
					+ "] = new org.omg.CORBA.UnionMember(\""
					+ members[i].name
					+ "\", label, "
					+ _t.toTypeCode(members[i].type_def)
					+ ", null);");

				_t.pop();
				_t.p("}");
			}

			// Built only after every member's label and TypeCode has been assigned in the loop
			// above.
			_t.p(
				  "_type = org.omg.CORBA.ORB.init().create_union_tc("
				+ "id(), "
				+ '\"'
				+ name
				+ "\", "
				+ _t.toTypeCode(_def.discriminator_type_def())
				+ ", members);");
		}
		catch(BadKind bk) {
			_t.THROW(new INTERNAL(bk.toString()));
		}
	}

	public void doRead() {
		try {
			String type = _t.toJava(_contained);
			UnionMember[] members = _def.members();
			int deflt = _def.type().default_index();
			IDLType disc = _def.discriminator_type_def();
			_t.toJava(disc);

			_t.p(
				  type
				+ " result = new "
				+ type
				+ "();");
			// The discriminator is declared and read first, because it decides which branch's data
			// follows in the stream.
			_t.p(_t.toJava(disc, "disc") + ";");

			_t.read(disc, "disc");

	/*
		If disc is an enum we reference subvalues using
		a qualified name.

		  e.g.

		  int disc;
		  switch(disc) {
		  case colors._RED:
		  ...

		  becomes
		  
		  colors disc;
		  switch(disc.value()) {
		  case colors._RED:
		  ...
	*/
		EnumDef ed = EnumDefHelper.narrow(disc);
			// For an enum discriminator, the switch runs on its int value, and the cases use the
			// enum's underscore-prefixed int constants.
			_t.p(
				  "switch(disc"
				+ (ed != null
					? ".value()"
					: "")
				+ ") {");

			_t.push(); {
				for (int i = 0; i < members.length; i++) {
					// The default branch, and a branch of several labels, pass the discriminator it
					// read, so the value is kept after a round trip.
					if(i == deflt)
						_t.p("default: {");
					else
					if (ed != null) {
						_t.p(
							  "case "
							+ _t.toJava(ed)
							+ '.'
							+ '_'
							+ members[i].label
							+ ": {");
					}
					else {
						_t.p(
							  "case ("
							+ _t.toJava(disc)
							+ ") "
							+ _t.toJava(disc, members[i].label)
							+ ": {");
					}

					String name = members[i].name;

					_t.push(); {
						// Declares a local named after the member and fills it from the stream
						// before the setter is called.
						_t.p(_t.toJava(members[i].type_def, name) + ";");
						_t.read(members[i].type_def, name);
						if(i == deflt || multipleLabels(members, i))
							_t.p("result." + name + "(disc, " + name + ");");
						else
							_t.p("result." + name + '(' + name + ");");

						_t.p("break;");
					} _t.pop();
					_t.p("}");
				}
			} _t.pop();
			_t.p("}");
			// The caller receives the filled union, or a union with no branch set if no case
			// matched and there is no default.
			_t.p("return result;");
		}
		catch(BadKind bk) {
			_t.THROW(new INTERNAL(bk.toString()));
		}
	}

	public void doWrite() {
		try {
			_t.toJava(_contained);
			UnionMember[] members = _def.members();
			int deflt = _def.type().default_index();
			IDLType disc = _def.discriminator_type_def();
			_t.toJava(disc);

			// Writes the discriminator before the branch, the same order that doRead consumes.
			_t.write(disc, "value.discriminator()");

			EnumDef ed = EnumDefHelper.narrow(disc);
			_t.p( "switch(value.discriminator()"
				+ (ed != null
					? ".value()"
					: "")
				+ ") {");
			_t.push(); {
				for (int i = 0; i < members.length; i++) {
					if(i == deflt)
						_t.p("default: {");
					else
					if (ed != null) {
						_t.p( "case "
							+ _t.toJava(ed)
							+ '.'
							+ '_'
							+ members[i].label
							+ ": {");
					}
					else {
						_t.p( "case ("
							+ _t.toJava(disc)
							+ ") "
							+ _t.toJava(disc, members[i].label)
							+ ": {");
					}

					String name = members[i].name;

					_t.push(); {
						// Reads the branch through its generated accessor, whose guard throws
						// BAD_OPERATION on a discriminator mismatch.
						_t.p( _t.toJava(members[i].type_def, name)
							+ " = value."
							+ name
							+ "();");
						_t.write(members[i].type_def, name);
						_t.p("break;");
					} _t.pop();
					_t.p("}");
				}
			} _t.pop();
			_t.p("}");
		}
		catch(BadKind bk) {
			_t.THROW(new INTERNAL(bk.toString()));
		}
	}
}
