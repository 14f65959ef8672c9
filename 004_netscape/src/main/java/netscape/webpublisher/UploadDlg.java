package netscape.webpublisher;

import java.awt.AWTError;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;

import netscape.application.Button;
import netscape.application.FileChooser;
import netscape.application.FontMetrics;
import netscape.application.InternalWindow;
import netscape.application.Target;
import netscape.application.TextField;
import netscape.application.View;
import netscape.i18n.application.i18nApplication;
import netscape.net.WPStatus;
import netscape.net.WPVersionInfo;
import netscape.net.WebPubComponent;
import netscape.security.ForbiddenTargetException;
import netscape.security.PrivilegeManager;

/**
 * Dialog that uploads a local file or directory tree to a server URL, with optional check-in under
 * version control and locking. It is the Target of its Browse button, so that command arrives in
 * performCommand.
 */
public class UploadDlg extends DialogWindow implements Target {

    DlgTextField headingField;
    DlgTextField headingField2;
    DlgEditField localFileField;
    DlgEditURLField fileURLField;

    Button subdirsAlsoToggle;
    Button checkinAlsoToggle;
    Button browseButton;
    Button lockButton;

    String localFilePath;
    String fileCheckinURL;
    String fileCheckinVersion;

    final int contentWidth = 450;
    final int contentHeight = DialogWindow.editFieldHeight*5 + 20 + 5;

    /**
     * Totals for one upload run, reset in onOK and shown in the summary dialog when more than one
     * file was uploaded.
     */
    static int numFilesUploaded;
    static int numDirsUploaded;
    static int numErrors;

    // main_view is the main non-modal window
    // selected_file_URL is the selected server file; its directory is the default destination
    // baseURL is the base URL of the server

