/*
 * Shared base for union-adjacent vector helpers that carry an element type and a bound. Its
 * doTypeCode emits code that creates the inner TypeCode through create_<arraystring>_tc and wraps
 * it in an alias TypeCode named after the definition.
 */
package com.valrovio.vbroker.util.be.java;

import org.omg.CORBA.Contained;
import org.omg.CORBA.IDLType;

abstract class JavaVectorHelper extends JavaComplexHelper {
	
	protected IDLType _element_type;
	protected int _bound;
	
	JavaVectorHelper(JavaComplexTraverser t, Contained c, IDLType element_type, int bound) {
		super(t, c);
		_element_type = element_type;
		_bound = bound;
	}

	public void doTypeCode(String arraystring) {
		String name = _contained.name();
		String orig;

		orig = _t.toTypeCode(_element_type);

		_t.p("org.omg.CORBA.TypeCode original_type = org.omg.CORBA.ORB.init().create_" + arraystring + "_tc(" + _bound + ", " + orig + ");");
		_t.p("_type = org.omg.CORBA.ORB.init().create_alias_tc(id(), \"" + name + "\", original_type);");
	}
}
