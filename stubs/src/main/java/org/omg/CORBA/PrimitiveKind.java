/* Stand-in for org.omg.CORBA.PrimitiveKind: the kinds of primitive types in the interface repository. */
package org.omg.CORBA;

public final class PrimitiveKind {
    public static final int _pk_null = 0, _pk_void = 1, _pk_short = 2, _pk_long = 3, _pk_ushort = 4, _pk_ulong = 5,
        _pk_float = 6, _pk_double = 7, _pk_boolean = 8, _pk_char = 9, _pk_octet = 10,
        _pk_any = 11, _pk_TypeCode = 12, _pk_Principal = 13, _pk_string = 14, _pk_objref = 15,
        _pk_longlong = 16, _pk_ulonglong = 17, _pk_longdouble = 18, _pk_wchar = 19,
        _pk_wstring = 20;

    public static final PrimitiveKind pk_null = new PrimitiveKind(_pk_null), pk_void = new PrimitiveKind(_pk_void),
        pk_short = new PrimitiveKind(_pk_short), pk_long = new PrimitiveKind(_pk_long),
        pk_ushort = new PrimitiveKind(_pk_ushort), pk_ulong = new PrimitiveKind(_pk_ulong),
        pk_float = new PrimitiveKind(_pk_float), pk_double = new PrimitiveKind(_pk_double),
        pk_boolean = new PrimitiveKind(_pk_boolean), pk_char = new PrimitiveKind(_pk_char),
        pk_octet = new PrimitiveKind(_pk_octet), pk_any = new PrimitiveKind(_pk_any),
        pk_TypeCode = new PrimitiveKind(_pk_TypeCode),
        pk_Principal = new PrimitiveKind(_pk_Principal),
        pk_string = new PrimitiveKind(_pk_string), pk_objref = new PrimitiveKind(_pk_objref),
        pk_longlong = new PrimitiveKind(_pk_longlong),
        pk_ulonglong = new PrimitiveKind(_pk_ulonglong),
        pk_longdouble = new PrimitiveKind(_pk_longdouble),
        pk_wchar = new PrimitiveKind(_pk_wchar), pk_wstring = new PrimitiveKind(_pk_wstring);

    private static final PrimitiveKind[] __values = {
        pk_null, pk_void, pk_short, pk_long, pk_ushort, pk_ulong, pk_float, pk_double,
        pk_boolean, pk_char, pk_octet, pk_any, pk_TypeCode, pk_Principal, pk_string, pk_objref,
        pk_longlong, pk_ulonglong, pk_longdouble, pk_wchar, pk_wstring
    };

    private final int _value;

    private PrimitiveKind(int value) {
        _value = value;
    }

    public int value() {
        return _value;
    }

    /**
     * Kinds stop at pk_wstring, so from_int(21), which the JDK maps to pk_value_base, throws
     * BAD_PARAM in this stub.
     */
    public static PrimitiveKind from_int(int value) {
        if (value < 0 || value >= __values.length)
            throw new BAD_PARAM("No PrimitiveKind " + value);
        return __values[value];
    }
}
