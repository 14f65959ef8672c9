/*
 * Servant for a named enum: it keeps the member names and builds the enum TypeCode from the id,
 * the name and those names on each request. Container.create_enum makes it without any check.
 */
package com.valrovio.vbroker.ir;

import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.EnumDefHelper;
import org.omg.CORBA.EnumDefOperations;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.VersionSpec;

/**
 * Named enum type whose TypeCode is derived from its id, name and member names.
 */
public
class EnumDef extends TypedefDef
              implements EnumDefOperations 
{

    // MEMBERS
    private String[] _members;

    // CONSTRUCTOR
    EnumDef(String id, String name, VersionSpec version,
	    String[] members, org.omg.CORBA.Container defined_in,
	    org.omg.CORBA.Repository containing_repository) 
    {
	super(DefinitionKind.dk_Enum,
	      id, name, version, defined_in, containing_repository);
	_members = members;
    }
  
    public
    TypeCode type()
    {
	// After members(String[]) replaces the names, this call yields a TypeCode with the new ones;
	// for example, {"RED", "GREEN"} gives a two-member enum.
	return orb().create_enum_tc(id(), name(), members());
    }

    public
    String[] members() 
    {
	return _members;
    }

    public
    void members(String[] members) 
    {
	_members = members;
    }

    public
    void visit(org.omg.CORBA.Object visitor)
    {
	VisitorHelper.narrow(visitor).
	    visitEnum((EnumDefHelper.narrow(tie())));
    }
}
