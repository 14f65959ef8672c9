package com.valrovio.vbroker.ir;

import org.omg.CORBA.ContainedHelper;
import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.VersionSpec;

/**
 * Base of the servants of named definitions: the name, repository id and version, the container
 * it was created in, and the file and doc comment it came from. The repository is the one
 * container that is not contained; for it these stay empty and it answers the scope questions
 * itself.
 */
public abstract
class Contained extends IDLType
{

    // MEMBERS
    private String _id;

    private String _name;

    private VersionSpec _version;

    private org.omg.CORBA.Container _defined_in;

    private org.omg.CORBA.Repository _containing_repository;

    private String _comment;

    private String _file_name;

    /**
     * The servant of the container, which lists this definition; set when it is added there.
     */
    Container _container;

    // CONSTRUCTOR
    Contained(DefinitionKind def_kind)
    {
	super(def_kind);
    }

    Contained(DefinitionKind def_kind, String id, String name, VersionSpec version,
	      org.omg.CORBA.Container defined_in, org.omg.CORBA.Repository containing_repository) 
    {
	super(def_kind);
	_id = id;
	_name = name;
	_version = version;
	_defined_in = defined_in;
	_containing_repository = containing_repository;
    }

    public
    String id() 
    {
	return _id;
    }

    public
    String name() 
    {
	return _name;
    }

    public
    VersionSpec version() 
    {
	return _version;
    }

    /**
     * The scoped name from the repository root, e.g. "::a::B".
     */
    String absolute_name()
    {
	org.omg.CORBA.Contained scope = ContainedHelper.narrow(_defined_in);
	return ((scope == null) ? "" : scope.absolute_name()) + "::" + _name;
    }

    org.omg.CORBA.Container defined_in()
    {
	return _defined_in;
    }

    org.omg.CORBA.Repository containing_repository()
    {
	return _containing_repository;
    }

    public
    String comment() 
    {
	return _comment;
    }

    public
    void comment(String comment) 
    {
	_comment = comment;
    }

    public
    String file_name() 
    {
	return _file_name;
    }

    public
    void file_name(String file_name) 
    {
	_file_name = file_name;
    }

    /**
     * Takes the definition out of its container and out of the repository's id index, then stops
     * serving it.
     */
    public
    void destroy()
    {
	if (_container != null) {
	    org.omg.CORBA.Contained self = ContainedHelper.narrow(tie());
	    _container.remove(self);
	    ((com.valrovio.vbroker.irtx.Repository) _containing_repository).private_remove_id(self);
	    _container = null;
	}
	super.destroy();
    }
}
