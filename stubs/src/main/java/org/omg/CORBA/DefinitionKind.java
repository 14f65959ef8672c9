/* Stand-in for org.omg.CORBA.DefinitionKind: the kinds of interface-repository definitions, numbered as the ORB numbers them (dk_Estruct is its extension). */
package org.omg.CORBA;

public final class DefinitionKind {
    /**
     * In the standard numbering 19 is dk_Fixed, and value, value box, value member and native
     * kinds follow from 20. Here 19 is dk_Estruct, and from_int rejects every value above 19 with
     * BAD_PARAM.
     */
    public static final int _dk_none = 0, _dk_all = 1, _dk_Attribute = 2, _dk_Constant = 3, _dk_Exception = 4,
        _dk_Interface = 5, _dk_Module = 6, _dk_Operation = 7, _dk_Typedef = 8, _dk_Alias = 9,
        _dk_Struct = 10, _dk_Union = 11, _dk_Enum = 12, _dk_Primitive = 13, _dk_String = 14,
        _dk_Sequence = 15, _dk_Array = 16, _dk_Repository = 17, _dk_Wstring = 18,
        _dk_Estruct = 19;

    public static final DefinitionKind dk_none = new DefinitionKind(_dk_none), dk_all = new DefinitionKind(_dk_all),
        dk_Attribute = new DefinitionKind(_dk_Attribute),
        dk_Constant = new DefinitionKind(_dk_Constant),
        dk_Exception = new DefinitionKind(_dk_Exception),
        dk_Interface = new DefinitionKind(_dk_Interface),
        dk_Module = new DefinitionKind(_dk_Module),
        dk_Operation = new DefinitionKind(_dk_Operation),
        dk_Typedef = new DefinitionKind(_dk_Typedef), dk_Alias = new DefinitionKind(_dk_Alias),
        dk_Struct = new DefinitionKind(_dk_Struct), dk_Union = new DefinitionKind(_dk_Union),
        dk_Enum = new DefinitionKind(_dk_Enum),
        dk_Primitive = new DefinitionKind(_dk_Primitive),
        dk_String = new DefinitionKind(_dk_String),
        dk_Sequence = new DefinitionKind(_dk_Sequence),
        dk_Array = new DefinitionKind(_dk_Array),
        dk_Repository = new DefinitionKind(_dk_Repository),
        dk_Wstring = new DefinitionKind(_dk_Wstring),
        dk_Estruct = new DefinitionKind(_dk_Estruct);

    private static final DefinitionKind[] __values = {
        dk_none, dk_all, dk_Attribute, dk_Constant, dk_Exception, dk_Interface, dk_Module,
        dk_Operation, dk_Typedef, dk_Alias, dk_Struct, dk_Union, dk_Enum, dk_Primitive,
        dk_String, dk_Sequence, dk_Array, dk_Repository, dk_Wstring, dk_Estruct
    };

    private final int _value;

    private DefinitionKind(int value) {
        _value = value;
    }

    public int value() {
        return _value;
    }

    public static DefinitionKind from_int(int value) {
        if (value < 0 || value >= __values.length)
            throw new BAD_PARAM("No DefinitionKind " + value);
        return __values[value];
    }
}
