/*
 * Stand-in for org.omg.CORBA.TypeCode: the description of an IDL type. The ORB's create_*_tc
 * factories make them; Any reads its value by one.
 */
package org.omg.CORBA;

public final class TypeCode {
    final TCKind kind;
    final String id, name;
    final String[] member_names;     // struct, exception and enum members
    final TypeCode[] member_types;   // struct and exception members
    final TypeCode content;          // sequence element, aliased type
    final int length;                // sequence bound

    TypeCode(TCKind kind, String id, String name, String[] member_names, TypeCode[] member_types,
             TypeCode content, int length) {
        this.kind = kind;
        this.id = id;
        this.name = name;
        this.member_names = member_names;
        this.member_types = member_types;
        this.content = content;
        this.length = length;
    }

    /** Structural equality: same kind, id, name, members, content type and length. */
    public boolean equal(TypeCode tc) {
        if (tc == this)
            return true;
        if (tc == null || kind != tc.kind || length != tc.length || !same(id, tc.id)
            || !same(name, tc.name) || !java.util.Arrays.equals(member_names, tc.member_names)
            || (content == null ? tc.content != null : !content.equal(tc.content))
            || (member_types == null) != (tc.member_types == null))
            return false;
        for (int i = 0; member_types != null && i < member_types.length; i++)
            if (!member_types[i].equal(tc.member_types[i]))
                return false;
        return true;
    }

    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
