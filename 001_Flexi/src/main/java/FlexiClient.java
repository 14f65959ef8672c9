/*
 * Runs a console CORBA client through the FSA admin service from start to finish. It binds to the
 * object named "FSA-Admin", opens an account, submits a claim, and accepts it. It then opens a
 * second account, lists every account, and closes each one by name. Each step prints the remote
 * reference or result. A SystemException or ClaimException ends the run and is printed to stderr.
 */
import Flexi.Account;
import Flexi.Admin;
import Flexi.AdminHelper;
import Flexi.Claim;
import Flexi.ClaimException;

import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;

class FlexiClient {

    public static void main(String argv[]) {

        try {
            ORB orb = ORB.init();

            // Bind to the FSA Admin object
            System.out.println("***Binding to FSA admin service");
            Admin fsa = AdminHelper.bind(orb, "FSA-Admin");
            System.out.println(fsa);


            // Open first account
            System.out.println("***Opening 1st account");
            Account myAccount1 = fsa.openAccount("Nhoj Eod", (float)4000.22);
            System.out.println(myAccount1);

            // This result is discarded, and the balance is fetched again for printing, so the
            // service is called twice.
            myAccount1.getBalance();
            System.out.println("***Balance = "+myAccount1.getBalance());


            System.out.println("***Submitting a claim");
            Claim myClaim = myAccount1.submitClaim((float)500.00, "27-Mar-97",
                    "Mobile Dental", "Tooth extraction");
            System.out.println(myClaim);

            System.out.println("***Getting claim status");
            String myStatus = myClaim.getStatus();
            System.out.println(myStatus);

            // The status is read before and after accept, so the output shows the change.
            System.out.println("***Accepting claim");
            myClaim.accept();

            System.out.println("***Getting claim status");
            myStatus = myClaim.getStatus();
            System.out.println(myStatus);

            // Open second account
            System.out.println("***Opening 2nd account");
            Account myAccount2 = fsa.openAccount("Semaj Nworb", (float)300.00);
            System.out.println(myAccount2);


            // Generate list of existing accounts
            System.out.println("***Sequencing through accounts and closing");
            // The array is fetched once before the loop, so closing accounts does not change which
            // entries are visited.
            Account[] list = fsa.getAllAccounts();
            for(int k=0;k<list.length;k++){
                    System.out.println(list[k]);
                    fsa.closeAccount(list[k].getName());
            }

        }   
	catch (SystemException e){ System.err.println(e); }
        catch (ClaimException ce){ System.err.println(ce); }

    }
}
