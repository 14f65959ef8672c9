package com.valrovio.vbroker.util.fe.idl;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

import org.omg.CORBA.AliasDef;
import org.omg.CORBA.AliasDefHelper;
import org.omg.CORBA.Any;
import org.omg.CORBA.AttributeMode;
import org.omg.CORBA.ConstantDef;
import org.omg.CORBA.ConstantDefHelper;
import org.omg.CORBA.Contained;
import org.omg.CORBA.Container;
import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.EnumDef;
import org.omg.CORBA.EnumDefHelper;
import org.omg.CORBA.EstructDef;
import org.omg.CORBA.EstructDefHelper;
import org.omg.CORBA.ExceptionDef;
import org.omg.CORBA.ExceptionDefHelper;
import org.omg.CORBA.IDLType;
import org.omg.CORBA.IDLTypeHelper;
import org.omg.CORBA.InterfaceDef;
import org.omg.CORBA.InterfaceDefHelper;
import org.omg.CORBA.ModuleDef;
import org.omg.CORBA.ModuleDefHelper;
import org.omg.CORBA.OperationMode;
import org.omg.CORBA.ParameterDescription;
import org.omg.CORBA.ParameterMode;
import org.omg.CORBA.PrimitiveKind;
import org.omg.CORBA.Repository;
import org.omg.CORBA.StructDef;
import org.omg.CORBA.StructDefHelper;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.UnionDef;
import org.omg.CORBA.UnionDefHelper;
import org.omg.CORBA.UnionMember;
import org.omg.CORBA.UserException;
import org.omg.CORBA.VersionSpec;
import org.omg.CORBA.portable.OutputStream;

/**
 * The IDL front end: reads an IDL text and creates its definitions in a repository. It reads
 * what IdlTraverser prints, so a repository saved as IDL reloads through it.
 */
public class Manager
{
    // Token kinds.
    private static final int END = 0, NAME = 1, NUMBER = 2, STRING = 3, CHAR = 4, SYMBOL = 5;

    /**
     * The primitive spellings, indexed by PrimitiveKind value (pk_null has none).
     */
    private static final String[] PRIMITIVES = {
	null, "void", "short", "long", "unsigned short", "unsigned long", "float", "double",
	"boolean", "char", "octet", "any", "TypeCode", "Principal", "string", "Object",
	"long long", "unsigned long long", "long double", "wchar", "wstring" };

    private Repository _ir;
    private String _fileName;
    private boolean _replace;
    private VersionSpec _version = new VersionSpec((short) 1, (short) 0);

    private String _text;
    private int _pos;
    private int _line = 1;

    // The current token, its kind and line, and the doc comment just before it (or null).
    private String _token;
    private int _kind;
    private int _tokenLine;
    private String _doc;

    // The open modules and interfaces, innermost on top, and their repository id paths ("a/I/").
    private Stack _scopes = new Stack();
    private Stack _paths = new Stack();

    // The forward declarations not made yet, by id path ("a/I"): {container, name, doc, kind}.
    // Each is made where its name is first used, else by its definition, so that definitions
    // keep the order of the text.
    private Hashtable _forward = new Hashtable();

    // The definitions that this read made or set again; with replace, an interface keeps only these.
    private Vector _made = new Vector();

    /**
     * Creates the definitions of the IDL text read from input in ir. The file name is only for
     * messages and each definition's file_name. A definition of the same name and kind that is
     * there already keeps its object and its place and is set again (modules and interfaces are
     * reopened); with replace, an interface keeps only what this read makes in it. Any other
     * definition of that name, and an operation or attribute, is destroyed and made again.
     */
    public static void parse(Repository ir, String fileName, InputStream input, boolean replace)
	throws ReadException
    {
	Manager m = new Manager();
	m._ir = ir;
	m._fileName = fileName;
	m._replace = replace;
	try
	{
	    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	    byte[] buf = new byte[4096];
	    for (int n; (n = input.read(buf)) > 0; )
		bytes.write(buf, 0, n);
	    input.close();
	    m._text = bytes.toString("ISO-8859-1");
	}
	catch (IOException e)
	{
	    throw new ReadException(fileName, 0, e.toString());
	}
	m._scopes.push(ir);
	m._paths.push("");
	try
	{
	    m.next();
	    while (m._kind != END)
		m.definition();
	}
	catch (SystemException e)
	{
	    // Whatever the repository refuses is an error at the line being read.
	    throw m.error(e.toString());
	}
    }

