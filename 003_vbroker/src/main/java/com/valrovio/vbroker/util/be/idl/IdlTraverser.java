/*
 * Prints the contents of an interface repository as IDL source text. The class acts as a visitor:
 * traverse(Container) first prints forward declarations for the interfaces and extensible structs
 * declared directly in a container. It then passes itself to the container's own traverse, which
 * dispatches to the visitX methods. The module and interface visits recurse through traverse with
 * _indent raised, so nested definitions print one level deeper. toIdl renders type references, and
 * println prefixes two spaces per indent level. main registers the visitor with the BOA, binds to
 * a Repository and prints the whole repository to standard output.
 */
package com.valrovio.vbroker.util.be.idl;

import com.valrovio.vbroker.ir._sk_Visitor;

import java.io.PrintStream;

import org.omg.CORBA.AliasDef;
import org.omg.CORBA.ArrayDef;
import org.omg.CORBA.ArrayDefHelper;
import org.omg.CORBA.AttributeDef;
import org.omg.CORBA.AttributeMode;
import org.omg.CORBA.ConstantDef;
import org.omg.CORBA.Contained;
import org.omg.CORBA.ContainedHelper;
import org.omg.CORBA.Container;
import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.EnumDef;
import org.omg.CORBA.EstructDef;
import org.omg.CORBA.ExceptionDef;
import org.omg.CORBA.IDLType;
import org.omg.CORBA.InterfaceDef;
import org.omg.CORBA.ModuleDef;
import org.omg.CORBA.OperationDef;
import org.omg.CORBA.OperationMode;
import org.omg.CORBA.ParameterDescription;
import org.omg.CORBA.Repository;
import org.omg.CORBA.RepositoryHelper;
import org.omg.CORBA.SequenceDef;
import org.omg.CORBA.SequenceDefHelper;
import org.omg.CORBA.StructDef;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.UnionDef;
import org.omg.CORBA.UnionMember;
import org.omg.CORBA.UserException;

public class IdlTraverser extends _sk_Visitor
{
    private PrintStream _out;
    /**
     * Current nesting depth; each level is printed as two spaces.
     */
    private int _indent;

    public IdlTraverser(PrintStream out,int indent)
    {
	this(out);
	_indent = indent;
    }

    public IdlTraverser(PrintStream out)
    {
	_out = out;
    }

    /**
     * Gives a comma after every element of a but the last; for a three-element array, n = 0 and 1
     * give "," and n = 2 gives "".
     */
    private String comma(int n,Object[] a)
    {
	return (n == a.length - 1) ? "" : ",";
    }

    private void println(Object s)
    {
	for (int i = 0; i < _indent; i++) { _out.print("  "); }
	_out.println(s);
    }

    /**
     * Renders a type as IDL, followed by name when name is non-null. A sequence recurses on its
     * element type and appends ",bound" only when the bound is non-zero. An array moves its length
     * into the name and recurses, so an array of 3 arrays of 4 named x becomes "<element>
     * x[3][4]".
     */
    private String toIdl(IDLType type,String name)
    {
	String s;

	switch (type.def_kind().value())
	{
	case DefinitionKind._dk_Sequence:
	{
	    SequenceDef seqType = SequenceDefHelper.narrow(type);
	    int bound = seqType.bound();
	    String boundString = (bound == 0) ? "" : "," + bound;
	    s = "sequence<"+toIdl(seqType.element_type_def(),null) + boundString + ">";
	    break;
	}	
	case DefinitionKind._dk_Array:
	{
	    ArrayDef arrType = ArrayDefHelper.narrow(type);
	    s = toIdl(arrType.element_type_def(),name + "[" + arrType.length() + "]");
	    // The name already sits inside the array declarator and must not be appended a second
	    // time.
	    name = null;
	    break;
	}
	default:
	{
	    Contained ctd = ContainedHelper.narrow(type);
	    // When narrowing to Contained yields null, the type is printed through its TypeCode's
	    // string form; otherwise by its absolute name.
	    if (ctd == null)
	    {
		s = type.type().toString();
	    }
	    else
	    {
		s = ctd.absolute_name();
	    }
	}
	}
	return (name == null) ? s : (s + " " + name);
    }


    public void visitConstant(ConstantDef c)
    {
	c._clone();
	println("const " + toIdl(c.type_def(),c.name()) + " = " + c.value() + ";");
    }

    public void visitStruct(StructDef s)
    {
	s._clone();
	println("struct " + s.name() + " {");
	_indent++;
	StructMember m[] = s.members();
	for (int i = 0; i < m.length; i++) 
            println(toIdl(m[i].type_def,m[i].name) + ";");
	_indent--;
	println("};");
    }

    public void visitEstruct(EstructDef s)
    {
	s._clone();
	String baseInfo = "";
	if (s.base_def() != null) 
	    baseInfo = " : " + s.base_def().absolute_name();
	println("extensible struct " + s.name() + baseInfo + " {");
	_indent++;
	StructMember m[] = s.members();
	for (int i = 0; i < m.length; i++) 
            println(toIdl(m[i].type_def,m[i].name) + ";");
	_indent--;
	println("};");
    }

