/*
 * Keeps exactly two shared instances, so values can be compared with ==.
 */
package CosNaming;

/**
 * The IDL enum BindingType: nobject (0) or ncontext (1); it travels as its value().
 */
final public class BindingType {
	public static final int _nobject = 0;
	public static final int _ncontext = 1;
	public static final BindingType nobject = new BindingType(_nobject);
	public static final BindingType ncontext = new BindingType(_ncontext);

	private int __value;

	private BindingType(int value) {
		__value = value;
	}

	public int value() {
		return __value;
	}

	/**
	 * The only way back from a wire integer. It returns one of the two shared instances, so any
	 * value other than 0 or 1 raises BAD_PARAM. For example, from_int(1) returns ncontext.
	 */
	public static BindingType from_int(int value) {
		switch (value) {
		case _nobject:
			return nobject;
		case _ncontext:
			return ncontext;
		default:
			throw new org.omg.CORBA.BAD_PARAM("No BindingType " + value);
		}
	}
}
