import Bank.Account;
import Bank.AccountManager;
import Bank.AccountManagerHelper;

import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;

/**
 * Bank example client: opens an account for each owner named on the command line and prints its
 * balance. The same name twice gives the same account.
 */
class BankClient {

    public static void main(String argv[]) {

        try {
            // The name must match the one BankServer registers.
            AccountManager manager = AccountManagerHelper.bind(ORB.init(), "Bank-Manager");

            for(int k=0;k<argv.length;k++){
                Account account = manager.open(argv[k]);
                System.out.println(argv[k]+"'s account: "+account);
                System.out.println("***Balance = "+account.balance());
            }

        }
        catch (SystemException e){ System.err.println(e); }
    }
}
