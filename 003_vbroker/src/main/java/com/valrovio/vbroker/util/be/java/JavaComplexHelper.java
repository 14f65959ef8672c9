package com.valrovio.vbroker.util.be.java;

import org.omg.CORBA.Contained;

/**
 * Writes the parts of the classes generated for one definition that depend on its kind: the body
 * of its own class (doMain), and the bodies of its Helper's type(), read() and write(). The
 * traverser writes the Helper and Holder around them (JavaComplexTraverser.doOtherClasses). In
 * the Helper, read() takes "_input", write() takes "_output" and "value", and type() sets "_type".
 */
abstract class JavaComplexHelper {

	protected JavaComplexTraverser _t;
	protected Contained _contained;

	JavaComplexHelper(JavaComplexTraverser t, Contained c) {
		_t = t;
		_contained = c;
	}

	/** A definition without a class of its own writes nothing here. */
	public void doMain() {
	}

	/** Further static methods of the Helper. */
	public void doMethods() {
	}

	public abstract void doTypeCode();

	public abstract void doRead();

	public abstract void doWrite();

	/** The value prints through an Any holding it, when to_string is on. */
	public void doToString() {
		if (!_t._to_string)
			return;
		_t.p("public java.lang.String toString() {");
		_t.p("  org.omg.CORBA.Any any = org.omg.CORBA.ORB.init().create_any();");
		_t.p("  " + _t.toJavaByMode(_contained, JavaBaseTraverser.GENERATE_HELPER) + ".insert(any, this);");
		_t.p("  return any.toString();");
		_t.p("}");
	}
}
