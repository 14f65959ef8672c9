/*
 * Registers one AccountManager servant named "Bank-Manager" with the BOA, then serves requests;
 * obj_is_ready must come before impl_is_ready, which waits for incoming calls.
 */
import org.omg.CORBA.BOA;
import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;

class BankServer {

    public static void main(String argv[]) {

        try {
            BOA boa = ORB.init().BOA_init();

            // BankClient binds to this name.
            bankService.AccountManager manager = new bankService.AccountManager("Bank-Manager");
            boa.obj_is_ready(manager);

            System.out.println("Started Bank Manager: "+manager);
            boa.impl_is_ready();

        }
        catch (SystemException e) { System.err.println(e); }
    }
}
