package netscape.webpub;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

/**
 * An abstract representation of file and directory pathnames.
 *
 */

public
class WebPubFile extends File {

    /*
     * internal state
     */
    private	boolean	readAuth = false;
    /**
     * Each right is asked at most once per instance, and a refusal is cached as well. A new
     * instance for the same path asks again.
     */
    private	boolean	readAsked = false;

    private	boolean	writeAuth = false;
    private	boolean	writeAsked = false;

    private	boolean	executeAuth = false;
    private	boolean	executeAsked = false;

    /**
     * Creates a WebPubFile instance from a pathname.
     *
     * @param  path  A pathname string
     */
    public WebPubFile(String path) {
        super(path);
    }

    /**
     * Creates a WebPubFile instance from a parent pathname and a child
     * pathname string.
     *
     * @param  parent  The parent pathname string
     * @param  child   The child pathname string
     */
    public WebPubFile(String parent, String child) {
        super(parent, child);
    }

    /**
     * Creates a WebPubFile instance from a parent WebPubFile and a child
     * pathname string.
     *
     * @param  dir     The parent WebPubFile instance
     * @param  child   The child pathname string
     */
    public WebPubFile(File dir, String child) {
        super(dir, child);
    }

    /**
     * Creates a WebPubFile instance from a File instance
     *
     * @param  file     The File instance whose path is used
     */
    public WebPubFile(File file) {
        // Only the path is taken over; cached permissions are not.
        this(file.getPath());
    }
    
    /**
     * Tests whether this WebPubFile is readable.
     *
     * @return  <code>true</code> if this WebPubFile exists and can be read;
     *          <code>false</code> otherwise
     */
    public boolean canRead() {
	// check permission on file
	checkRead();
	// A denial throws SecurityException instead of returning false.
	return canRead0();
    }

    private native boolean canRead0();

    /**
     * Tests whether this WebPubFile is writable.
     *
     * @return  <code>true</code> if this WebPubFile exists and can be written;
     *          <code>false</code> otherwise
     */
    public boolean canWrite() {
	// check permission on file
	checkWrite();
	// For a file that does not exist yet, this reports whether its parent is writable, i.e.
	// whether it could be created. exists0 is used so no read prompt appears.
	if (canWrite0()) {
	    return true;
	} else {
	    // deny if exists or can't write parent
	    if (exists0()) {
		return false;
	    } else {
		// A bare name such as "a.html" has no parent in its path: its folder is the current one.
		WebPubFile dir = new WebPubFile(getAbsoluteFile().getParent());
		return dir.canWrite0();
	    }
	}
    }

    private native boolean canWrite0();

    /**
     * Tests whether or not this WebPubFile exists.
     *
     * @return  <code>true</code> if this WebPubFile exists;
     *          <code>false</code> otherwise
     */
    public boolean exists() {
	// exists and length show no confirmation.
	return exists0();
    }

    private native boolean exists0();


    /**
     * Tests whether this WebPubFile is a normal file.
     *
     * @return  <code>true</code> if this WebPubFile is a normal file;
     *          <code>false</code> otherwise.
     */
    public boolean isFile() {
	// check permission on file
	checkRead();
	return isFile0();
    }

    private native boolean isFile0();

    /**
     * Tests whether this WebPubFile is a directory.
     *
     * @return  <code>true</code> if this WebPubFile is a directory;
     *          <code>false</code> otherwise.
     */
    public boolean isDirectory() {
	// check permission on file
	checkRead();
	return isDirectory0();
    }

    private native boolean isDirectory0();

    /**
     * Returns the length of the wpfile denoted by this abstract pathname.
     *
     * @return  The length, in bytes, of the file denoted by this abstract
     *          pathname
     */
    public long length() {
	return length0();
    }

    private native long length0();

    /**
     * Returns the time that the file denoted by this abstract pathname was
     * last modified.
     *
     * @return  A <code>long</code> value representing the time the file was
     *          last modified, measured in milliseconds since the epoch
     *          (00:00:00 GMT, January 1, 1970).  The result is 0L if the
     *		file does not exist.
     */
    public long lastModified() {
	// check permission on file
	checkRead();
	return lastModified0();
    }

    private native long lastModified0();

    /**
     * Deletes the file denoted by this abstract pathname. If this pathname
     * denotes a directory, then the directory must be empty in order to be
     * deleted.
     *
     * @return <code>true</code> if the file is successfully deleted;
     *          <code>false</code> otherwise
     */
    public boolean delete() {
	// Asks every time and caches nothing, unlike read, write and execute.
	checkAccess(WebPubConfirmDialog.CONFIRM_DELETE);
	return delete0();
    }

    private native boolean delete0();

