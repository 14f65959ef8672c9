/*
 * Named struct definition that stores its member array and builds the struct TypeCode from its id,
 * name and that array on each call. visit performs double dispatch: it narrows the visitor and its
 * own tie wrapper, then calls visitStruct.
 */
package com.valrovio.vbroker.ir;

import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.StructDefHelper;
import org.omg.CORBA.StructDefOperations;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.VersionSpec;

public
class StructDef extends TypedefDef
                implements StructDefOperations 
{

    // MEMBERS
    private StructMember[] _members;

    // CONSTRUCTOR
    StructDef(String id, String name, VersionSpec version,
	      StructMember[] members, org.omg.CORBA.Container defined_in,
	      org.omg.CORBA.Repository containing_repository) 
    {
	super(DefinitionKind.dk_Struct,
	      id, name, version, defined_in, containing_repository);

	// The array is stored as given and members() returns that same array, so later changes to its
	// elements show up in the next TypeCode.
	_members = members;
    }
  
    public
    TypeCode type()
    {
	return orb().create_struct_tc(id(), name(), members());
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
	    visitStruct((StructDefHelper.narrow(tie())));
    }
}
