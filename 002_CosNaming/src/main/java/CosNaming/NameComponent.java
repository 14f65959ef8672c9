package CosNaming;

/**
 * One component of a Name: an id and a kind.
 */
final public class NameComponent {
	public String id;
	public String kind;
	public NameComponent() {}
	public NameComponent(String id, String kind) {
		this.id = id;
		this.kind = kind;
	}
}
