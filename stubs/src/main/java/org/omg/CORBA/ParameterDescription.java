/* Stand-in for org.omg.CORBA.ParameterDescription: one parameter of an operation in the interface repository. */
package org.omg.CORBA;

public final class ParameterDescription {
    public String name;
    public TypeCode type;
    public IDLType type_def;
    public ParameterMode mode;

    public ParameterDescription() {
    }

    public ParameterDescription(String name, TypeCode type, IDLType type_def, ParameterMode mode) {
        this.name = name;
        this.type = type;
        this.type_def = type_def;
        this.mode = mode;
    }
}