    //////////////////////////////////////////////////////////////////////////
    // Tokens
    //

    private ReadException error(String message)
    {
	return new ReadException(_fileName, _tokenLine, message);
    }

    private ReadException expected(String what)
    {
	return error(what + " expected" +
		     (_kind == END ? " at the end of the file" : " before \"" + _token + "\""));
    }

    /**
     * Reads the next token past blanks and comments; a comment that starts with "/**" is kept
     * in _doc for the definition that follows it.
     */
    private void next() throws ReadException
    {
	_doc = null;
	while (_pos < _text.length())
	{
	    char c = _text.charAt(_pos);
	    if (c == '\n')
		_line++;
	    if (Character.isWhitespace(c))
		_pos++;
	    else if (_text.startsWith("//", _pos))
	    {
		while (_pos < _text.length() && _text.charAt(_pos) != '\n')
		    _pos++;
	    }
	    else if (_text.startsWith("/*", _pos))
	    {
		int end = _text.indexOf("*/", _pos + 2);
		_tokenLine = _line;
		if (end < 0)
		    throw error("unterminated comment");
		String comment = _text.substring(_pos + 2, end);
		if (comment.startsWith("*") && comment.length() > 1)
		    _doc = comment.substring(1).trim();
		for (int i = comment.indexOf('\n'); i >= 0; i = comment.indexOf('\n', i + 1))
		    _line++;
		_pos = end + 2;
	    }
	    else
		break;
	}
	_tokenLine = _line;
	int start = _pos;
	if (_pos >= _text.length())
	{
	    _kind = END;
	    _token = "";
	    return;
	}
	char c = _text.charAt(_pos);
	if (Character.isLetter(c) || c == '_')
	{
	    _kind = NAME;
	    while (_pos < _text.length() &&
		   (Character.isLetterOrDigit(_text.charAt(_pos)) || _text.charAt(_pos) == '_'))
		_pos++;
	}
	else if (Character.isDigit(c) || c == '.')
	{
	    // Digits, letters and dots, and a sign after the exponent of a decimal number:
	    // 10, 0x1F, 017, 1.5, 1.0E-5. The literal's type makes sense of it.
	    _kind = NUMBER;
	    for (_pos++; _pos < _text.length(); _pos++)
	    {
		c = _text.charAt(_pos);
		char p = _text.charAt(_pos - 1);
		if (!Character.isLetterOrDigit(c) && c != '.' &&
		    !((c == '-' || c == '+') && (p == 'e' || p == 'E') &&
		      !_text.startsWith("0x", start) && !_text.startsWith("0X", start)))
		    break;
	    }
	}
	else if (c == '"' || c == '\'')
	{
	    _kind = (c == '"') ? STRING : CHAR;
	    StringBuffer s = new StringBuffer();
	    for (_pos++; ; _pos++)
	    {
		if (_pos >= _text.length() || _text.charAt(_pos) == '\n')
		    throw error("unterminated literal");
		char d = _text.charAt(_pos);
		if (d == c)
		    break;
		if (d == '\\' && ++_pos < _text.length())
		{
		    d = _text.charAt(_pos);
		    int i = "ntrbfav0".indexOf(d);
		    if (i >= 0)
			d = "\n\t\r\b\f\007\013\0".charAt(i);
		}
		s.append(d);
	    }
	    _pos++;
	    _token = s.toString();
	    return;
	}
	else
	{
	    _kind = SYMBOL;
	    _pos += _text.startsWith("::", _pos) ? 2 : 1;
	}
	_token = _text.substring(start, _pos);
    }

