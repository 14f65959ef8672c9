package com.valrovio.vbroker.util.be.java;

import org.omg.CORBA.AliasDef;
import org.omg.CORBA.ArrayDef;
import org.omg.CORBA.SequenceDef;

/**
 * Typedef of a sequence or of an array: a Java array. A sequence's length goes on the wire first;
 * an array has exactly the declared length, which is not sent.
 */
class JavaTypedefHelper extends JavaVectorHelper {

	protected SequenceDef _sequence;
	protected ArrayDef _array;

	JavaTypedefHelper(JavaComplexTraverser t, AliasDef alias, SequenceDef sequence, ArrayDef array) {
		super(t, alias, sequence != null ? sequence.element_type_def() : array.element_type_def(),
			sequence != null ? sequence.bound() : array.length());
		_sequence = sequence;
		_array = array;
	}

	public void doTypeCode() {
		doTypeCode(_sequence != null ? "sequence" : "array");
	}

	public void doRead() {
		_t.p(_t.toJava(_contained, "_result") + ";");
		if (_sequence != null)
			_t.sequenceRead(_sequence, "_result");
		else
			_t.arrayRead(_array, "_result");
		_t.p("return _result;");
	}

	public void doWrite() {
		if (_sequence != null)
			_t.sequenceWrite(_sequence, "value");
		else
			_t.arrayWrite(_array, "value");
	}
}
