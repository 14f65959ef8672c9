/* Stand-in for org.omg.CORBA.StructMember: one member of a struct or exception TypeCode. */
package org.omg.CORBA;

public final class StructMember {
    public String name;
    public TypeCode type;
    public IDLType type_def;

    public StructMember() {
    }

    public StructMember(String name, TypeCode type, IDLType type_def) {
        this.name = name;
        this.type = type;
        this.type_def = type_def;
    }
}
