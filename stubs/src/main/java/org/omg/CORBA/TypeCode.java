/*
 * Stand-in for org.omg.CORBA.TypeCode: the description of an IDL type. The ORB's create_*_tc
 * factories make them; Any reads its value by one. toString() spells the type as IDL does.
 */
package org.omg.CORBA;

import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.TypeCodePackage.Bounds;

public final class TypeCode {
    // IDL spelling of each kind, by TCKind value; the constructed kinds print their name instead.
    private static final String[] SPELLING = {"null", "void", "short", "long", "unsigned short",
        "unsigned long", "float", "double", "boolean", "char", "octet", "any", "TypeCode",
        "Principal", "Object", "struct", "union", "enum", "string", "sequence", "array", "typedef",
        "exception", "long long", "unsigned long long", "long double", "wchar", "wstring", "fixed"};

    final TCKind kind;
    final String id, name;
    final String[] member_names;     // struct, exception, union and enum members
    final TypeCode[] member_types;   // struct, exception and union members
    final TypeCode content;          // sequence and array element, aliased type
    final int length;                // sequence and string bound, array length
    final Any[] member_labels;       // union member labels
    final TypeCode discriminator;    // union discriminator
    final int default_index;         // union member of the default label, else -1

    TypeCode(TCKind kind, String id, String name, String[] member_names, TypeCode[] member_types,
             TypeCode content, int length) {
        this(kind, id, name, member_names, member_types, content, length, null, null, -1);
    }

    TypeCode(TCKind kind, String id, String name, String[] member_names, TypeCode[] member_types,
             TypeCode content, int length, Any[] member_labels, TypeCode discriminator,
             int default_index) {
        this.kind = kind;
        this.id = id;
        this.name = name;
        this.member_names = member_names;
        this.member_types = member_types;
        this.content = content;
        this.length = length;
        this.member_labels = member_labels;
        this.discriminator = discriminator;
        this.default_index = default_index;
    }

    public TCKind kind() {
        return kind;
    }

    public String id() throws BadKind {
        only(id != null);
        return id;
    }

    public String name() throws BadKind {
        only(name != null);
        return name;
    }

    public int member_count() throws BadKind {
        only(member_names != null);
        return member_names.length;
    }

    public String member_name(int index) throws BadKind, Bounds {
        only(member_names != null);
        bounds(index, member_names.length);
        return member_names[index];
    }

    public int default_index() throws BadKind {
        only(kind == TCKind.tk_union);
        return default_index;
    }

    public TypeCode content_type() throws BadKind {
        only(content != null);
        return content;
    }

    private static void only(boolean kindHasIt) throws BadKind {
        if (!kindHasIt)
            throw new BadKind();
    }

    private static void bounds(int index, int count) throws Bounds {
        if (index < 0 || index >= count)
            throw new Bounds();
    }

    /** Structural equality: same kind, id, name, members, labels, content type and length. */
    public boolean equal(TypeCode tc) {
        if (tc == this)
            return true;
        if (tc == null || kind != tc.kind || length != tc.length || !same(id, tc.id)
            || !same(name, tc.name) || !java.util.Arrays.equals(member_names, tc.member_names)
            || !same(content, tc.content) || !same(discriminator, tc.discriminator)
            || default_index != tc.default_index
            || (member_types == null) != (tc.member_types == null)
            || (member_labels == null) != (tc.member_labels == null))
            return false;
        for (int i = 0; member_types != null && i < member_types.length; i++)
            if (!member_types[i].equal(tc.member_types[i]))
                return false;
        for (int i = 0; member_labels != null && i < member_labels.length; i++)
            if (!member_labels[i].equal(tc.member_labels[i]))
                return false;
        return true;
    }

    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    private static boolean same(TypeCode a, TypeCode b) {
        return a == null ? b == null : a.equal(b);
    }

    /** The type as IDL writes it: long, unsigned long, string<10>, sequence<long,5>, Object, or the name. */
    public String toString() {
        switch (kind.value()) {
        case TCKind._tk_string:
        case TCKind._tk_wstring:
            return SPELLING[kind.value()] + (length == 0 ? "" : "<" + length + ">");
        case TCKind._tk_sequence:
            return "sequence<" + content + (length == 0 ? "" : "," + length) + ">";
        case TCKind._tk_array: {
            // The outer length comes first: long[4][3] is 4 arrays of 3.
            String element = content.toString();
            int dims = content.kind == TCKind.tk_array ? element.indexOf('[') : element.length();
            return element.substring(0, dims) + "[" + length + "]" + element.substring(dims);
        }
        default:
            return name != null ? name : SPELLING[kind.value()];
        }
    }
}
