/*
 * Starts the server: it creates the Admin object named "FSA-Admin", registers it with the BOA, and
 * then waits in impl_is_ready to serve requests.
 */
import org.omg.CORBA.BOA;
import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;

class FlexiServer {

    public static void main(String argv[]) {

        try {
            BOA boa = ORB.init().BOA_init();

            Admin adminService = new Admin("FSA-Admin");
            boa.obj_is_ready(adminService);

            System.out.println("Started FSA Admin: "+adminService);
            boa.impl_is_ready();

        }
        catch (SystemException e) { System.err.println(e); }
    }
}
