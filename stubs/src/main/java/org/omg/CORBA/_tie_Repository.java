/* Stand-in for org.omg.CORBA._tie_Repository: serves a RepositoryOperations object as a Repository. */
package org.omg.CORBA;

public class _tie_Repository extends _tie_Container implements Repository {
    private static final String[] __ids = {
        "IDL:omg.org/CORBA/Repository:1.0",
        "IDL:omg.org/CORBA/Container:1.0",
        "IDL:omg.org/CORBA/IRObject:1.0"
    };

    public _tie_Repository(RepositoryOperations delegate) {
        this(delegate, null);
    }

    /** A name makes the object bindable by that name once ready. */
    public _tie_Repository(RepositoryOperations delegate, String name) {
        super(delegate, name);
    }

    public String[] _ids() {
        return __ids;
    }

    public Contained lookup_id(String search_id) {
        return ((RepositoryOperations) _tie).lookup_id(search_id);
    }

    public PrimitiveDef get_primitive(PrimitiveKind kind) {
        return ((RepositoryOperations) _tie).get_primitive(kind);
    }

    public StringDef create_string(int bound) {
        return ((RepositoryOperations) _tie).create_string(bound);
    }

    public WstringDef create_wstring(int bound) {
        return ((RepositoryOperations) _tie).create_wstring(bound);
    }

    public SequenceDef create_sequence(int bound, IDLType element_type) {
        return ((RepositoryOperations) _tie).create_sequence(bound, element_type);
    }

    public ArrayDef create_array(int length, IDLType element_type) {
        return ((RepositoryOperations) _tie).create_array(length, element_type);
    }
}
