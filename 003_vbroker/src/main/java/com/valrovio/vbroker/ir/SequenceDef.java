/*
 * Holds a sequence definition's bound and element IDL type and builds its TypeCode from them on
 * demand. Since type() reads the element definition's current TypeCode each time, changes made
 * through the setters show up in the next TypeCode.
 */
package com.valrovio.vbroker.ir;

import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.SequenceDefOperations;
import org.omg.CORBA.TypeCode;

public
class SequenceDef extends IDLType
                  implements SequenceDefOperations 
{

    // MEMBERS
    private int _bound;

    private org.omg.CORBA.IDLType _element_type_def;

    // CONSTRUCTOR
    protected
    SequenceDef(int bound, org.omg.CORBA.IDLType element_type_def) 
    {
	super(DefinitionKind.dk_Sequence);
	_bound = bound;
	_element_type_def = element_type_def;
    }
  
    public
    TypeCode type()
    {
	// As in CORBA, a bound of 0 gives an unbounded sequence TypeCode.
	return orb().create_sequence_tc(bound(), element_type());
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

    public
    TypeCode element_type() 
    {
	return _element_type_def.type();
    }

    public
    org.omg.CORBA.IDLType element_type_def() 
    {
	return _element_type_def;
    }

    public
    void element_type_def(org.omg.CORBA.IDLType element_type_def) 
    {
	_element_type_def = element_type_def;
    }
}