    UploadDlg(WebPubView main_view, URL selected_file_URL, URL baseURL) {
	
	super.init(main_view);

	setBaseURL(baseURL);

	prepareForContentSize(450, contentHeight);
	setTitle(i18nApplication.getUIString("uploadDlgTitle"));
	okButton.setTitle(i18nApplication.getUIString("uploadOkButtonTitle"));

	super.setResizable(false);
	addBaseURL(450, contentHeight);

	// Create the File: label

	FontMetrics metrics = DialogWindow.plainFont().fontMetrics();
	int label1_width = metrics.stringWidth(i18nApplication.getUIString("uploadFileLabel"));
	int label2_width = metrics.stringWidth(i18nApplication.getUIString("uploadToLabel"));
	int label_width = Math.max(label1_width, label2_width);

	headingField = new DlgTextField(13, 13, label_width);
	headingField.setStringValue(i18nApplication.getUIString("uploadFileLabel"));
	contentView().addSubview(headingField);

	// figure out the publishURLstring from the directory of the
	// file object we were passed in the constructor

	String publish_URL = dirString(selected_file_URL);

	// Create editable File: field for the file to upload to the server

	String browse_button_title = i18nApplication.getUIString("browseFilesButtonLabel");
	// 16 pixels of padding around the button title.
	int browse_button_width = metrics.stringWidth(browse_button_title) + 16;

	// The width leaves 13-pixel margins on both sides, a 5-pixel gap after the label, and room for
	// the Browse button, so the button ends at the right margin.
	localFileField =
	    new DlgEditField(13 + headingField.width() + 5, 13,
			     contentWidth - label_width - 26 - 5 - browse_button_width);
	
	localFileField.setStringValue(mainView().defaultLocalDir);
	contentView().addSubview(localFileField);

	// Create Browse button for the File: field

	browseButton = new Button(localFileField.bounds.x + localFileField.width(),
				   localFileField.bounds.y, browse_button_width,
				   DialogWindow.editFieldHeight);
	browseButton.setFont(DialogWindow.buttonFont());
	browseButton.setTitle(i18nApplication.getUIString("browseFilesButtonLabel"));
	browseButton.setCommand("browseLocalFiles");
	browseButton.setTarget(this);
	// File browsing is offered only in Communicator.
	if (!WebPubView.browserIsCommunicator()) browseButton.setEnabled(false);

	contentView().addSubview(browseButton);

	// Create Subdirectories Also checkbox toggle

	subdirsAlsoToggle =
	    Button.createCheckButton(13,
				     headingField.bounds.y + DialogWindow.editFieldHeight + 5,
				     metrics.stringWidth(i18nApplication.getUIString("uploadCheckinSubdirsLabel")) + 22,
				     DialogWindow.editFieldHeight);
	subdirsAlsoToggle.setTitle(i18nApplication.getUIString("uploadCheckinSubdirsLabel"));
	subdirsAlsoToggle.setState(false);
	contentView().addSubview(subdirsAlsoToggle);

	// Create editable server File: field for the file to upload to the server

	headingField2 = new DlgTextField(13, DialogWindow.editFieldHeight*2 + 26 + 5, label_width);
	headingField2.setStringValue(i18nApplication.getUIString("uploadToLabel"));
	contentView().addSubview(headingField2);

	// The width spans the file field plus the Browse button, so both rows end at the same right
	// edge.
	fileURLField = new DlgEditURLField(localFileField.bounds.x, headingField2.bounds.y,
					   localFileField.width() + browse_button_width);
	fileURLField.setBaseString( baseURL().toString() );
	fileURLField.setStringValue(publish_URL);
	contentView().addSubview(fileURLField);

	// Create Check In Also checkbox toggle

	checkinAlsoToggle =
	    Button.createCheckButton(13,
				     headingField2.bounds.y + DialogWindow.editFieldHeight + 13,
				     metrics.stringWidth(i18nApplication.getUIString("uploadCheckinAlsoLabel")) + 22,
				     DialogWindow.editFieldHeight);
	checkinAlsoToggle.setTitle(i18nApplication.getUIString("uploadCheckinAlsoLabel"));
	checkinAlsoToggle.setState(true);
	contentView().addSubview(checkinAlsoToggle);

	// Create Unlock File also checkbox toggle

	lockButton = Button.createCheckButton(13,
				     checkinAlsoToggle.bounds.y + DialogWindow.editFieldHeight + 5,
				     metrics.stringWidth(i18nApplication.getUIString("uploadCheckinUnlockLabel")) + 22,
				     DialogWindow.editFieldHeight);
	lockButton.setTitle(i18nApplication.getUIString("uploadCheckinUnlockLabel"));
	lockButton.setState(false);
	contentView().addSubview(lockButton);

	// Setup updating of the URL field when base URL is clicked on

	setUpdatedURLField(fileURLField);
	setUpdateURLFieldAsDir(true);

	// Setup field navigation by tabs

	setFocusField(localFileField);
	// Tab moves from the file field to the URL field. Each end of the chain points to itself, so
	// focus stays on these two fields.
	localFileField.setTabField(fileURLField);
	localFileField.setBacktabField(localFileField);
	fileURLField.setBacktabField(localFileField);
	fileURLField.setTabField(fileURLField);

	// Pressing Enter in the URL field clicks OK.
	fileURLField.setButtonToClick(okButton);
    }

