/*
 * Servant for a user exception: it keeps the members and builds an exception TypeCode from the id,
 * the name and those members on each request. Container.create_exception ties it and adds it to
 * the repository's id index.
 */
package com.valrovio.vbroker.ir;

import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.ExceptionDefHelper;
import org.omg.CORBA.ExceptionDefOperations;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.VersionSpec;

/**
 * Named exception whose TypeCode is derived from its id, name and members.
 */
public
class ExceptionDef extends TypedefDef
                   implements ExceptionDefOperations 
{

    // MEMBERS
    private StructMember[] _members;

    // CONSTRUCTOR
    ExceptionDef(String id, String name, VersionSpec version,
		 StructMember[] members, org.omg.CORBA.Container defined_in,
		 org.omg.CORBA.Repository containing_repository) 
    {
	// Its kind, dk_Exception, is what Container.contents filters on.
	super(DefinitionKind.dk_Exception,
	      id, name, version, defined_in, containing_repository);
	_members = members;
    }
  
    public
    TypeCode type()
    {
	return orb().create_exception_tc(id(), name(), members());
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
	// Container.traverse calls this on each definition in creation order, and the visitor gets
	// this exception's reference.
	VisitorHelper.narrow(visitor).
	    visitException((ExceptionDefHelper.narrow(tie())));
    }
}