    private boolean at(String s)
    {
	return (_kind == NAME || _kind == SYMBOL) && _token.equals(s);
    }

    private boolean accept(String s) throws ReadException
    {
	if (!at(s))
	    return false;
	next();
	return true;
    }

    private void expect(String s) throws ReadException
    {
	if (!accept(s))
	    throw expected("\"" + s + "\"");
    }

    private String identifier() throws ReadException
    {
	if (_kind != NAME)
	    throw expected("a name");
	String s = _token;
	next();
	return s;
    }

    /**
     * A name, simple ("B"), relative ("a::B") or absolute ("::a::B").
     */
    private String scopedName() throws ReadException
    {
	String s = accept("::") ? "::" : "";
	s += identifier();
	while (accept("::"))
	    s += "::" + identifier();
	return s;
    }

    private int positive() throws ReadException
    {
	String s = _token;
	try
	{
	    if (_kind != NUMBER || Long.decode(s).longValue() <= 0)
		throw expected("a positive integer");
	    next();
	    return Long.decode(s).intValue();
	}
	catch (NumberFormatException e)
	{
	    throw expected("a positive integer");
	}
    }

    //////////////////////////////////////////////////////////////////////////
    // Scopes and names
    //

    private Container scope()
    {
	return (Container) _scopes.peek();
    }

    private String id(String name)
    {
	return "IDL:" + _paths.peek() + name + ":1.0";
    }

    /**
     * Finds a name the way IDL scopes do: in the innermost open scope first, then outwards; an
     * absolute name in the repository.
     */
    private Contained resolve(String name) throws ReadException
    {
	Contained c = null;
	boolean absolute = name.startsWith("::");
	String relative = absolute ? name.substring(2) : name;
	for (int i = absolute ? 0 : _scopes.size() - 1; c == null && i >= 0; i--)
	{
	    c = ((Container) _scopes.elementAt(i)).lookup(relative);
	    if (c == null)
		c = declared(_paths.elementAt(i) + relative.replace("::", "/"));
	}
	if (c == null)
	    throw error("\"" + name + "\" is not defined");
	return c;
    }

    /**
     * Makes the waiting forward declaration of that id path, if there is one.
     */
    private Contained declared(String path)
    {
	Object[] d = (Object[]) _forward.remove(path);
	if (d == null)
	    return null;
	Container c = (Container) d[0];
	String name = (String) d[1];
	Contained made;
	if (d[3] == DefinitionKind.dk_Interface)
	{
	    InterfaceDef i = c.create_interface("IDL:" + path + ":1.0", name, _version, new InterfaceDef[0]);
	    i.forward_declared(true);
	    made = i;
	}
	else
	    made = c.create_estruct("IDL:" + path + ":1.0", name, _version, null, new StructMember[0]);
	made(made, (String) d[2]);
	return made;
    }

    /**
     * A forward declaration waits for its first use, unless there is a definition already.
     */
    private void forward(String name, String doc, DefinitionKind kind)
    {
	if (old(name, kind) == null)
	    _forward.put(_paths.peek() + name, new Object[] { scope(), name, doc, kind });
    }

    /**
     * The definition called name in the current scope that this read sets again: the one of
     * the given kind. Another one of that name is destroyed, and null returned.
     */
    private Contained old(String name, DefinitionKind kind)
    {
	Contained[] c = scope().contents(DefinitionKind.dk_all, true);
	for (int i = 0; i < c.length; i++)
	{
	    if (!c[i].name().equals(name))
		continue;
	    if (c[i].def_kind() == kind)
		return c[i];
	    c[i].destroy();
	}
	return null;
    }

