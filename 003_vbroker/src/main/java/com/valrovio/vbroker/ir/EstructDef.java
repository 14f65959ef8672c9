package com.valrovio.vbroker.ir;

import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.EstructDefHelper;
import org.omg.CORBA.EstructDefOperations;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.VersionSpec;

/**
 * Named extensible struct: a struct that may extend a base extensible struct with further
 * members. Its TypeCode is a struct TypeCode of its own members.
 */
public
class EstructDef extends TypedefDef
                 implements EstructDefOperations 
{

    // MEMBERS
    private org.omg.CORBA.EstructDef _base_def;

    private StructMember[] _members;

    // CONSTRUCTOR
    EstructDef(String id, String name, VersionSpec version,
	       org.omg.CORBA.EstructDef base_def, StructMember[] members,
	       org.omg.CORBA.Container defined_in, org.omg.CORBA.Repository containing_repository) 
    {
	super(DefinitionKind.dk_Estruct,
	      id, name, version, defined_in, containing_repository);
	_base_def = base_def;
	_members = members;
    }
  
    public
    TypeCode type()
    {
	return orb().create_struct_tc(id(), name(), members());
    }

    /**
     * Null when it extends no other.
     */
    public
    org.omg.CORBA.EstructDef base_def() 
    {
	return _base_def;
    }

    public
    void base_def(org.omg.CORBA.EstructDef base_def) 
    {
	_base_def = base_def;
    }

    public
    StructMember[] members() 
    {
	return _members;
    }

    public
    void members(StructMember[] members) 
    {
	_members = members;
    }

    public
    void visit(org.omg.CORBA.Object visitor)
    {
	VisitorHelper.narrow(visitor).
	    visitEstruct((EstructDefHelper.narrow(tie())));
    }
}
