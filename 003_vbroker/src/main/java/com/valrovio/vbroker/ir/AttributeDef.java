/*
 * Servant for an interface attribute: it keeps the attribute's type definition and its mode, and
 * its TypeCode is whatever that definition currently reports.
 */
package com.valrovio.vbroker.ir;

import org.omg.CORBA.AttributeDefHelper;
import org.omg.CORBA.AttributeDefOperations;
import org.omg.CORBA.AttributeMode;
import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.VersionSpec;

/**
 * Attribute of an interface, read-only or not.
 */
public
class AttributeDef extends TypedefDef
                   implements AttributeDefOperations 
{

    // MEMBERS
    private org.omg.CORBA.IDLType _type_def;

    /**
     * No setter exists for the mode, so it stays as given to the constructor.
     */
    private AttributeMode _mode;

    // CONSTRUCTOR
    AttributeDef(String id, String name, VersionSpec version,
		 org.omg.CORBA.IDLType type_def, AttributeMode mode,
		 org.omg.CORBA.Container defined_in, org.omg.CORBA.Repository containing_repository) 
    {
	super(DefinitionKind.dk_Attribute,
	      id, name, version, defined_in, containing_repository);
	_type_def = type_def;
	_mode = mode;
    }
  
    public
    TypeCode type()
    {
	// No TypeCode of its own: the type definition must be non-null, or this call fails.
	return _type_def.type();
    }

    public
    org.omg.CORBA.IDLType type_def() 
    {
	return _type_def;
    }

    public
    AttributeMode mode() 
    {
	return _mode;
    }

    public
    void visit(org.omg.CORBA.Object visitor)
    {
	// Hands the visitor a reference to this attribute, as Container.traverse asks of each
	// definition.
	VisitorHelper.narrow(visitor).
	    visitAttribute((AttributeDefHelper.narrow(tie())));
    }
}
