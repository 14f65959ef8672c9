/*
 * Servant for an operation definition that holds the result type, call mode, parameters, raised
 * exceptions and context names. All five are set once in the constructor and are only read through
 * getters, since the class has no setters. It is a TypedefDef of kind dk_Operation, and visiting
 * it passes the visitor its own reference through visitOperation.
 */
package com.valrovio.vbroker.ir;

import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.OperationDefHelper;
import org.omg.CORBA.OperationDefOperations;
import org.omg.CORBA.OperationMode;
import org.omg.CORBA.ParameterDescription;
import org.omg.CORBA.VersionSpec;

/**
 * Operation of an interface: result type, parameters in order, the exceptions it raises and the
 * context names it passes.
 */
public
class OperationDef extends TypedefDef
                   implements OperationDefOperations 
{

    // MEMBERS
    private org.omg.CORBA.IDLType _result_def;

    private OperationMode _mode;

    private ParameterDescription[] _params;

    private org.omg.CORBA.ExceptionDef[] _exceptions;

    private String[] _contexts;

    // CONSTRUCTOR
    OperationDef(String id, String name, VersionSpec version,
		 org.omg.CORBA.IDLType result_def, OperationMode mode, ParameterDescription[] params,
		 org.omg.CORBA.ExceptionDef[] exceptions, String[] contexts,
		 org.omg.CORBA.Container defined_in, org.omg.CORBA.Repository containing_repository) 
    {
	// dk_Operation is fixed here; InterfaceDef.create_operation passes the owning interface as
	// defined_in.
	super(DefinitionKind.dk_Operation,
	      id, name, version, defined_in, containing_repository);
	_result_def = result_def;
	_mode = mode;
	// The three arrays are stored as passed, so params(), exceptions() and contexts() return those
	// same arrays and a caller's change to them alters this definition.
	_params = params;
	_exceptions = exceptions;
	_contexts = contexts;
    }
  
    public
    org.omg.CORBA.IDLType result_def() 
    {
	return _result_def;
    }

    public
    OperationMode mode() 
    {
	return _mode;
    }

    public
    ParameterDescription[] params() 
    {
	return _params;
    }

    public
    org.omg.CORBA.ExceptionDef[] exceptions() 
    {
	return _exceptions;
    }

    public
    String[] contexts() 
    {
	return _contexts;
    }

    public
    void visit(org.omg.CORBA.Object visitor)
    {
	// The reference comes from narrowing the tie, as in the other definition servants.
	VisitorHelper.narrow(visitor).
	    visitOperation((OperationDefHelper.narrow(tie())));
    }
}
