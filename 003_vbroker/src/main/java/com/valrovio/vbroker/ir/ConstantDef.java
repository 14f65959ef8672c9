/*
 * Servant for a named constant: its type comes from the held type definition and its value is the
 * Any it was given, and both can be replaced. Container.create_constant makes it after check
 * refuses a null type.
 */
package com.valrovio.vbroker.ir;

import org.omg.CORBA.Any;
import org.omg.CORBA.ConstantDefHelper;
import org.omg.CORBA.ConstantDefOperations;
import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.VersionSpec;

/**
 * Named constant: its type and its value, held in an Any.
 */
public
class ConstantDef extends TypedefDef
                  implements ConstantDefOperations 
{

    // MEMBERS
    private org.omg.CORBA.IDLType _type_def;

    private Any _value;

    // CONSTRUCTOR
    ConstantDef(String id, String name, VersionSpec version,
		org.omg.CORBA.IDLType type_def, Any value, org.omg.CORBA.Container defined_in,
		org.omg.CORBA.Repository containing_repository) 
    {
	super(DefinitionKind.dk_Constant,
	      id, name, version, defined_in, containing_repository);
	_type_def = type_def;
	_value = value;
    }
  
    public
    TypeCode type()
    {
	// Delegates, so replacing the type definition changes the reported type from then on.
	return _type_def.type();
    }

    public
    org.omg.CORBA.IDLType type_def() 
    {
	return _type_def;
    }

    public
    void type_def(org.omg.CORBA.IDLType type_def) 
    {
	_type_def = type_def;
    }

    public
    Any value() 
    {
	// Returns the stored Any itself, not a copy.
	return _value;
    }

    public
    void value(Any value) 
    {
	_value = value;
    }

    public
    void visit(org.omg.CORBA.Object visitor)
    {
	// Reaches visitConstant with this servant's own tie, which Container.add set.
	VisitorHelper.narrow(visitor).
	    visitConstant((ConstantDefHelper.narrow(tie())));
    }
}