    /**
     * Records the file and the doc comment on a definition this read made or updated.
     */
    private void made(Contained c, String doc)
    {
	c.file_name(_fileName);
	if (doc != null)
	    c.comment(doc);
	_made.addElement(c);
    }

    private void open(Container c, String name) throws ReadException
    {
	_paths.push(_paths.peek() + name + "/");
	_scopes.push(c);
	expect("{");
	while (!accept("}"))
	    definition();
	_paths.pop();
	_scopes.pop();
    }

    //////////////////////////////////////////////////////////////////////////
    // Definitions
    //

    private void definition() throws ReadException
    {
	String doc = _doc;
	if (_kind == END)
	    throw expected("\"}\"");
	if (accept("module"))
	    module(doc);
	else if (accept("interface"))
	    interfaceDcl(doc);
	else if (accept("struct"))
	    struct(doc);
	else if (accept("extensible"))
	{
	    expect("struct");
	    estruct(doc);
	}
	else if (accept("union"))
	    union(doc);
	else if (accept("enum"))
	    enumDcl(doc);
	else if (accept("exception"))
	    exception(doc);
	else if (accept("typedef"))
	    typedef(doc);
	else if (accept("const"))
	    constant(doc);
	else if (InterfaceDefHelper.narrow(scope()) != null && (at("readonly") || at("attribute")))
	    attribute(doc);
	else if (InterfaceDefHelper.narrow(scope()) != null)
	    operation(doc);
	else
	    throw expected("a definition");
	expect(";");
    }

    private void module(String doc) throws ReadException
    {
	String name = identifier();
	ModuleDef m = ModuleDefHelper.narrow(old(name, DefinitionKind.dk_Module));
	if (m == null)
	    m = scope().create_module(id(name), name, _version);
	made(m, doc);
	open(m, name);
    }

    private void interfaceDcl(String doc) throws ReadException
    {
	String name = identifier();
	if (at(";"))
	{
	    forward(name, doc, DefinitionKind.dk_Interface);
	    return;
	}
	Vector v = new Vector();
	if (accept(":"))
	{
	    do
	    {
		String base = scopedName();
		InterfaceDef b = InterfaceDefHelper.narrow(resolve(base));
		if (b == null)
		    throw error("\"" + base + "\" is not an interface");
		v.addElement(b);
	    } while (accept(","));
	}
	InterfaceDef[] bases = new InterfaceDef[v.size()];
	v.copyInto(bases);
	_forward.remove(_paths.peek() + name);
	InterfaceDef i = InterfaceDefHelper.narrow(old(name, DefinitionKind.dk_Interface));
	if (i == null)
	    i = scope().create_interface(id(name), name, _version, bases);
	else
	    i.base_interfaces(bases);
	i.forward_declared(false);
	made(i, doc);
	open(i, name);
	if (_replace)
	{
	    Contained[] c = i.contents(DefinitionKind.dk_all, true);
	    for (int k = 0; k < c.length; k++)
		if (!_made.contains(c[k]))
		    c[k].destroy();
	}
    }

    private void struct(String doc) throws ReadException
    {
	String name = identifier();
	StructMember[] m = members();
	StructDef s = StructDefHelper.narrow(old(name, DefinitionKind.dk_Struct));
	if (s == null)
	    s = scope().create_struct(id(name), name, _version, m);
	else
	    s.members(m);
	made(s, doc);
    }

    private void estruct(String doc) throws ReadException
    {
	String name = identifier();
	if (at(";"))
	{
	    forward(name, doc, DefinitionKind.dk_Estruct);
	    return;
	}
	EstructDef base = null;
	if (accept(":"))
	{
	    String b = scopedName();
	    if ((base = EstructDefHelper.narrow(resolve(b))) == null)
		throw error("\"" + b + "\" is not an extensible struct");
	}
	StructMember[] m = members();
	_forward.remove(_paths.peek() + name);
	EstructDef s = EstructDefHelper.narrow(old(name, DefinitionKind.dk_Estruct));
	if (s == null)
	    s = scope().create_estruct(id(name), name, _version, base, m);
	else
	{
	    s.base_def(base);
	    s.members(m);
	}
	made(s, doc);
    }

