/*
 * Named union definition holding a discriminator IDL type and a member array. type() combines the
 * discriminator's current TypeCode with the members to build the union TypeCode on every call, so
 * changes through the setters take effect on the next call. visit passes the narrowed tie wrapper
 * to the visitor's visitUnion.
 */
package com.valrovio.vbroker.ir;

import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.UnionDefHelper;
import org.omg.CORBA.UnionDefOperations;
import org.omg.CORBA.UnionMember;
import org.omg.CORBA.VersionSpec;

public
class UnionDef extends TypedefDef
               implements UnionDefOperations 
{

    // MEMBERS
    private org.omg.CORBA.IDLType _discriminator_type_def;

    private UnionMember[] _members;

    // CONSTRUCTOR
    UnionDef(String id, String name, VersionSpec version,
	     org.omg.CORBA.IDLType discriminator_type_def,  UnionMember[] members, 
	     org.omg.CORBA.Container defined_in, org.omg.CORBA.Repository containing_repository) 
    {
	super(DefinitionKind.dk_Union, id, name, version, defined_in, containing_repository);
	_discriminator_type_def = discriminator_type_def;
	// The member array is kept by reference, not copied, and members() returns that same array.
	_members = members;
    }
  
    public
    TypeCode type()
    {
	return orb().create_union_tc(id(), name(), discriminator_type(), members());
    }

    public
    TypeCode discriminator_type() 
    {
	// Delegates to the stored IDL type, so the discriminator TypeCode follows that definition
	// rather than a cached value.
	return _discriminator_type_def.type();
    }

    public
    org.omg.CORBA.IDLType discriminator_type_def() 
    {
	return _discriminator_type_def;
    }

    public
    void discriminator_type_def(org.omg.CORBA.IDLType discriminator_type_def) 
    {
	_discriminator_type_def = discriminator_type_def;
    }

    public
    UnionMember[] members() 
    {
	return _members;
    }

    public
    void members(UnionMember[] members) 
    {
	_members = members;
    }

    public
    void visit(org.omg.CORBA.Object visitor)
    {
	VisitorHelper.narrow(visitor).
	    visitUnion((UnionDefHelper.narrow(tie())));
    }
}
