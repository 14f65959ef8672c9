/*
 * Repository servant for an interface definition: a Container of kind dk_Interface that also keeps
 * its base interfaces and a flag for whether only a forward declaration has been seen. Operations
 * and attributes are built here with this interface, narrowed from its tie, as their defined_in,
 * then registered through add together with a new tie servant. contents() walks the base
 * interfaces recursively before adding this scope's own entries. When visited, it hands the
 * visitor its CORBA reference through visitInterface.
 */
package com.valrovio.vbroker.ir;

import java.util.Vector;

import org.omg.CORBA.AttributeMode;
import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.InterfaceDefHelper;
import org.omg.CORBA.InterfaceDefOperations;
import org.omg.CORBA.OperationMode;
import org.omg.CORBA.ParameterDescription;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.VersionSpec;
import org.omg.CORBA._tie_AttributeDef;
import org.omg.CORBA._tie_OperationDef;

/**
 * Interface: a scope for its operations, attributes and nested types, and an object reference
 * type. It may be only forward declared until its full definition is read.
 */
public
class InterfaceDef extends Container
                   implements InterfaceDefOperations 
{

    // MEMBERS
    private org.omg.CORBA.InterfaceDef[] _base_interfaces;

    /**
     * Starts false because the constructor never sets it; only forward_declared(boolean) changes
     * it.
     */
    private boolean _forward_declared;

    // CONSTRUCTOR
    InterfaceDef(String id, String name, VersionSpec version,
		 org.omg.CORBA.InterfaceDef[] base_interfaces,
		 org.omg.CORBA.Container defined_in, org.omg.CORBA.Repository containing_repository) 
    {
	super(DefinitionKind.dk_Interface, id, name, version, defined_in, containing_repository);
	// The array is kept as given, so base_interfaces() returns that same array object and a
	// caller's later change to it is seen here.
	_base_interfaces = base_interfaces;
    }

    public
    TypeCode type()
    {
	// A new interface TypeCode is asked of the ORB on every call, built from this definition's
	// current id and name.
	return orb().create_interface_tc(id(), name());
    }

    public
    org.omg.CORBA.InterfaceDef[] base_interfaces() 
    {
	return _base_interfaces;
    }

    public
    void base_interfaces(org.omg.CORBA.InterfaceDef[] base_interfaces) 
    {
	_base_interfaces = base_interfaces;
    }

    public
    boolean forward_declared() 
    {
	return _forward_declared;
    }

    public
    void forward_declared(boolean forward_declared) 
    {
	_forward_declared = forward_declared;
    }

    /**
     * With exclude_inherited false, the definitions of the base interfaces come first.
     */
    public
    org.omg.CORBA.Contained[] contents(DefinitionKind limit_type, boolean exclude_inherited)
    {
	Vector result = new Vector();
	// The !exclude_inherited test sits in the loop condition, so with exclude_inherited true the
	// body never runs and the base interfaces are not consulted.
	for (int i = 0; !exclude_inherited && i < _base_interfaces.length; i++) {
	    // Each base is asked with false, so its own bases are gathered too; there is no duplicate
	    // check, so a base reached along two paths adds its entries once per path.
	    org.omg.CORBA.Contained[] inherited = _base_interfaces[i].contents(limit_type, false);
	    for (int j = 0; j < inherited.length; j++) {
		result.addElement(inherited[j]);
	    }
	}
	contents(limit_type, result);
	return toArray(result);
    }

    public
    org.omg.CORBA.OperationDef create_operation(String id, String name, VersionSpec version,
						org.omg.CORBA.IDLType result, OperationMode mode,
						ParameterDescription[] params,
						org.omg.CORBA.ExceptionDef[] exceptions, String[] contexts)
    {
	check(result);
	// The operation's defined_in is this interface's CORBA reference, obtained by narrowing tie(),
	// not the servant object itself.
	OperationDef def = new OperationDef(id, name, version, result, mode, params, exceptions, contexts,
					    InterfaceDefHelper.narrow(tie()), containing_repository());
	return (org.omg.CORBA.OperationDef) add(def, new _tie_OperationDef(def));
    }

    public
    org.omg.CORBA.AttributeDef create_attribute(String id, String name, VersionSpec version,
						org.omg.CORBA.IDLType type, AttributeMode mode)
    {
	check(type);
	AttributeDef def = new AttributeDef(id, name, version, type, mode,
					    InterfaceDefHelper.narrow(tie()), containing_repository());
	return (org.omg.CORBA.AttributeDef) add(def, new _tie_AttributeDef(def));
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
	// The visitor receives this interface as a narrowed CORBA reference, so a remote visitor can
	// call back into it.
	VisitorHelper.narrow(visitor).
	    visitInterface((InterfaceDefHelper.narrow(tie())));
    }
}
