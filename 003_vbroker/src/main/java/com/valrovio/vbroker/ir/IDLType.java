package com.valrovio.vbroker.ir;

import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.portable.Skeleton;

/**
 * Base of the repository's servants: each knows its definition kind and the tie that serves it,
 * and through which it hands out its own object reference.
 */
public abstract
class IDLType
{

    // MEMBERS
    private DefinitionKind _def_kind;

    private org.omg.CORBA.Object _tie;

    // CONSTRUCTOR
    protected
    IDLType(DefinitionKind def_kind) 
    {
	_def_kind = def_kind;
    }

    public
    DefinitionKind def_kind() 
    {
	return _def_kind;
    }

    /**
     * Ties the servant to its object and makes the object ready, so that it can also be handed to
     * other processes.
     */
    void tie(org.omg.CORBA.Object tie)
    {
	tie(tie, true);
    }

    /**
     * With ready false the caller makes the object ready itself.
     */
    void tie(org.omg.CORBA.Object tie, boolean ready)
    {
	_tie = tie;
	if (ready) {
	    orb().BOA_init().obj_is_ready(tie);
	}
    }

    /**
     * The object that serves this servant; null for one never tied.
     */
    Skeleton tie()
    {
	return (Skeleton) _tie;
    }

    /**
     * The process's ORB, which also makes the TypeCodes; it does not need the tie.
     */
    org.omg.CORBA.ORB orb()
    {
	return org.omg.CORBA.ORB.init();
    }

    /**
     * The object is no longer served.
     */
    public
    void destroy()
    {
	if (_tie != null) {
	    tie()._boa().deactivate_obj(_tie);
	}
    }
}
