package com.valrovio.vbroker.ir;

import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.VersionSpec;

/**
 * Base of the servants of the named definitions that are not containers: the named types
 * (struct, extensible struct, union, enum, typedef) and the exceptions, constants, attributes and
 * operations. Each tells its visitor which kind it is.
 */
public abstract
class TypedefDef extends Contained
{

    // CONSTRUCTOR
    TypedefDef(DefinitionKind def_kind, String id, String name, VersionSpec version,
	       org.omg.CORBA.Container defined_in, org.omg.CORBA.Repository containing_repository) 
    {
	super(def_kind, id, name, version, defined_in, containing_repository);
    }

    public abstract
    void visit(org.omg.CORBA.Object visitor);

    public
    String absolute_name()
    {
	return super.absolute_name();
    }

    public
    org.omg.CORBA.Container defined_in()
    {
	return super.defined_in();
    }
}