    private void exception(String doc) throws ReadException
    {
	String name = identifier();
	StructMember[] m = members();
	ExceptionDef e = ExceptionDefHelper.narrow(old(name, DefinitionKind.dk_Exception));
	if (e == null)
	    e = scope().create_exception(id(name), name, _version, m);
	else
	    e.members(m);
	made(e, doc);
    }

    /**
     * "{ type declarator, ...; ... }" of a struct or exception.
     */
    private StructMember[] members() throws ReadException
    {
	Vector v = new Vector();
	expect("{");
	while (!accept("}"))
	{
	    IDLType type = type();
	    do
	    {
		String name = identifier();
		IDLType t = array(type);
		v.addElement(new StructMember(name, t.type(), t));
	    } while (accept(","));
	    expect(";");
	}
	StructMember[] m = new StructMember[v.size()];
	v.copyInto(m);
	return m;
    }

    private void union(String doc) throws ReadException
    {
	String name = identifier();
	expect("switch");
	expect("(");
	IDLType discriminator = type();
	expect(")");
	expect("{");
	Vector v = new Vector();
	do
	{
	    // Each label of "case 1: case 2: long x;" makes a member x.
	    Vector labels = new Vector();
	    do
	    {
		if (accept("default"))
		{
		    // The default member's label is the octet 0.
		    Any a = org.omg.CORBA.ORB.init().create_any();
		    a.insert_octet((byte) 0);
		    labels.addElement(a);
		}
		else
		{
		    expect("case");
		    labels.addElement(literal(discriminator));
		}
		expect(":");
	    } while (at("case") || at("default"));
	    IDLType type = type();
	    String member = identifier();
	    IDLType t = array(type);
	    expect(";");
	    for (int i = 0; i < labels.size(); i++)
		v.addElement(new UnionMember(member, (Any) labels.elementAt(i), t.type(), t));
	} while (!accept("}"));
	UnionMember[] m = new UnionMember[v.size()];
	v.copyInto(m);
	UnionDef u = UnionDefHelper.narrow(old(name, DefinitionKind.dk_Union));
	if (u == null)
	    u = scope().create_union(id(name), name, _version, discriminator, m);
	else
	{
	    u.discriminator_type_def(discriminator);
	    u.members(m);
	}
	made(u, doc);
    }

    private void enumDcl(String doc) throws ReadException
    {
	String name = identifier();
	Vector v = new Vector();
	expect("{");
	do
	    v.addElement(identifier());
	while (accept(","));
	expect("}");
	String[] m = new String[v.size()];
	v.copyInto(m);
	EnumDef e = EnumDefHelper.narrow(old(name, DefinitionKind.dk_Enum));
	if (e == null)
	    e = scope().create_enum(id(name), name, _version, m);
	else
	    e.members(m);
	made(e, doc);
    }

    private void typedef(String doc) throws ReadException
    {
	IDLType type = type();
	do
	{
	    String name = identifier();
	    IDLType t = array(type);
	    AliasDef a = AliasDefHelper.narrow(old(name, DefinitionKind.dk_Alias));
	    if (a == null)
		a = scope().create_alias(id(name), name, _version, t);
	    else
		a.original_type_def(t);
	    made(a, doc);
	} while (accept(","));
    }

    private void constant(String doc) throws ReadException
    {
	IDLType type = type();
	String name = identifier();
	expect("=");
	Any value = literal(type);
	ConstantDef c = ConstantDefHelper.narrow(old(name, DefinitionKind.dk_Constant));
	if (c == null)
	    c = scope().create_constant(id(name), name, _version, type, value);
	else
	{
	    c.type_def(type);
	    c.value(value);
	}
	made(c, doc);
    }

