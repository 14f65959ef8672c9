/* Stand-in for org.omg.CORBA.ContainedHelper: narrows references to Contained. */
package org.omg.CORBA;

public abstract class ContainedHelper {
    /** Null for null and for an object that is not a Contained. */
    public static Contained narrow(org.omg.CORBA.Object obj) {
        return (Contained) IRObjectHelper.narrow(obj, Contained.class, id());
    }

    public static String id() {
        return "IDL:omg.org/CORBA/Contained:1.0";
    }
}
