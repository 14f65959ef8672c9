/* Stand-in for org.omg.CORBA.BindOptions: options of ORB.bind (callers pass null). */
package org.omg.CORBA;

public class BindOptions {
}
