/* Stand-in for the vendor ORB's service plug-in: finds a service's object for the ORB (e.g. the interface repository). */
package com.valrovio.vbroker.CORBA;

public interface ServiceResolver {
    org.omg.CORBA.Object resolve(org.omg.CORBA.ORB orb);
}