    // Takes care of possibility of server requiring lock usage to check files 
    protected void onOK(Object arg) {

	// (only in Communicator): enable signed application (plugin) to run

	if (WebPubView.browserIsCommunicator()) {

	    // If enabling fails, this is only logged and the upload goes on. Any later
	    // SecurityException from file access is reported by performUpload.
	    try {
		PrivilegeManager.enablePrivilege("UniversalFileRead");
		PrivilegeManager.enablePrivilege("UniversalFileWrite");
	    } catch (ForbiddenTargetException e) {
		System.out.println("Caught ForbiddenTargetException!");
		System.out.println("Unable to enablePrivilege() -- must be running in Applet Viewer!");
	    }
	}


	String local_file_name = localFileField.stringValue();
	String server_URL_string = fileURLField.urlStringValue();

	// swap forward slashes for the local file separator if they appear

	local_file_name = local_file_name.replace('/', File.separatorChar);

	// Sanity check by looking for colon characters in the path
	if (! stringIsColonFree(fileURLField.fieldStringValue(),
				i18nApplication.getUIString("uploadDlgTitle")) ) {
	    return;
	}

	// Sanity check by looking for illegal chars in the server_URL_string

	if (! stringCharsAreLegal(server_URL_string, i18nApplication.getUIString("uploadDlgTitle")) ) {
	    return;
	}

	// These counters are static, so they are shared by every UploadDlg and must be reset here
	// before each upload run.
	numFilesUploaded = 0;
	numDirsUploaded = 0;
	numErrors = 0;

	mainView().startWaitCursor();
	// The dialog is hidden before the upload starts, and the wait cursor is stopped once
	// performUpload returns.
	hide();

	mainView().showStatus( i18nApplication.getUIString("uploadStartingStatusLineHead")
			       + server_URL_string);
	
	// Reset the Don't Ask Again state of the upload-done dialog
	mainView().uploadDoneDlg.startAskingAgain();

	// do upload with server_file set to be unknown to the server, in best case

	boolean do_dirs = true;
	// -1 marks the file as not on the server, and performFileUpload treats that as a new checkin.
	// The empty owner fails every lock-owner test.
	int server_file_state = -1;
	String server_file_owner = "";
	boolean top_level_call = true;

	performUpload(local_file_name, server_URL_string, do_dirs,
		      server_file_state, server_file_owner, top_level_call);
	mainView().stopWaitCursor();

	// The summary appears only when more than one file was uploaded. A single upload reports
	// through the status line alone.
	if (numFilesUploaded > 1) {
	    String upload_done_title =
		i18nApplication.getUIString("uploadDirDoneInfoTitle");
	    String upload_done_msg1 =
		i18nApplication.getUIString("uploadDirDoneNumDirsHead")
		+ numDirsUploaded;
	    String upload_done_msg2 =
		i18nApplication.getUIString ("uploadDirDoneNumFilesHead") + numFilesUploaded;
	    String upload_done_msg3 =
		i18nApplication.getUIString ("uploadDirDoneNumErrsHead") + numErrors;
	    if (numErrors == 0) upload_done_msg3 =
		i18nApplication.getUIString ("uploadDirDoneNoErrs");
	    
	    InfoDlg done_dlg = new InfoDlg();
	    done_dlg.init(mainView(), upload_done_title,
			  upload_done_msg1, upload_done_msg2, upload_done_msg3);
	    done_dlg.becomeVisible();
	}

	// reload the panel headings to pick up new version states
	mainView().paneHandler.reload();
    }


    // This is the recursive upload function.  On entry from onOK(), do_dirs
    // is true, and server_match_state, server_match_owner and top_level_call
    // have their initial values.  Only the top_level_call should be true.

