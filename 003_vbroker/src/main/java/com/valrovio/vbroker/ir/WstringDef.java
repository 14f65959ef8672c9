/*
 * Wide-string counterpart of StringDef: it stores a bound and builds the wstring TypeCode from it
 * on each type() call, so a changed bound applies at once; 0 means unbounded.
 */
package com.valrovio.vbroker.ir;

import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.WstringDefOperations;

public
class WstringDef extends IDLType
                 implements WstringDefOperations 
{

    // MEMBERS
    private int _bound;

    // CONSTRUCTOR
    protected
    WstringDef(int bound) 
    {
	super(DefinitionKind.dk_Wstring);
	_bound = bound;
    }
  
    public
    TypeCode type()
    {
	return orb().create_wstring_tc(_bound);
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
