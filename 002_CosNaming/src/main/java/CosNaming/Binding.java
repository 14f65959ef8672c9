package CosNaming;

/**
 * One entry of a NamingContext: the name it is bound under and whether it is an object or a
 * context.
 */
final public class Binding {
	public NameComponent[] binding_name;
	public BindingType binding_type;
	public Binding() {}
	public Binding(NameComponent[] binding_name, BindingType binding_type) {
		this.binding_name = binding_name;
		this.binding_type = binding_type;
	}
}
