package com.valrovio.vbroker.ir;

import org.omg.CORBA.ArrayDefOperations;
import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.TypeCode;

/**
 * Anonymous array type of a fixed length.
 */
public
class ArrayDef extends IDLType
               implements ArrayDefOperations 
{

    // MEMBERS
    private int _length;

    private org.omg.CORBA.IDLType _element_type_def;

    // CONSTRUCTOR
    protected
    ArrayDef(int length, org.omg.CORBA.IDLType element_type_def) 
    {
	super(DefinitionKind.dk_Array);
	_length = length;
	_element_type_def = element_type_def;
    }
  
    public
    TypeCode type()
    {
	// Built on every call from the length and the element definition, whose type may change.
	return orb().create_array_tc(length(), element_type());
    }

    public
    int length() 
    {
	return _length;
    }

    public
    TypeCode element_type() 
    {
	// Delegates to the element definition, which must be non-null.
	return _element_type_def.type();
    }

    public
    org.omg.CORBA.IDLType element_type_def() 
    {
	return _element_type_def;
    }
}
