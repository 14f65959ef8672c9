/*
 * Stand-in for org.omg.CORBA.ORB in its BOA-era form: init() gives the process's one ORB (a
 * com.valrovio.vbroker.CORBA.ORB, which does the remote work); this class also makes Anys and
 * TypeCodes.
 */
package org.omg.CORBA;

public abstract class ORB {
    private static ORB _orb;

    /**
     * The JDK's no-argument ORB.init() gives a singleton that only makes TypeCodes and Anys, and
     * its other methods throw NO_IMPLEMENT. Here the first call makes, under the class lock, the
     * one ORB that every later caller shares for BOA_init, bind and the other abstract methods.
     */
    public static synchronized ORB init() {
        if (_orb == null)
            _orb = new com.valrovio.vbroker.CORBA.ORB();
        return _orb;
    }

    public abstract BOA BOA_init();

    /** Finds a ready object of that repository id and name (name null: any such object). */
    public abstract org.omg.CORBA.Object bind(String repId, String name, String host,
                                              BindOptions options);

    public abstract String object_to_string(org.omg.CORBA.Object obj);

    public abstract org.omg.CORBA.Object string_to_object(String ior);

    /** The object of an initial service, e.g. "InterfaceRepository". */
    public abstract org.omg.CORBA.Object resolve_initial_references(String object_name)
        throws org.omg.CORBA.ORBPackage.InvalidName;

    public Any create_any() {
        return new Any();
    }

    public TypeCode get_primitive_tc(TCKind kind) {
        return new TypeCode(kind, null, null, null, null, null, 0);
    }

    public TypeCode create_interface_tc(String id, String name) {
        return new TypeCode(TCKind.tk_objref, id, name, null, null, null, 0);
    }

    public TypeCode create_alias_tc(String id, String name, TypeCode original) {
        return new TypeCode(TCKind.tk_alias, id, name, null, null, original, 0);
    }

    public TypeCode create_sequence_tc(int bound, TypeCode element) {
        return new TypeCode(TCKind.tk_sequence, null, null, null, null, element, bound);
    }

    public TypeCode create_string_tc(int bound) {
        return new TypeCode(TCKind.tk_string, null, null, null, null, null, bound);
    }

    public TypeCode create_wstring_tc(int bound) {
        return new TypeCode(TCKind.tk_wstring, null, null, null, null, null, bound);
    }

    public TypeCode create_array_tc(int length, TypeCode element) {
        return new TypeCode(TCKind.tk_array, null, null, null, null, element, length);
    }

    /** The member whose label is the octet 0 is the default one. */
    public TypeCode create_union_tc(String id, String name, TypeCode discriminator,
                                    UnionMember[] members) {
        String[] names = new String[members.length];
        TypeCode[] types = new TypeCode[members.length];
        Any[] labels = new Any[members.length];
        int default_index = -1;
        for (int i = 0; i < members.length; i++) {
            names[i] = members[i].name;
            types[i] = members[i].type;
            labels[i] = members[i].label;
            if (labels[i].type().kind() == TCKind.tk_octet && labels[i].extract_octet() == 0)
                default_index = i;
        }
        return new TypeCode(TCKind.tk_union, id, name, names, types, null, 0, labels, discriminator,
                            default_index);
    }

    public TypeCode create_enum_tc(String id, String name, String[] members) {
        return new TypeCode(TCKind.tk_enum, id, name, members, null, null, 0);
    }

    public TypeCode create_struct_tc(String id, String name, StructMember[] members) {
        return members(TCKind.tk_struct, id, name, members);
    }

    public TypeCode create_exception_tc(String id, String name, StructMember[] members) {
        return members(TCKind.tk_except, id, name, members);
    }

    private static TypeCode members(TCKind kind, String id, String name, StructMember[] members) {
        String[] names = new String[members.length];
        TypeCode[] types = new TypeCode[members.length];
        for (int i = 0; i < members.length; i++) {
            names[i] = members[i].name;
            types[i] = members[i].type;
        }
        return new TypeCode(kind, id, name, names, types, null, 0);
    }
}
