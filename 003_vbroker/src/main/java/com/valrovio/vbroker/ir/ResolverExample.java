package com.valrovio.vbroker.ir;

import org.omg.CORBA.Contained;
import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.ORB;
import org.omg.CORBA.Repository;
import org.omg.CORBA.RepositoryHelper;

/**
 * Example: asks the ORB for the interface repository, which its Resolver finds (by ORB_IR_NAME,
 * by ORB_IR_IOR, or any running one), and prints the definitions at its top level.
 */
public
class ResolverExample
{
    public static
    void main(String[] args) throws Exception
    {
	ORB orb = ORB.init();
	Repository ir = RepositoryHelper.narrow(orb.resolve_initial_references("InterfaceRepository"));
	Contained[] c = ir.contents(DefinitionKind.dk_all, true);
	for (int i = 0; i < c.length; i++)
	    System.out.println(c[i].absolute_name() + "  " + c[i].id());
    }
}
