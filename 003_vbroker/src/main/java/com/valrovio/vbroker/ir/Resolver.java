/*
 * Finds the interface repository for an ORB once and caches it. An ORB_IR_NAME setting binds by
 * that name, else an ORB_IR_IOR string is converted and narrowed, else a default bind is used.
 * Later calls return the cached reference whatever ORB is passed.
 */
package com.valrovio.vbroker.ir;

import com.valrovio.vbroker.CORBA.ServiceResolver;

import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.ORB;
import org.omg.CORBA.RepositoryHelper;

public
class Resolver
    implements ServiceResolver
{
    private org.omg.CORBA.Repository _ir;

    public
    Resolver()
    {
    }
    
    public
    org.omg.CORBA.Object resolve(ORB orb)
    {
	if(_ir == null) {
	    String orbName = ((com.valrovio.vbroker.CORBA.ORB)orb).getString("ORB_IR_NAME");
	    if(orbName != null) {
		_ir = RepositoryHelper.bind(orb, orbName);
	    } else {
		String orbIor = ((com.valrovio.vbroker.CORBA.ORB)orb).getString("ORB_IR_IOR");
		if(orbIor != null) {
		    _ir = RepositoryHelper.narrow(orb.string_to_object(orbIor));
		    // An IOR that does not narrow to a Repository raises NO_IMPLEMENT and leaves the cache
		    // empty, so the next call tries again.
		    if(_ir == null) {
			throw new NO_IMPLEMENT();
		    }
		} else {
		    _ir = RepositoryHelper.bind(orb);
		}
	    }
	}

	return _ir;
    }
}
