import Flexi.ClaimException;
import Flexi._sk_Claim;

/**
 * A claim for service for an account.
 */
public class Claim extends _sk_Claim {
    
    public static final int CLMS_OPEN = 0;	/**< The claim has been received */
    public static final int CLMS_CLOSED = 1;	/**< This claim has been completed */
                                                /**< (paid or rejected) */
    
    public static final int CLMR_UNKNOWN = 0;	/**< This claim has not been adjudicated */
    public static final int CLMR_ACCEPT = 1;	/**< This claim has been accepted and paid */
    public static final int CLMR_REJECT = 2;	/**< This claim has been rejected */
    
    /**
     * A new claim is always open and unresolved. Its id comes from the shared counter, so the
     * first claim gets 1 and the next gets 2.
     */
    Claim(Account account, float amount, String serviceDate, String providerName,
	  String description) {
        _account = account;
        _amount = amount;
        _serviceDate = serviceDate;
        _providerName = providerName;
        _description = description;
        _status = CLMS_OPEN;
        _resolution = CLMR_UNKNOWN;
        _claimId = _nextId++;
    }
    
    public static int _nextId = 1;	// Global, next Claim Id to use
    Account _account;			// Account to which this claim is applied
    float   _amount;			// Amount for which this claim is made
    
    String _serviceDate;
    
    String _providerName;
    String _description;
    int _status;
    int _resolution;
    int _claimId;
    
    // Methods that implement actions:
    
    /**
     * Pay the claim
     * @exception Flexi.ClaimException Thrown if you attempt to accept a claim that
     * has already reconciled.
     */
    public void accept() throws ClaimException {
        // Closed is final: accept and reject both refuse a closed claim, so a claim is resolved at
        // most once.
        if (_status == CLMS_CLOSED) {
            throw new ClaimException("Cannot accept an already closed claim.");
        }
        
        // Status is set before payment. If remitPayment throws, the claim still reads closed and
        // accepted.
        _status = CLMS_CLOSED;
        _resolution = CLMR_ACCEPT;

	_account.remitPayment(_amount);
    }
    
    /**
     * Deny the claim
     * @exception Flexi.ClaimException Thrown if you attempt to reject a claim that
     * has already reconciled.
     */
    public void reject() throws ClaimException {
        if (_status == CLMS_CLOSED) {
            throw new ClaimException("Cannot reject an already closed claim");
        }

        _status = CLMS_CLOSED;
        _resolution = CLMR_REJECT;
    }
    
    /**
     * Remove your record of the claim.
     * @exception Flexi.ClaimException No reason to throw an exception
     * (unless someone else has reset your account).
     * this only makes sense to remove claims if the resolution is either CLMR_ACCEPTED
     * or CLMR_REJECTED
     */
    public void remove() throws ClaimException {
	// No status check is made; only the account's current claim is cleared, and this object keeps
	// its state.
	_account.clearCurrentClaim();
    }
        
    /**
     * Retrieve claim status.
     */
    public String getStatus() {
        return "Status of claim: " + _claimId + ", status = " + statusAsString() +
	    ", resolution = " + resolutionAsString() + ".";
    }
    
    // Helper methods:
    protected String statusAsString() {
        // Values outside the two status constants print as UNKNOWN.
        switch (_status) {
        case CLMS_OPEN:
            return "OPEN";
        case CLMS_CLOSED:
            return "CLOSED";
	default:
	    return "UNKNOWN";
        }
    }

    protected String resolutionAsString() {
        switch (_resolution) {
        case CLMR_UNKNOWN:
            return "PENDING";
        case CLMR_ACCEPT:
            return "ACCEPTED";
	case CLMR_REJECT:
	    return "REJECTED";
	default:
	    return "UNKNOWN";
        }
    }

}