    private void performUpload( String local_file_name, String server_URL_string,
				boolean do_dirs, int server_match_state, String
				server_match_owner, boolean top_level_call )
    {
	boolean local_file_is_dir = false;
	boolean single_file = false;

	// Test here to make sure a local file exists with the given name

	File local_file;
	// With the plugin, the file comes from localFileCache, and the caller must remove it.
	if (WebPubView.pluginLoaded()) {
	    // get a local file from the user's computer; caller must remove it!
	    local_file = mainView().localFileCache.getLocalFile(local_file_name);
	} else {
	    // applet still gets local file from the user's computer
	    local_file = new File(local_file_name);
	}

	try {

	    if ( ! local_file.exists() ) {
		ErrorDlg dlg;
		dlg = new ErrorDlg(mainView(),
				   i18nApplication.getUIString("uploadFileErrDlgTitle"),
				   i18nApplication.getUIString("uploadCantFindFileErrLine1"),
				   local_file_name,
				   i18nApplication.getUIString("uploadCantFindFileErrLine2") );
		dlg.center();
		dlg.becomeVisible();
		return;
	    }

	    if ( ! local_file.canRead() ) {
		ErrorDlg dlg;
		dlg = new ErrorDlg(mainView(),
				   i18nApplication.getUIString("uploadFileErrDlgTitle"),
				   i18nApplication.getUIString("uploadCantReadFileErrLine1"),
				   local_file_name,
				   i18nApplication.getUIString("uploadCantReadFileErrLine2") );
		dlg.becomeVisible();
		if (WebPubView.pluginLoaded()) {
		    // remove the temporary local file
		    mainView().localFileCache.removeLocalFile(local_file_name);
		}
		return;
	    }

	    if ( local_file.isDirectory() ) {
		local_file_is_dir = true;
		// Directory uploads are refused under Navigator, so only single files can be sent there.
		if (WebPubView.browserIsNavigator()) {
		    ErrorDlg dlg;
		    dlg = new ErrorDlg(mainView(),
				       i18nApplication.getUIString("uploadDir30ErrDlgTitle"),
				       i18nApplication.getUIString("uploadDir30WarningLine1"),
				       i18nApplication.getUIString("uploadDir30WarningLine2"),
				       i18nApplication.getUIString("uploadDir30WarningLine3") );
		    dlg.becomeVisible();
		    return;
		}
	    }

	} catch (SecurityException e) {

	    ErrorDlg dlg;
	    // Under Navigator the second line of the message is the one written for the plugin case.
	    if (WebPubView.browserIsNavigator()) {
		dlg =  new ErrorDlg(mainView(),
				    i18nApplication.getUIString("uploadFileErrDlgTitle"),
				    i18nApplication.getUIString("uploadSecurityExLine1"),
				    local_file_name,
				    i18nApplication.getUIString("uploadSecurityExLine2ForPlugin"));
		dlg.becomeVisible();
	    } else {
		dlg =  new ErrorDlg(mainView(),
				    i18nApplication.getUIString("uploadFileErrDlgTitle"),
				    i18nApplication.getUIString("uploadSecurityExLine1"),
				    local_file_name,
				    i18nApplication.getUIString("uploadSecurityExLine2"));
		dlg.becomeVisible();
	    }

	    return;
	}

	// Automatically add a filename at the end of the server_URL_string
	// if the user did not, possibly guessing from the one we're sending

	if (!local_file_is_dir && server_URL_string.endsWith("/")) {

	    // strip off directory parts from the filename right here

	    String local_basename = local_file_name;
	    int last_slash_index = local_file_name.lastIndexOf(File.separatorChar);
	    if (last_slash_index != -1)
		local_basename = local_file_name.substring(last_slash_index+1);
	    server_URL_string = server_URL_string + local_basename;
	}
	else
	    // add a trailing slash in case upload is a dir
	    if (local_file_is_dir && !server_URL_string.endsWith("/"))
		server_URL_string = server_URL_string + "/"; 

	// modify slash if this is a dir, and server_URL_string is a server dir

	if ( local_file_is_dir && top_level_call ) {

	    // put the topmost dir string on the end of a dir in the case of a checkin
	    String last_local_dir = lastLocalDirNameOf( local_file_name );
	    server_URL_string = server_URL_string + last_local_dir + "/";
	}
	
	int files_uploaded = 0;
	if ( !local_file_is_dir ) {

	    // it's a file, so just upload it
	    int match_state_to_pass_on = server_match_state;
	    String match_owner_to_pass_on = server_match_owner;

	    if (top_level_call) {

		single_file = true;

		// single file: we didn't come down from a directory loop so do an INDEX
		// of that dir to find out if the file will overwrite anything

		mainView().uploadDoneDlg.hideNoMoreButton();

		String server_dir_URL_string = dirString(server_URL_string);
		URL server_dir_url = null;
		try {
		    server_dir_url = new URL(server_dir_URL_string);
		} catch (MalformedURLException e) {
		    WebPubView.debugPrint(0, "Unexpected MalformedURLException from: " + server_dir_URL_string);
		    return;
		}
		
		WebPubView.debugPrint(2, " Upload getting INDEX of " + server_dir_url);
		WebPubView.debugPrint(2, "  to check for single file overwrite: " + local_file_name);

		// The server directory URL must begin with the exact text of the base URL, because that
		// many leading characters are cut off to form the index path.
		String fake_index_path = server_dir_URL_string.substring(mainView().baseURL().toString().length());
		ParsedIndexResponse resp = mainView().paneHandler.getOptionalDirOf(server_dir_url, fake_index_path);
		
		String this_name = fileString(server_URL_string);
		int match_index = -1;
		boolean found_match = false;
		// If there is no match, match_index ends equal to numObjs(), so it is read only when
		// found_match is true.
		for (match_index = 0; match_index < resp.numObjs(); match_index++) {
		    if (this_name.compareTo( resp.getName(match_index) ) == 0) {
			found_match = true;
			break;
		    }
		}
		if (found_match) {
		    match_state_to_pass_on = resp.getState(match_index);
		    match_owner_to_pass_on = resp.getOwner(match_index);
		}
	    }

	    performFileUpload( local_file, local_file_name, server_URL_string,
			       match_state_to_pass_on, match_owner_to_pass_on, single_file);
	    files_uploaded++;

	}
	else if ( local_file_is_dir && do_dirs ) {

	    // non-tail dir: upload it

	    numDirsUploaded++;

	    String files[] = local_file.list();		// Get files under local_file named local_file_name
	    URL server_url = null;
	    try {
		server_url = new URL(server_URL_string);
	    } catch (MalformedURLException e) {
		WebPubView.debugPrint(0, "Unexpected MalformedURLException from: " + server_URL_string);
		return;
	    }

	    // make sure the server folder exists before its files are saved into it
	    if (WebPubView.mkdirDlg == null) {
		WebPubView.mkdirDlg = new MkdirDlg();
		WebPubView.mkdirDlg.setBaseURL(mainView().baseURL());
		WebPubView.mkdirDlg.init(mainView(), server_url);
	    }
	    WebPubView.mkdirDlg.performSilentMkdir(server_URL_string);
	    
	    WebPubView.debugPrint(2, " Upload getting INDEX of " + server_url);
	    WebPubView.debugPrint(2, "  corresponding to local_file: " + local_file_name);

	    String fake_index_path = server_URL_string.substring(mainView().baseURL().toString().length());
	    ParsedIndexResponse resp = mainView().paneHandler.getOptionalDirOf(server_url, fake_index_path);

	    // fix up local_file_name here for concatenation 

	    if (!local_file_name.endsWith(File.separator))
		local_file_name = local_file_name + File.separatorChar;

	    int i = 0;
	    // The loop has no bound test and ends only when files[i] runs past the end of the array
	    // and throws ArrayIndexOutOfBoundsException. An empty directory uploads nothing but still
	    // counts in numDirsUploaded.
	    while( true ) {		// loop exit is caught by ArrayIndexOutOfBoundsException

		try {

		    // forall tail files in this dir, update or upload them

		    String this_name = files[i];
		    String this_local_name = local_file_name + this_name;
		    String this_server_URL = server_URL_string + this_name;

		    // Find whether this_name is on the server

		    boolean found_match = false;
		    int match_index;
		    int server_file_state = -1;
		    String server_file_owner = "";

		    for (match_index = 0; match_index < resp.numObjs(); match_index++) {
			if (this_name.compareTo( resp.getName(match_index) ) == 0) {
			    found_match = true;
			    break;
			}
		    }

		    if (found_match) {
			server_file_state = resp.getState(match_index);
			server_file_owner = resp.getOwner(match_index);
		    }
		    
		    // The toggle is read for each child. The top-level directory is always walked because
		    // onOK passes do_dirs true, but its subdirectories are walked only when the checkbox
		    // is on. Files are uploaded whatever do_dirs says, and a skipped subdirectory is
		    // neither counted nor reported as an error.
		    boolean do_subdirs = subdirsAlsoToggle.state();

		    performUpload(this_local_name, this_server_URL,
				  do_subdirs, server_file_state, server_file_owner, false);
		    files_uploaded++;
		    i++;

		} catch (ArrayIndexOutOfBoundsException e) { 
		    break;
		}
	    }
	}
    }


