package com.valrovio.vbroker.ir;

import java.util.Enumeration;
import java.util.Vector;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.ContainedHelper;
import org.omg.CORBA.ContainerHelper;
import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.UnionMember;
import org.omg.CORBA.VersionSpec;
import org.omg.CORBA._tie_AliasDef;
import org.omg.CORBA._tie_ConstantDef;
import org.omg.CORBA._tie_EnumDef;
import org.omg.CORBA._tie_EstructDef;
import org.omg.CORBA._tie_ExceptionDef;
import org.omg.CORBA._tie_InterfaceDef;
import org.omg.CORBA._tie_ModuleDef;
import org.omg.CORBA._tie_StructDef;
import org.omg.CORBA._tie_UnionDef;

/**
 * Base of the servants that hold definitions: the repository, modules and interfaces. The
 * definitions are kept in the order they were created, which is the order traverse visits them.
 * Each create_* makes the servant, ties it, adds it here and to the repository's id index, and
 * returns the tie.
 */
public abstract
class Container extends Contained
{

    // MEMBERS
    private Vector _contents = new Vector();

    // CONSTRUCTOR
    Container(DefinitionKind def_kind)
    {
	super(def_kind);
    }

    Container(DefinitionKind def_kind, String id, String name, VersionSpec version,
	      org.omg.CORBA.Container defined_in, org.omg.CORBA.Repository containing_repository) 
    {
	super(def_kind, id, name, version, defined_in, containing_repository);
    }

    /**
     * A type given to a definition must exist.
     */
    static
    void check(org.omg.CORBA.IDLType type)
    {
	if (type == null) {
	    throw new BAD_PARAM("No type given");
	}
    }

    /**
     * A simple name is looked up among this container's definitions, a scoped one ("a::B") from
     * here down, and an absolute one ("::a::B") from the repository. Null if none is found.
     */
    public
    org.omg.CORBA.Contained lookup(String search_name)
    {
	if (search_name.startsWith("::")) {
	    return containing_repository().lookup(search_name.substring(2));
	}
	int scope = search_name.indexOf("::");
	String first = (scope < 0) ? search_name : search_name.substring(0, scope);
	for (Enumeration e = _contents.elements(); e.hasMoreElements(); ) {
	    org.omg.CORBA.Contained c = (org.omg.CORBA.Contained) e.nextElement();
	    if (c.name().equals(first)) {
		if (scope < 0) {
		    return c;
		}
		org.omg.CORBA.Container inner = ContainerHelper.narrow(c);
		return (inner == null) ? null : inner.lookup(search_name.substring(scope + 2));
	    }
	}
	return null;
    }

    /**
     * The definitions of that kind (dk_all: every one), in the order they were created.
     */
    public
    org.omg.CORBA.Contained[] contents(DefinitionKind limit_type, boolean exclude_inherited)
    {
	Vector result = new Vector();
	contents(limit_type, result);
	return toArray(result);
    }

    void contents(DefinitionKind limit_type, Vector result)
    {
	for (Enumeration e = _contents.elements(); e.hasMoreElements(); ) {
	    org.omg.CORBA.Contained c = (org.omg.CORBA.Contained) e.nextElement();
	    if (limit_type == DefinitionKind.dk_all || c.def_kind() == limit_type) {
		result.addElement(c);
	    }
	}
    }

    static
    org.omg.CORBA.Contained[] toArray(Vector contained)
    {
	org.omg.CORBA.Contained[] result = new org.omg.CORBA.Contained[contained.size()];
	contained.copyInto(result);
	return result;
    }

    /**
     * Ties the new definition, lists it here and indexes its id. A later definition with the same
     * id takes its place in the index.
     */
    org.omg.CORBA.Object add(Contained def, org.omg.CORBA.Object tie)
    {
	def.tie(tie);
	def._container = this;
	org.omg.CORBA.Contained contained = ContainedHelper.narrow(tie);
	_contents.addElement(contained);
	((com.valrovio.vbroker.irtx.Repository) containing_repository()).private_add_id(contained);
	return tie;
    }