    public void visitUnion(UnionDef u)
    {
	u._clone();
	try
	{
	    println("union " + u.name() + " switch(" + toIdl(u.discriminator_type_def(),null) + ") {");
	    
	    UnionMember[] m = u.members();
	    // default_index is -1 when the union has no default member, so then no index matches it.
	    int defaultIndex = u.type().default_index();
	    
	    _indent++;
	    for (int i = 0; i < m.length; i++) 
	    {
		if (i == defaultIndex)
		{
		    println("default:");
		}
		else
		{
		    println("case " + m[i].label + ":");
		}
		// Consecutive members that share a name are labels of one branch. The declaration is
		// printed only after the group's last label, e.g. labels 1 and 2 naming x print "case 1:",
		// "case 2:" and then x once.
		if (i == m.length - 1 || !m[i].name.equals(m[i+1].name))
		{
		    _indent++;
		    println(toIdl(m[i].type_def,m[i].name) + ";");
		    _indent--;
		}
	    }
	    _indent--;
	    println("};");
	}
	catch(BadKind kind)
	{
	    throw new org.omg.CORBA.INTERNAL(kind.toString());
	}
    }

    public void visitException(ExceptionDef e)
    {
	e._clone();
	println("exception " + e.name() + " {");
	_indent++;
	StructMember m[] = e.members();
	for (int i = 0; i < m.length; i++) 
            println(toIdl(m[i].type_def,m[i].name) + ";");
	_indent--;
	println("};");
    }

    public void visitEnum(EnumDef e)
    {
	e._clone();
	try
	{
	    TypeCode t = e.type();
	    println("enum " + t.name() + " {");
	    _indent++;
	    int n = t.member_count();
	    for (int i = 0; i < n; i++) 
                println(t.member_name(i) + ((i == n - 1) ? "" : ","));
	    _indent--;
	    println("};");
	}
	catch (UserException ex)
	{
	    throw new org.omg.CORBA.INTERNAL(ex.toString());
	}
    }

    public void visitAlias(AliasDef a)
    {
	a._clone();
	println("typedef " + toIdl(a.original_type_def(),a.name()) + ";");
    }

    public void visitAttribute(AttributeDef a)
    {
	a._clone();
	String frontMatter = (a.mode() == AttributeMode.ATTR_READONLY ? "readonly " : "");
	println(frontMatter + "attribute "+ toIdl(a.type_def(),a.name()) + ";");
    }
  
    public void visitOperation(OperationDef o)
    {
	o._clone();


	// The operation name takes toIdl's name slot, so the result type prints before it.
	String front = (o.mode() == OperationMode.OP_ONEWAY ? "oneway " : "") 
	    + toIdl(o.result_def(),o.name()) +  "(";

	ParameterDescription[] m = o.params();
	ExceptionDef[] e = o.exceptions();
	String[] c = o.contexts();
      
	// An operation with no parameters, raises clause or context prints on one line; otherwise each
	// part goes on its own indented lines.
	if (m.length == 0 && e.length == 0 && c.length == 0)
	{
	    println(front + ");");
	}
	else
	{
	    println(front);
	    _indent++;
	    for (int i = 0; i < m.length; i++) 
	    {
		// Indexed by the ParameterMode value: 0 in, 1 out, 2 inout.
		String[] mstring = {"in","out","inout"};
		println(mstring[m[i].mode.value()] + " " + 
			toIdl(m[i].type_def,m[i].name) + comma(i,m));
	    }
	    _indent--;
	    // Each later clause first closes the list opened before it, so the final ");" closes
	    // whichever list was opened last.
	    if (e.length > 0)
	    {
		println(")");
		println("raises(");
		_indent++;
		for (int i = 0; i < e.length; i++) { println(e[i].absolute_name() + comma(i,e)); }
		_indent--;
	    }
	    if (c.length > 0)
	    {
		println(")");
		println("context(");
		_indent++;
		for (int i = 0; i < c.length; i++) { println("\"" + c[i] + "\"" + comma(i,c)); }
		_indent--;
	    }	
	    println(");");
	}
    }

    public void visitInterface(InterfaceDef i)
    {
	i._clone();
	InterfaceDef[] b = i.base_interfaces();
	String baseInfo = "";
	if (b.length > 0)
	{
	    baseInfo += " :";
	    // Builds " : A, B" from the bases' absolute names.
	    for (int j = 0; j < b.length; j++) baseInfo += " " + b[j].absolute_name() + comma(j,b);
	}
	println("interface " + i.name() + baseInfo + " {");
	_indent++;
	traverse(i);
	_indent--;
	println("};");
    }

    public void visitModule(ModuleDef m)
    {
	m._clone();
	println("module " + m.name() + " {");
	_indent++;
	traverse(m);
	_indent--;
	println("};");
    }

    public void traverse(Container c)
    {
	// Passing true excludes inherited definitions. These forward declarations print ahead of the
	// full definitions that the container traversal emits.
	Contained[] l = c.contents(DefinitionKind.dk_Interface,true);	
	for (int i = 0; i < l.length; i++) 
            println("interface " + l[i].name() + ";");
	l = c.contents(DefinitionKind.dk_Estruct,true);	
	for (int i = 0; i < l.length; i++) 
            println("extensible struct " + l[i].name() + ";");
	c.traverse(this);
    }





    public static void main(String[] args)
    {
	try
	{
	    org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
	    org.omg.CORBA.BOA boa = orb.BOA_init();
	    
	    IdlTraverser traverser = new IdlTraverser(System.out);
	    // The visitor extends a skeleton and is made ready as an object, so the repository can
	    // call back into it during traverse.
	    boa.obj_is_ready(traverser);
	    
	    Repository irep = RepositoryHelper.bind(orb);
	    traverser.traverse(irep);
	}
	catch(org.omg.CORBA.SystemException x)
	{
	    x.printStackTrace();
	}
    }

}