    // Given a local file and a server URL to upload to and some versioning info, do it

    private void performFileUpload(	File local_file, String local_file_name,
					String server_URL_string, int server_match_state,
					String server_match_owner, boolean single_file) {
    
	boolean err = false;
	int err_code = -1;

	WebPubView.debugPrint( 2,
	    "entering performFileUpload( " + local_file_name + ", " + server_URL_string + " )" );

	boolean ckin_also_state = checkinAlsoToggle.state();
	// The checkbox only sets the starting value. Below, a file whose server state has the
	// versioned bit is always checked in with version control, even when the box is off.
	boolean use_version_ctl = ckin_also_state;
	boolean new_checkin = false;

	// Use the state found on the server to see if the object exists
	// and is locked or versioned

	if (server_match_state == -1) {
	    // it doesn't exist yet
	    WebPubView.debugPrint(2, " This file not found to exist on server already");
	    new_checkin = true;
	}
	else {
	    // it already exists on the server (whether or not checked in)

	    WebPubView.debugPrint(2, " Uploading over existing file:");
	    WebPubView.debugPrint(2, "   Requesting checkin-also " + ckin_also_state);
	    WebPubView.debugPrint(2, "   State/owner of existing file: " + server_match_state
				  + "/" + server_match_owner);

	    // Do different things based on whether it's locked and who owns it
	    // and who the current user is.  IS LOCKED?

	    if ( WebPubView.userName() != null && 
		 (server_match_state & ListItemImage.LOCKED_FILE_BIT) != 0 &&
		 server_match_owner.length() > 0 &&
		 server_match_owner.compareTo( WebPubView.userName() ) != 0 )
	    {
		// it's locked by someone else
		ErrorDlg dlg =
		    new ErrorDlg(mainView(),
				 i18nApplication.getUIString("uploadFileErrDlgTitle"),
				 i18nApplication.getUIString("uploadLockErrorDlgLine1"),
				 server_URL_string,
				 i18nApplication.getUIString("uploadLockErrorDlgLine2Head")
				 + server_match_owner);
		dlg.becomeVisible();
		numErrors++;
		return;

	    } else if (
		( WebPubView.userName() == null || WebPubView.userName().length() == 0 ) &&
		(server_match_state & ListItemImage.LOCKED_FILE_BIT) != 0 &&
		server_match_owner.length() > 0 )
	    {
		// no one is logged in, but it's locked
		ErrorDlg dlg =
		    new ErrorDlg(mainView(),
				 i18nApplication.getUIString("uploadFileErrDlgTitle"),
				 i18nApplication.getUIString("uploadLockErrorDlgLine1"),
				 server_URL_string,
				 i18nApplication.getUIString("uploadLockErrorDlgLine2Head")
				 + server_match_owner);
		dlg.becomeVisible();
		numErrors++;
		return;

	    }

	    // IS VERSIONED?
	    
	    // File is already versioned if it has these bits set.
	    // Force the checkin to be done with version-ctl.

	    if ((server_match_state & ListItemImage.VERSIONED_FILE_BIT) != 0)
		use_version_ctl = true;
	    
	    
	}
	
	// Set up WPVersionInfo object for doing HTTP posts

	WPVersionInfo info;

	// Both new and existing files are checked in against "head". Only the checkin comment text
	// differs.
	if (use_version_ctl) {

	    Date today = new Date();	// Make today's date

	    // The comment always shows the local path with forward slashes, whatever the platform
	    // separator.
	    String comment_file_name = local_file_name.replace(File.separatorChar, '/');

	    if (! new_checkin) {
		
		// Make a checkin comment based on the new vs. existing stuff

		String checkin_comment =
		    i18nApplication.getUIString("uploadCommentExistingFilePart1")
		    + WebPubView.userName()
		    + i18nApplication.getUIString("uploadCommentExistingFilePart2")
		    + comment_file_name
		    + i18nApplication.getUIString("uploadCommentExistingFilePart3")
		    + today.toLocaleString();

		info = new WPVersionInfo("head", null, 
					 null,
					 checkin_comment);
		
	    }
	    else {

		// checkin comment indicates that the file was just put under
		// version control
		
		String checkin_comment =
		    i18nApplication.getUIString("uploadCommentNewFilePart1")
		    + WebPubView.userName()
		    + i18nApplication.getUIString("uploadCommentNewFilePart2")
		    + comment_file_name
		    + i18nApplication.getUIString("uploadCommentNewFilePart3")
		    + today.toLocaleString();
		
		info = new WPVersionInfo("head", null, null, checkin_comment);
		
	    }
	} else {
	    
	    // With all fields null, no version information goes with the save.
	    info = new WPVersionInfo(null, null, null, null);
	}

	WebPubComponent obj;

	try {

	    URL file_URL = new URL(server_URL_string);

	    if (use_version_ctl) {
		mainView().showStatus( i18nApplication.getUIString("uploadStartingStatusLineHead")
				       + server_URL_string );
		WebPubView.debugPrint(1, "Saving (with version info) "
		    + local_file_name + " to " + server_URL_string);
		WebPubView.debugPrint(1, " version info: "
		    + info.getVersion() + ", " + info.getLabel()
		    + ", " + info.getLock() + ", \"" + info.getComments() + "\"");
		if (WebPubView.authCode() == null) {
		    WebPubView.debugPrint(2, " authcode: none");
		} else {
		    WebPubView.debugPrint(2, " authcode: present");
		}
		obj = new WebPubComponent(file_URL, WebPubView.authCode(), info);
	    } else {
		mainView().showStatus( i18nApplication.getUIString("uploadStartingStatusLineHead")
				       + server_URL_string );
		WebPubView.debugPrint(1, "Saving (no version info) "
		    + local_file_name + " to " + server_URL_string);
		if (WebPubView.authCode() == null) {
		    WebPubView.debugPrint(2, " authcode: none");
		} else {
		    WebPubView.debugPrint(2, " authcode: present");
		}
		obj = new WebPubComponent(file_URL, WebPubView.authCode());
	    }
	    
	    // Execute the post

	    WPStatus resp = obj.save(local_file);

	    // Try again in case of authentication:

	    if (resp.getStatusCode () == 401) {
		if (askForUserAuth()) {
		    // user entered password
		    if (use_version_ctl) {
			obj = new WebPubComponent(file_URL, WebPubView.authCode(), info);
		    } else {
			obj = new WebPubComponent(file_URL, WebPubView.authCode());
		    }
		    WebPubView.debugPrint(1, "Saving (retry) " + local_file_name + " to " + server_URL_string);
		    if (WebPubView.authCode() == null) WebPubView.debugPrint(2, " authcode: none");
		    else WebPubView.debugPrint(2, " authcode: present");
		    resp = obj.save(local_file);
		} else {
		    // user canceled; just return
		    mainView().stopWaitCursor();
		    if (WebPubView.userName() == null || WebPubView.userName().length() == 0) {
			mainView().showStatus( i18nApplication.getUIString("userNameWasBlankStatus") );
		    } else {
			mainView().showStatus("");
		    }
		    return;
		}
	    }
	
	    // Execute error handling on errors

	    if ( resp.getStatusCode() == 200 || resp.getStatusCode() == 201 ) {

		numFilesUploaded++;

		// If lock button also set, lock the file now

		if (lockButton.state()) {
		    // The lock is sent on the same component after a successful save. If the lock fails, a
		    // dialog is shown, but the file stays counted as uploaded.
		    WPStatus resp2 = obj.lock();
		    if ( resp2.getStatusCode() != 200 && resp2.getStatusCode() != 201 ) {
			ErrorDlg dlg = new ErrorDlg(mainView(),
						    i18nApplication.getUIString("uploadDlgTitle"),
						    i18nApplication.getUIString("lockErrorDlgLine1"),
						    server_URL_string,
						    ErrorDlg.stringFromReturnCode(resp2.getStatusCode()) );
			dlg.becomeVisible();
		    }
		}

		// show a nice success message	
		int state = 0;
		if (use_version_ctl) {
		    // Set the in-version-control flag on the panel heading for this file
		    state |= ListItemImage.VERSIONED_FILE_BIT;
		    mainView().showStatus( i18nApplication.getUIString("uploadCompleteStatusLine") );
		} else {
		    // never set in-version-ctl state bit, nor locked bit on non-versioned files
		    mainView().showStatus( i18nApplication.getUIString("uploadNvCompleteStatusLine") );
		}

		Long file_size = new Long( local_file.length() );
		Date date = new Date();
		String date_str = date.toLocaleString();

		// Update the row of the panel with the uploaded file;  it'll
		// either have changed its version state or not, which happens
		// automatically when addFileItem is called anyway
		
		mainView().paneHandler.addFileItem(file_URL, file_size.toString(),
						   date_str, use_version_ctl, false,
						   !lockButton.state(),
						   WebPubView.userName(), "");
		// update the whole window as well	
		mainView().refresh();

		// ask whether to show properties of a newly checked-in file
		
		if (new_checkin && ! mainView().uploadDoneDlg.dontAskAgain() ) {
		    mainView().uploadDoneDlg.setFileToUpload(server_URL_string);
		    mainView().uploadDoneDlg.becomeVisible();
		
		    if (mainView().uploadDoneDlg.okPressed()) {
			// go to the the propforms page on the server
						
			String props_url_str = server_URL_string + "?properties";
			
			WebPubView.debugPrint(1, "Going to form properties URL from: " + props_url_str);
			try {
			    URL properties_URL = new URL(props_url_str);			    
			    WebPubView.debugPrint(1, "Calling showDocument() on " + properties_URL.toString());
			    mainView().showDocument(properties_URL, "user");
			} catch (MalformedURLException e) {
			    WebPubView.debugPrint(1, "Unexpected MalformedURLException from props_url_str: '"
						  + props_url_str + "'");
			}
			
		    }
		}

	    } else if (resp.getStatusCode () >= 301 && resp.getStatusCode () <= 303 ) {
		mainView().showDocument (resp.getNewURL(), "user");
	    } else {
		numErrors++;
		err_code = resp.getStatusCode();
		if ( err_code != 200 && err_code != 201 ) {
		    WebPubView.debugPrint(1, "Error:"
					  + ErrorDlg.stringFromReturnCode(resp.getStatusCode())
					  + " attempting to checkin '"
					  + local_file_name
					  + "' to '" + server_URL_string + "'");
		    err = true;
		}
	    }

	} catch (MalformedURLException e) {
	    WebPubView.debugPrint(1, "*MalformedURLException from server filename: '"
				  + server_URL_string + "'");
	    err = true;
	    err_code = ErrorDlg.MalformedURLCode;
	}
	
	if (err) {
	    ErrorDlg dlg =
		new ErrorDlg( mainView(),
			      i18nApplication.getUIString("uploadDlgTitle"),
			      i18nApplication.getUIString("uploadErrorDlgLine1"),
			      local_file_name + " -->" + server_URL_string,
			      ErrorDlg.stringFromReturnCode(err_code) );
	    dlg.becomeVisible();
	}

    }   // end of performFileUpload()

