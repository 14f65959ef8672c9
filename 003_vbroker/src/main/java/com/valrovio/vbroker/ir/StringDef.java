/*
 * Holds a string bound and derives the string TypeCode from it on each type() call, so a changed
 * bound takes effect at once; in CORBA a bound of 0 means unbounded.
 */
package com.valrovio.vbroker.ir;

import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.StringDefOperations;
import org.omg.CORBA.TypeCode;

public
class StringDef extends IDLType
                implements StringDefOperations 
{

    // MEMBERS
    private int _bound;

    // CONSTRUCTOR
    protected
    StringDef(int bound) 
    {
	super(DefinitionKind.dk_String);
	_bound = bound;
    }
  
    public
    TypeCode type()
    {
	return orb().create_string_tc(_bound);
    }

    public
    int bound() 
    {
	return _bound;
    }

    public
    void bound(int bound) 
    {
	_bound = bound;
    }
}