    /**
     * Renames the file denoted by this abstract pathname.
     *
     * @param dest The new abstract pathname for the named file
     * @return <code>true</code> if the renaming succeeded;
     *          <code>false</code> otherwise
     */
    public boolean renameTo(WebPubFile dest) {
	if (dest == null) throw new NullPointerException();
	// Two prompts: rename for this path, then write for the destination, showing the destination's
	// path.
	checkAccess(WebPubConfirmDialog.CONFIRM_RENAME);
	dest.checkAccess(WebPubConfirmDialog.CONFIRM_WRITE);
	return renameTo0(dest);
    }

    private native boolean renameTo0(WebPubFile dest);

    /**
     * Creates the directory named by this abstract pathname.
     *
     * @return  <code>true</code> if the directory was created,
     *		<code>false</code> on failure.  Or possibly the access control
     *		system has denied write permission to the directory named by
     *		the pathname.
     */
    public boolean mkdir() {
	checkAccess(WebPubConfirmDialog.CONFIRM_MKDIR);
	return mkdir0();
    }

    private native boolean mkdir0();

    /**
     * Creates the directory named by this abstract pathname, including any
     * necessary but non-existent parent directories.
     *
     * @return <code>true</code> if the directory was created along with all
     *          necessary parent directories, <code>false</code> otherwise
     */
    public boolean mkdirs() {
	// A single prompt. The parent directories are then created through native calls without
	// further questions.
	checkAccess(WebPubConfirmDialog.CONFIRM_MKDIR); 
	return mkdirsPriv();
    }

    /**
     * Ask Java to start an executable helper application (like MSWord or Notepad)
     * configured for this file's suffix.
     * 
     * 
     */
    public boolean edit() {
        try {
	    // The program comes from this file's suffix. The path is appended as the last argument:
	    // "notepad" for "a.txt" gives ["notepad", "a.txt"].
	    Vector exeVector = WebPub.exeForFile(getName());

	    // False when the name has no suffix or no editor is configured for it.
	    if (exeVector == null) return false;

            exeVector.addElement(getPath());

	    // Execute permission is asked for the program path, not for the file being edited.
	    WebPubFile exeFile= new WebPubFile((String) exeVector.firstElement());
	    exeFile.checkExecute();
	    edit1(exeVector);
	    return true;
        } catch (IOException e) {
            // A failure to load the properties file surfaces as a denial.
            throw new SecurityException(WebPubConfirmDialog.DENIED);
        }
    }

    private native void edit0();
    private native void edit1(Vector exeVector);

    /**
     * Tries this directory first. On failure it creates the parents top-down, then retries. It
     * returns false once there is no parent left.
     */
    private boolean mkdirsPriv() {
        // uses the native calls so the user is asked only once
        if (mkdir0()) {
            return true;
        } else {
            String parent = getParent();
            if (parent == null) {
		return false;
	    } else {
		WebPubFile dir = new WebPubFile(parent);
		return (dir.mkdirsPriv() && mkdir0());
	    }
        }
    }

    // check for access to read this file
    private void checkRead() {
	if (!readAsked) {
	    readAsked = true;
	    // isDirectory0 is used because isDirectory would call checkRead again before readAsked
	    // could help.
	    readAuth = confirm(isDirectory0()
	    		       ? WebPubConfirmDialog.CONFIRM_READ_DIR
	    		       : WebPubConfirmDialog.CONFIRM_READ);
	}
	if (!readAuth) {
	    throw new SecurityException(WebPubConfirmDialog.DENIED);
	}
    }

    private void checkExecute() {
	if (!executeAsked) {
	    executeAsked = true;
	    executeAuth = confirm(WebPubConfirmDialog.CONFIRM_EXECUTE);
	}
	if (!executeAuth) {
	    throw new SecurityException(WebPubConfirmDialog.DENIED);
	}
    }
    // check for access to write this file
    private void checkWrite() {
	// assume we're asking to write the file itself
	checkWrite(WebPubConfirmDialog.CONFIRM_WRITE);
    }
    // use this interface if you want to check write to something other than the file
    private void checkWrite(String prompt) {
	// Once answered, later calls do not ask again, even with a different prompt.
	if (!writeAsked) {
	    writeAsked = true;
	    writeAuth = confirm(prompt);
	    if (writeAuth) { // give read rights too
		readAuth = true;
		readAsked = true;
	    }
	}
	if (!writeAuth) {
	    throw new SecurityException(WebPubConfirmDialog.DENIED);
	}
    }

    // ask the user every time, with the given prompt
    private void checkAccess(String prompt) {
	if (!confirm(prompt)) {
	    throw new SecurityException(WebPubConfirmDialog.DENIED);
	}
    }

    /**
     * Shows a confirmation dialog for this file and waits for the
     * user to approve or disapprove.
     */
    private boolean confirm(String prompt) {
	// Always placed at 200,200 with the default title. It blocks until the user answers.
	WebPubConfirmDialog dlg = new WebPubConfirmDialog(200, 200, null, prompt, getPath());
	return dlg.confirm();
    }
}
