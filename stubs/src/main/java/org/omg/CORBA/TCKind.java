/* Stand-in for org.omg.CORBA.TCKind: the kinds of TypeCode, numbered in the standard order. */
package org.omg.CORBA;

public final class TCKind {
    public static final int _tk_null = 0, _tk_void = 1, _tk_short = 2, _tk_long = 3, _tk_ushort = 4,
        _tk_ulong = 5, _tk_float = 6, _tk_double = 7, _tk_boolean = 8, _tk_char = 9, _tk_octet = 10,
        _tk_any = 11, _tk_TypeCode = 12, _tk_Principal = 13, _tk_objref = 14, _tk_struct = 15,
        _tk_union = 16, _tk_enum = 17, _tk_string = 18, _tk_sequence = 19, _tk_array = 20,
        _tk_alias = 21, _tk_except = 22, _tk_longlong = 23, _tk_ulonglong = 24, _tk_longdouble = 25,
        _tk_wchar = 26, _tk_wstring = 27, _tk_fixed = 28;

    public static final TCKind tk_null = new TCKind(_tk_null), tk_void = new TCKind(_tk_void),
        tk_short = new TCKind(_tk_short), tk_long = new TCKind(_tk_long),
        tk_ushort = new TCKind(_tk_ushort), tk_ulong = new TCKind(_tk_ulong),
        tk_float = new TCKind(_tk_float), tk_double = new TCKind(_tk_double),
        tk_boolean = new TCKind(_tk_boolean), tk_char = new TCKind(_tk_char),
        tk_octet = new TCKind(_tk_octet), tk_any = new TCKind(_tk_any),
        tk_TypeCode = new TCKind(_tk_TypeCode), tk_Principal = new TCKind(_tk_Principal),
        tk_objref = new TCKind(_tk_objref), tk_struct = new TCKind(_tk_struct),
        tk_union = new TCKind(_tk_union), tk_enum = new TCKind(_tk_enum),
        tk_string = new TCKind(_tk_string), tk_sequence = new TCKind(_tk_sequence),
        tk_array = new TCKind(_tk_array), tk_alias = new TCKind(_tk_alias),
        tk_except = new TCKind(_tk_except), tk_longlong = new TCKind(_tk_longlong),
        tk_ulonglong = new TCKind(_tk_ulonglong), tk_longdouble = new TCKind(_tk_longdouble),
        tk_wchar = new TCKind(_tk_wchar), tk_wstring = new TCKind(_tk_wstring),
        tk_fixed = new TCKind(_tk_fixed);

    /**
     * Unlike Java SE's TCKind, this one has no tk_value, tk_value_box, tk_native or
     * tk_abstract_interface (29 to 32), so from_int throws BAD_PARAM for those values.
     */
    private static final TCKind[] __values = {
        tk_null, tk_void, tk_short, tk_long, tk_ushort, tk_ulong, tk_float, tk_double, tk_boolean,
        tk_char, tk_octet, tk_any, tk_TypeCode, tk_Principal, tk_objref, tk_struct, tk_union,
        tk_enum, tk_string, tk_sequence, tk_array, tk_alias, tk_except, tk_longlong, tk_ulonglong,
        tk_longdouble, tk_wchar, tk_wstring, tk_fixed
    };

    private final int _value;

    /**
     * This constructor is private here, where Java SE's is protected, so no subclass can add
     * kinds.
     */
    private TCKind(int value) {
        _value = value;
    }

    public int value() {
        return _value;
    }

    public static TCKind from_int(int value) {
        if (value < 0 || value >= __values.length)
            throw new BAD_PARAM("No TCKind " + value);
        return __values[value];
    }
}