    // Based on the command outputs from this dialog, do what the
    // user wants:  Open a local file chooser

    public void performCommand(String command, Object arg) {

	if (command.equals("browseLocalFiles")) {
	    try {

		FileChooser localChooser = new FileChooser(rootView(), "Publish File", 0 );
		String starting_path = localFileField.stringValue();
		WebPubView.debugPrint(2, "Starting path for FileChooser: " + starting_path);
		localChooser.setDirectory( starting_path );
		localChooser.setFile("*.*");
		localChooser.showModally();

		// The path is built before the null checks but used only when both directory and file are
		// non-null, that is, when the chooser was not canceled.
		String localFilePath = localChooser.directory() + localChooser.file();
		if ((localChooser.directory() != null) && (localChooser.file() != null))
		    localFileField.setStringValue(localFilePath);

		// tack on the file to the end of the upload field if user
		// reselected a file after a trailing slash and dialog was
		// not just canceled
                if ( fileURLField.urlStringValue().endsWith("/") &&
		     (localChooser.directory() != null) && (localChooser.file() != null) ) {
		    String full_URL = fileURLField.urlStringValue() + localChooser.file();
		    fileURLField.setStringValue(full_URL);
		}

		contentView().draw();

	    } catch(AWTError e) {
		System.out.println("File browse is not implemented yet!");
	    }

	} else {
	    super.performCommand(command, arg);
	}
    }

    // Return the final directory component of a local directory path,
    // ignoring a trailing separator

    private String lastLocalDirNameOf( String local_path ) {
	String last_dir_string = local_path;
	String sep_string = "";
	sep_string = sep_string + File.separatorChar;
	if (local_path.endsWith(sep_string)) {
	    last_dir_string = local_path.substring(0, local_path.length() - 1);
	}
	int dir_end_index = last_dir_string.lastIndexOf(File.separatorChar);
	if (dir_end_index != -1) {
	    last_dir_string = last_dir_string.substring(dir_end_index + 1);
	}
	return last_dir_string;
    }


}
