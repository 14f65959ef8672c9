/* Stand-in for org.omg.CORBA.UnionMember: one member of a union; its label is the case value (the octet 0 for default). */
package org.omg.CORBA;

public final class UnionMember {
    public String name;
    public Any label;
    public TypeCode type;
    public IDLType type_def;

    public UnionMember() {
    }

    public UnionMember(String name, Any label, TypeCode type, IDLType type_def) {
        this.name = name;
        this.label = label;
        this.type = type;
        this.type_def = type_def;
    }
}
