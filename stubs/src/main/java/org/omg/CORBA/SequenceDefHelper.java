/* Stand-in for org.omg.CORBA.SequenceDefHelper: narrows references to SequenceDef. */
package org.omg.CORBA;

public abstract class SequenceDefHelper {
    /** Null for null and for an object that is not a SequenceDef. */
    public static SequenceDef narrow(org.omg.CORBA.Object obj) {
        return (SequenceDef) IRObjectHelper.narrow(obj, SequenceDef.class, id());
    }

    public static String id() {
        return "IDL:omg.org/CORBA/SequenceDef:1.0";
    }
}
