/*
 * Servant for a module: a Container of kind dk_Module with no state of its own, which hands
 * visitors its reference through visitModule.
 */
package com.valrovio.vbroker.ir;

import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.ModuleDefHelper;
import org.omg.CORBA.ModuleDefOperations;
import org.omg.CORBA.VersionSpec;

/**
 * Named scope holding other definitions.
 */
public
class ModuleDef extends Container
                implements ModuleDefOperations 
{

    // CONSTRUCTOR
    ModuleDef(String id, String name, VersionSpec version,
	      org.omg.CORBA.Container defined_in, org.omg.CORBA.Repository containing_repository) 
    {
	// The kind is fixed here; callers supply only the identity, version and location.
	super(DefinitionKind.dk_Module, id, name, version, defined_in, containing_repository);
    }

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

    public
    void visit(org.omg.CORBA.Object visitor)
    {
	// The tie is narrowed to ModuleDef so the visitor gets a CORBA reference, not this servant.
	VisitorHelper.narrow(visitor).
	    visitModule((ModuleDefHelper.narrow(tie())));
    }
}
