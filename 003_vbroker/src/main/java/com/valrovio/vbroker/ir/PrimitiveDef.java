package com.valrovio.vbroker.ir;

import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.PrimitiveDefOperations;
import org.omg.CORBA.PrimitiveKind;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;

/**
 * Primitive type; the repository holds one per PrimitiveKind.
 */
public
class PrimitiveDef extends IDLType
                   implements PrimitiveDefOperations 
{

    // The TypeCode kind of each PrimitiveKind, by its value: the numbering differs from pk_string on.
    private static final TCKind[] TC_KIND = {
	TCKind.tk_null, TCKind.tk_void, TCKind.tk_short, TCKind.tk_long, TCKind.tk_ushort,
	TCKind.tk_ulong, TCKind.tk_float, TCKind.tk_double, TCKind.tk_boolean, TCKind.tk_char,
	TCKind.tk_octet, TCKind.tk_any, TCKind.tk_TypeCode, TCKind.tk_Principal, TCKind.tk_string,
	TCKind.tk_objref, TCKind.tk_longlong, TCKind.tk_ulonglong, TCKind.tk_longdouble,
	TCKind.tk_wchar, TCKind.tk_wstring
    };

    // MEMBERS
    private PrimitiveKind _kind;

    // CONSTRUCTOR
    PrimitiveDef(PrimitiveKind kind) 
    {
	super(DefinitionKind.dk_Primitive);
	_kind = kind;
    }
  
    public
    TypeCode type()
    {
	return orb().get_primitive_tc(TC_KIND[_kind.value()]);
    }

    public
    PrimitiveKind kind() 
    {
	return _kind;
    }
}