    void remove(org.omg.CORBA.Contained contained)
    {
	_contents.removeElement(contained);
    }

    /**
     * The definitions created in this container hold it as their defined_in.
     */
    private
    org.omg.CORBA.Container self()
    {
	return ContainerHelper.narrow(tie());
    }

    public
    org.omg.CORBA.ModuleDef create_module(String id, String name, VersionSpec version)
    {
	ModuleDef def = new ModuleDef(id, name, version, self(), containing_repository());
	return (org.omg.CORBA.ModuleDef) add(def, new _tie_ModuleDef(def));
    }

    public
    org.omg.CORBA.InterfaceDef create_interface(String id, String name, VersionSpec version,
						org.omg.CORBA.InterfaceDef[] base_interfaces)
    {
	InterfaceDef def = new InterfaceDef(id, name, version, base_interfaces,
					    self(), containing_repository());
	return (org.omg.CORBA.InterfaceDef) add(def, new _tie_InterfaceDef(def));
    }

    public
    org.omg.CORBA.StructDef create_struct(String id, String name, VersionSpec version,
					  StructMember[] members)
    {
	StructDef def = new StructDef(id, name, version, members, self(), containing_repository());
	return (org.omg.CORBA.StructDef) add(def, new _tie_StructDef(def));
    }

    public
    org.omg.CORBA.EstructDef create_estruct(String id, String name, VersionSpec version,
					    org.omg.CORBA.EstructDef base_def, StructMember[] members)
    {
	EstructDef def = new EstructDef(id, name, version, base_def, members,
					self(), containing_repository());
	return (org.omg.CORBA.EstructDef) add(def, new _tie_EstructDef(def));
    }

    public
    org.omg.CORBA.ExceptionDef create_exception(String id, String name, VersionSpec version,
						StructMember[] members)
    {
	ExceptionDef def = new ExceptionDef(id, name, version, members, self(), containing_repository());
	return (org.omg.CORBA.ExceptionDef) add(def, new _tie_ExceptionDef(def));
    }

    public
    org.omg.CORBA.UnionDef create_union(String id, String name, VersionSpec version,
					org.omg.CORBA.IDLType discriminator_type, UnionMember[] members)
    {
	check(discriminator_type);
	UnionDef def = new UnionDef(id, name, version, discriminator_type, members,
				    self(), containing_repository());
	return (org.omg.CORBA.UnionDef) add(def, new _tie_UnionDef(def));
    }

    public
    org.omg.CORBA.EnumDef create_enum(String id, String name, VersionSpec version, String[] members)
    {
	EnumDef def = new EnumDef(id, name, version, members, self(), containing_repository());
	return (org.omg.CORBA.EnumDef) add(def, new _tie_EnumDef(def));
    }

    public
    org.omg.CORBA.AliasDef create_alias(String id, String name, VersionSpec version,
					org.omg.CORBA.IDLType original_type)
    {
	check(original_type);
	AliasDef def = new AliasDef(id, name, version, original_type, self(), containing_repository());
	return (org.omg.CORBA.AliasDef) add(def, new _tie_AliasDef(def));
    }

    public
    org.omg.CORBA.ConstantDef create_constant(String id, String name, VersionSpec version,
					      org.omg.CORBA.IDLType type, Any value)
    {
	check(type);
	ConstantDef def = new ConstantDef(id, name, version, type, value, self(), containing_repository());
	return (org.omg.CORBA.ConstantDef) add(def, new _tie_ConstantDef(def));
    }

    /**
     * Has each definition, in order, call back the visitor method of its kind.
     */
    public
    void traverse(org.omg.CORBA.Object visitor)
    {
	org.omg.CORBA.Contained[] contained = contents(DefinitionKind.dk_all, true);
	for (int i = 0; i < contained.length; i++) {
	    contained[i].visit(visitor);
	}
    }

    /**
     * Destroys the definitions held here before the container itself.
     */
    public
    void destroy()
    {
	org.omg.CORBA.Contained[] contained = contents(DefinitionKind.dk_all, true);
	for (int i = 0; i < contained.length; i++) {
	    contained[i].destroy();
	}
	super.destroy();
    }
}