    private void attribute(String doc) throws ReadException
    {
	AttributeMode mode = accept("readonly") ? AttributeMode.ATTR_READONLY : AttributeMode.ATTR_NORMAL;
	expect("attribute");
	IDLType type = type();
	do
	{
	    String name = identifier();
	    old(name, null);
	    made(InterfaceDefHelper.narrow(scope()).create_attribute(id(name), name, _version, type, mode), doc);
	} while (accept(","));
    }

    private void operation(String doc) throws ReadException
    {
	OperationMode mode = accept("oneway") ? OperationMode.OP_ONEWAY : OperationMode.OP_NORMAL;
	IDLType result = type();
	String name = identifier();
	Vector v = new Vector();
	expect("(");
	while (!accept(")"))
	{
	    if (v.size() > 0)
		expect(",");
	    ParameterMode m;
	    if (accept("in"))
		m = ParameterMode.PARAM_IN;
	    else if (accept("out"))
		m = ParameterMode.PARAM_OUT;
	    else if (accept("inout"))
		m = ParameterMode.PARAM_INOUT;
	    else
		throw expected("\"in\", \"out\" or \"inout\"");
	    IDLType t = type();
	    v.addElement(new ParameterDescription(identifier(), t.type(), t, m));
	}
	ParameterDescription[] params = new ParameterDescription[v.size()];
	v.copyInto(params);
	v = new Vector();
	if (accept("raises"))
	{
	    expect("(");
	    do
	    {
		String e = scopedName();
		ExceptionDef x = ExceptionDefHelper.narrow(resolve(e));
		if (x == null)
		    throw error("\"" + e + "\" is not an exception");
		v.addElement(x);
	    } while (accept(","));
	    expect(")");
	}
	ExceptionDef[] raises = new ExceptionDef[v.size()];
	v.copyInto(raises);
	v = new Vector();
	if (accept("context"))
	{
	    expect("(");
	    do
	    {
		if (_kind != STRING)
		    throw expected("a string");
		v.addElement(_token);
		next();
	    } while (accept(","));
	    expect(")");
	}
	String[] contexts = new String[v.size()];
	v.copyInto(contexts);
	old(name, null);
	made(InterfaceDefHelper.narrow(scope()).create_operation(id(name), name, _version, result,
								 mode, params, raises, contexts), doc);
    }

    //////////////////////////////////////////////////////////////////////////
    // Types and values
    //

    /**
     * A primitive type, string<N>, wstring<N>, sequence<T> or sequence<T,N>, or the name of a
     * type.
     */
    private IDLType type() throws ReadException
    {
	if (accept("sequence"))
	{
	    expect("<");
	    IDLType element = type();
	    int bound = accept(",") ? positive() : 0;
	    expect(">");
	    return _ir.create_sequence(bound, element);
	}
	if (_kind != NAME && !at("::"))
	    throw expected("a type");
	String s = scopedName();
	if (s.equals("unsigned"))
	    s += " " + identifier();
	if ((s.equals("long") || s.equals("unsigned long")) && (at("long") || at("double")))
	    s += " " + identifier();
	for (int k = 1; k < PRIMITIVES.length; k++)
	{
	    if (!s.equals(PRIMITIVES[k]))
		continue;
	    if (s.endsWith("string") && accept("<"))
	    {
		int bound = positive();
		expect(">");
		return s.equals("string") ? (IDLType) _ir.create_string(bound)
		                          : (IDLType) _ir.create_wstring(bound);
	    }
	    return _ir.get_primitive(PrimitiveKind.from_int(k));
	}
	IDLType t = IDLTypeHelper.narrow(resolve(s));
	if (t == null)
	    throw error("\"" + s + "\" is not a type");
	return t;
    }

