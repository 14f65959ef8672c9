/* Stand-in for org.omg.CORBA.SequenceDef: a sequence type in the interface repository. */
package org.omg.CORBA;

public interface SequenceDef extends SequenceDefOperations, IDLType {
}
