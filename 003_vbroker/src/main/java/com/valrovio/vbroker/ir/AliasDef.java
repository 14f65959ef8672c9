/*
 * Servant for a typedef in the repository: it holds the definition of the aliased type and builds
 * the alias TypeCode from it on request. Container.create_alias makes it after check refuses a
 * null original type, then ties it and indexes its id.
 */
package com.valrovio.vbroker.ir;

import org.omg.CORBA.AliasDefHelper;
import org.omg.CORBA.AliasDefOperations;
import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.VersionSpec;

/**
 * Named typedef of another type; its TypeCode is an alias of that type's TypeCode.
 */
public
class AliasDef extends TypedefDef
               implements AliasDefOperations 
{

    // MEMBERS
    private org.omg.CORBA.IDLType _original_type_def;

    // CONSTRUCTOR
    AliasDef(String id, String name, VersionSpec version,
	     org.omg.CORBA.IDLType original_type_def, org.omg.CORBA.Container defined_in,
	     org.omg.CORBA.Repository containing_repository) 
    {
	// dk_Alias is what def_kind() reports and what Container.contents matches when it filters by
	// kind.
	super(DefinitionKind.dk_Alias,
	      id, name, version, defined_in, containing_repository);
	_original_type_def = original_type_def;
    }
  
    public
    TypeCode type()
    {
	// Rebuilt on each call, so an original type set below shows up in the next TypeCode.
	return orb().create_alias_tc(id(), name(), _original_type_def.type());
    }

    public
    org.omg.CORBA.IDLType original_type_def() 
    {
	return _original_type_def;
    }

    public
    void original_type_def(org.omg.CORBA.IDLType original_type_def) 
    {
	_original_type_def = original_type_def;
    }

    public
    void visit(org.omg.CORBA.Object visitor)
    {
	VisitorHelper.narrow(visitor).
	    visitAlias((AliasDefHelper.narrow(tie())));
    }
}