    /**
     * The declarator's array dimensions, outermost first: "x[4][3]" is an array of 4 arrays of 3.
     */
    private IDLType array(IDLType type) throws ReadException
    {
	if (!accept("["))
	    return type;
	int length = positive();
	expect("]");
	return _ir.create_array(length, array(type));
    }

    /**
     * A literal value of the given type: an integer, a floating point number, a character, a
     * string, TRUE or FALSE, or an enum member's name.
     */
    private Any literal(IDLType type) throws ReadException
    {
	Any a = org.omg.CORBA.ORB.init().create_any();
	TypeCode tc = type.type();
	String sign = accept("-") ? "-" : "";
	int kind = at("::") ? NAME : _kind;
	String s = _token;
	if (kind == NAME)
	    s = scopedName();
	else
	    next();
	try
	{
	    while (tc.kind() == TCKind.tk_alias)
		tc = tc.content_type();
	    switch (tc.kind().value())
	    {
	    case TCKind._tk_short:
	    case TCKind._tk_ushort:
	    case TCKind._tk_long:
	    case TCKind._tk_ulong:
	    case TCKind._tk_longlong:
	    case TCKind._tk_ulonglong:
	    case TCKind._tk_octet:
		if (kind != NUMBER)
		    break;
		// Decimal up to the unsigned long long range; 0x1F and 017 as Java reads them.
		long n = s.startsWith("0") ? Long.decode(s).longValue() : Long.parseUnsignedLong(s);
		n = sign.equals("-") ? -n : n;
		switch (tc.kind().value())
		{
		case TCKind._tk_short:     a.insert_short((short) n);     break;
		case TCKind._tk_ushort:    a.insert_ushort((short) n);    break;
		case TCKind._tk_long:      a.insert_long((int) n);        break;
		case TCKind._tk_ulong:     a.insert_ulong((int) n);       break;
		case TCKind._tk_longlong:  a.insert_longlong(n);          break;
		case TCKind._tk_ulonglong: a.insert_ulonglong(n);         break;
		default:                   a.insert_octet((byte) n);      break;
		}
		return a;
	    case TCKind._tk_float:
	    case TCKind._tk_double:
		if (kind != NUMBER)
		    break;
		if (tc.kind() == TCKind.tk_float)
		    a.insert_float(Float.parseFloat(sign + s));
		else
		    a.insert_double(Double.parseDouble(sign + s));
		return a;
	    case TCKind._tk_boolean:
		if (kind != NAME || !(s.equalsIgnoreCase("TRUE") || s.equalsIgnoreCase("FALSE")))
		    break;
		a.insert_boolean(s.equalsIgnoreCase("TRUE"));
		return a;
	    case TCKind._tk_char:
	    case TCKind._tk_wchar:
		if (kind != CHAR || s.length() != 1)
		    break;
		if (tc.kind() == TCKind.tk_char)
		    a.insert_char(s.charAt(0));
		else
		    a.insert_wchar(s.charAt(0));
		return a;
	    case TCKind._tk_string:
	    case TCKind._tk_wstring:
		if (kind != STRING)
		    break;
		if (tc.kind() == TCKind.tk_string)
		    a.insert_string(s);
		else
		    a.insert_wstring(s);
		return a;
	    case TCKind._tk_enum:
		// An enum value is its member's index, read by the enum's TypeCode.
		s = s.substring(s.lastIndexOf(':') + 1);
		for (int i = 0; kind == NAME && i < tc.member_count(); i++)
		{
		    if (tc.member_name(i).equals(s))
		    {
			OutputStream out = a.create_output_stream();
			out.write_ulong(i);
			a.read_value(out.create_input_stream(), type.type());
			return a;
		    }
		}
		break;
	    }
	}
	catch (NumberFormatException e)
	{
	}
	catch (UserException e)
	{
	}
	throw error("\"" + sign + s + "\" is not a value of type " + type.type());
    }
}
