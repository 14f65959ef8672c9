/*
 * Carries the version, label, lock and comment values that the request classes send as headers.
 * Any field left null is skipped by them.
 */
package netscape.net;

public class WPVersionInfo{

    protected String versionTag;
    protected String lockTag;
    protected String labelTag;
    protected String comments;

    public final static String unlocked = "Off";
    public  final static String locked = "On";

    /**
     * The lock is normalized: exactly On stays On and any other text becomes Off, so on becomes
     * Off because equals is case-sensitive. A null lock leaves the field unset.
     */
    public WPVersionInfo(String version, String label, String lock, String comment){
	if(version != null)
	    versionTag = new String(version);
	if(label != null)
	    labelTag = new String(label);
	if(lock != null){
	    if(lock.equals(WPVersionInfo.locked))
		lockTag = locked;
	    else
		lockTag = unlocked;
	}
	if(comment != null)
	    comments = new String(comment);
    }

    public String getVersion() {
	return versionTag;
    }

    public String getComments() {
	return comments;
    }

    public String getLabel(){
	return labelTag;
    }

    public String getLock() {
	return lockTag;
    }

    /**
     * Same normalization as the constructor, except that null clears a lock set earlier.
     */
    public void setLock(String lock) {
	if (lock != null) {
	    if(lock.equals(WPVersionInfo.locked))
		lockTag = locked;
	    else
		lockTag = unlocked;
	}
	else {
	    lockTag = null;
	}
    }
}
