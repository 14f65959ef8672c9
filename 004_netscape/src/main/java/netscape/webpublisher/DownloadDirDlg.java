/*
 * Lets the user pick a remote directory and a local destination, then downloads the remote
 * directory into a new local subdirectory named after it, recursing into subdirectories when the
 * checkbox is set. onOK resets the static counters, hides the dialog and calls doDirDownload.
 * doDirDownload reads each server listing, hands each file to performDownload and calls itself for
 * each subdirectory. performDownload creates local folders, checks write access, downloads,
 * retries once after a 401 and can lock the file. The counters gathered across the whole walk feed
 * the summary dialog that onOK shows at the end.
 */
package netscape.webpublisher;

import java.awt.AWTError;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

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
 * This class is a dialog window that displays a dialog
 * for downloading directories.
 *
 * @see DialogWindow
 */


public class 
DownloadDirDlg extends DialogWindow implements Target 
{
    DlgTextField headingField;
    DlgTextField headingField2;
    /**
     * Local destination directory typed by the user; becomeVisible refills it with the main view's
     * default local directory each time the dialog is shown.
     */
    DlgEditField localFileField;
    /**
     * Remote directory, shown relative to the base URL; urlStringValue() rebuilds the full URL
     * that onOK hands to the recursive walk.
     */
    DlgEditURLField fileURLField;
    Button  includeSubdirsButton;
    Button  browseButton;
    Button  readOnlyButton;
    Button  forEditButton;
    String  localFilePath;
    String fileCheckinURL;
    String fileCheckinVersion;

    final int contentWidth    = 400;
    /**
     * Room for three edit-field rows plus 15, 5 and 10 pixels of spacing; with an edit-field
     * height of 20 this gives 60 + 30 = 90.
     */
    final int contentHeight   = 3 * editFieldHeight + 15 + 5 + 10;

    // static fields keep track of results during recursive downloads:

    static int numFilesDownloaded;
    /**
     * These counters are static, so every instance and every recursion level adds to the same
     * totals until onOK resets them.
     */
    static int numDirsDownloaded;
    static int numErrors;


/* ------------------------ Constructor Methods ------------------------- */

	DownloadDirDlg(WebPubView main_view, URL selected_file_URL,
					URL baseURL)

	{
		super.init(main_view);
		// The base URL must be set here, because addBaseURL and fileURLField.setBaseString later
		// read it through baseURL().
		setBaseURL(baseURL);
		prepareForContentSize(contentWidth, contentHeight);
		setTitle(i18nApplication.getUIString("downloadDirDlgTitle"));
		((TitleFitButton) okButton).setTitle(i18nApplication.getUIString("downloadDirOkButtonTitle"));
		setResizable(false);
		addBaseURL(contentWidth, contentHeight);

		// figure out the lengths of the text fields "headingField" and "headingField2"
		// so that we know where to place the EditField...

        FontMetrics metrics = plainFont().fontMetrics();
		int label1_width = metrics.stringWidth(i18nApplication.getUIString("downloadDirLabel"));
		int label2_width = metrics.stringWidth(i18nApplication.getUIString("downloadDirToLabel"));
		// Both labels are measured and the wider width is used for each one, so the two edit
		// fields start in the same column.
		int label_width = Math.max(label1_width, label2_width);

        // specify label for the directory to be Downloaded
        headingField = new DlgTextField(13, 13, label_width);
		headingField.setStringValue(i18nApplication.getUIString("downloadDirLabel"));
		contentView().addSubview(headingField);

		// specify the full URL for directory to be Downloaded

		String publish_URL = dirString(selected_file_URL);

		// x is the label width plus the 13-pixel margin and a 5-pixel gap, and the width fills the
		// rest; with label_width 80 the field sits at x 98 and is 400 - 80 - 26 - 5 = 289 wide.
		fileURLField = new DlgEditURLField(headingField.width() + 13 + 5, 
			headingField.bounds.y, contentWidth - label_width - 2*13 - 5);
		// The base string must be set before setStringValue, which does nothing while the base is
		// null; with the base set, the selected URL is shown without its base prefix.
		fileURLField.setBaseString(baseURL().toString());
		fileURLField.setStringValue(publish_URL);
		contentView().addSubview(fileURLField);

		String include_subdirs_label = i18nApplication.getUIString("downloadDirSubdirsLabel");
		// The check button goes on the second row and is 20 pixels wider than its text; it starts
		// checked, so subdirectories are included unless the user clears it.
		includeSubdirsButton = Button.createCheckButton(13, editFieldHeight + 13 + 5, 
				metrics.stringWidth(include_subdirs_label) + 20, editFieldHeight);
        includeSubdirsButton.setTitle(include_subdirs_label);
        includeSubdirsButton.setState(true);
        contentView().addSubview(includeSubdirsButton);

        // label setup
        headingField2 = new DlgTextField(13, 2*editFieldHeight + 26, label_width);
        headingField2.setStringValue(i18nApplication.getUIString("downloadDirToLabel"));
        contentView().addSubview(headingField2);

		String browse_button_title = i18nApplication.getUIString("browseFilesButtonLabel");
		metrics.stringWidth(browse_button_title);

        // local filename text entry field
        localFileField = new DlgEditField(fileURLField.bounds.x, headingField2.bounds.y,
             		fileURLField.width());
        // Cleared here only; becomeVisible puts in the real default directory.
        localFileField.setStringValue("");
        contentView().addSubview(localFileField);


      // put in a "ForEdit" option:

      String foredit_button_title = i18nApplication.getUIString("downloadForEditLabel");
      int foredit_button_width = metrics.stringWidth(foredit_button_title) + 16 + 8; // text + image + buffer
      // Placed under the "to" label, one field height plus 10 pixels lower, in the left column.
      forEditButton = Button.createCheckButton(headingField2.bounds.x, 
        (headingField2.bounds.y + editFieldHeight + 10), foredit_button_width, editFieldHeight);
      forEditButton.setFont(plainFont());
      forEditButton.setTitle(foredit_button_title);
      // This dialog does not handle "_IGNORE" itself, so performCommand passes it on to the
      // superclass.
      forEditButton.setCommand("_IGNORE");
      forEditButton.setTarget(this);
      contentView().addSubview(forEditButton);
  

        setUpdatedURLField(fileURLField);

		// Keyboard focus starts in the local directory field.
		setFocusField(localFileField);

		// Tab goes from the local field to the URL field, and Tab from the URL field stays there;
		// Backtab from either returns to the local field, so Tab moves only between these two
		// fields. Return typed in the URL field clicks OK.
		localFileField.setTabField(fileURLField);
		localFileField.setBacktabField(localFileField);

		fileURLField.setBacktabField(localFileField);
		fileURLField.setTabField(fileURLField);

        ((DlgEditField) fileURLField).setButtonToClick(okButton);
	}


	public void becomeVisible() 
    {
        // Runs before super.becomeVisible so the field already holds the default when the dialog
        // appears; any earlier entry is replaced.
        localFileField.setStringValue(mainView().defaultLocalDir);
 		super.becomeVisible();
    }

/* ------------------------ Instance Methods ----------------------------- */

	/**
	 * Action taken when the Ok button is hit for this dialog window.
	 */

	protected void onOK(Object arg) {
		mainView().showStatus(i18nApplication.getUIString("downloadDirStartingStatusLine"));
		// The wait cursor stays on during the whole synchronous walk and is stopped after
		// doDirDownload returns.
		mainView().startWaitCursor();

        String start_URL_string = fileURLField.urlStringValue();
        String local_dir_name = localFileField.stringValue();
		boolean lock = forEditButton.state();

		// A trailing separator is added so the remote directory name can be appended as a child
		// folder.
		if (!local_dir_name.endsWith(File.separator))
			local_dir_name += File.separator;

		                        // get remote last dir name...

        String last_dir_name = DialogWindow.fileOrLastDirString(start_URL_string);

                                // ...and take its trailing '/' off for the local name:
        last_dir_name = last_dir_name.substring(0, last_dir_name.length() - 1);
        // With a start URL ending in "docs/", the helper gives "docs/", the slash is cut to
        // "docs", and a local "C:\tmp\" becomes "C:\tmp\docs\".
        local_dir_name = local_dir_name + last_dir_name + File.separator;

		// keep track of what happens in the recursive function:
		numFilesDownloaded = 0;
		// The counters are static and keep the previous run's totals, so they must be zeroed
		// before the walk starts.
		numDirsDownloaded = 0;
		numErrors = 0;

		// The dialog is hidden before the walk, so any error dialogs from performDownload appear
		// without it.
		hide();

        // Runs on this thread and returns only after the whole tree, including subdirectories when
        // checked, has been handled.
        doDirDownload(start_URL_string, local_dir_name, lock);

		mainView().showStatus(i18nApplication.getUIString("downloadDirCompleteStatusLineHead"));
		mainView().stopWaitCursor();

		// report no directories if no files were downloaded
		if (numFilesDownloaded == 0)
			numDirsDownloaded = 0;


		// show a summary dialog when done

		String download_done_title = i18nApplication.getUIString("downloadDirDoneInfoTitle");
		String download_done_msg1 = i18nApplication.getUIString("downloadDirDoneNumDirsHead") + numDirsDownloaded;
		String download_done_msg2 = i18nApplication.getUIString("downloadDirDoneNumFilesHead") + numFilesDownloaded;
		String download_done_msg3 = i18nApplication.getUIString("downloadDirDoneNumErrsHead") + numErrors;

		// With zero errors, the error-count line is replaced by a no-errors message.
		if (numErrors == 0)
			download_done_msg3 = i18nApplication.getUIString("downloadDirDoneNoErrs");

		// Summary dialog listing directories, files and errors for the whole walk.
		InfoDlg done_dlg = new InfoDlg();
		done_dlg.init(mainView(), download_done_title, download_done_msg1, download_done_msg2, download_done_msg3);
		done_dlg.becomeVisible();
	}


	/**
	 * Both paths must end in a separator, "/" for the URL and File.separator for the local path,
	 * because entry names are appended to them directly. Files are handled in one pass and
	 * subdirectories in a second pass.
	 */
	private void doDirDownload(String start_URL_string,
		String local_dir_name, boolean lock) 
	{
		URL					dir_url = null;
									  
		try {
			// A malformed URL ends this level without counting a directory or an error.
			dir_url = new URL(start_URL_string);
		} catch (MalformedURLException e) 
		{
			WebPubView.debugPrint(0, 
				"Got MalformedURLException from dir URL string: " + start_URL_string);
			return;
		}

		String fake_index_path = start_URL_string.substring(
									mainView().baseURL().toString().length());

		ParsedIndexResponse resp = mainView().paneHandler.getDirOf(dir_url, 
													fake_index_path);

		// Each listed directory is counted, even an empty one; onOK zeroes this count if no file
		// was downloaded.
		numDirsDownloaded++;

        WebPubView.debugPrint(2,
			"Download Dir operation going to loop over " + resp.numObjs() + " files...");

		// loop over the files in the directory and download each:

		for (int i=0; i<resp.numObjs(); i++) 
		{

			// call performDownload() for single files:

			if (!resp.isDir(i) ) 
			{
				// Names that are not a single plain path component are skipped and each one is
				// counted as an error.
				if (!isPlainEntryName(resp.getName(i)))
				{
					WebPubView.debugPrint(1,
						"Skipping directory entry with invalid name: " + resp.getName(i));
					numErrors++;
					continue;
				}

				// For example, ".../docs/" plus "a.txt" is downloaded to "C:\tmp\docs\a.txt".
				String from_name = start_URL_string + resp.getName(i);
				String to_name = local_dir_name + resp.getName(i);

		        WebPubView.debugPrint(2,
					"WebPubView.downloadDlg.performDownload( " + from_name + ", " + to_name + " )");

				// lock only files that are not already checked out (state bit 0x10)
				boolean needs_lock = false;
				// Files whose state already carries the locked bit are downloaded without a new
				// lock request.
				if(lock && ((resp.getState(i) & ListItemImage.LOCKED_FILE_BIT) == 0))
				    needs_lock = true;
					
				boolean did_ok = performDownload(from_name, to_name, needs_lock);

				// Every attempted file is counted, failed or not; three files with one failure
				// report 3 files and 1 error.
				numFilesDownloaded++;

				if (did_ok == false) 
					numErrors++;						
			}
		}

		// do subDirs if checkbox is checked

		if (includeSubdirsButton.state() == true) 
		{
			// Subdirectories are handled only after every file at this level is done.
			for (int i=0; i<resp.numObjs(); i++) 
			{

				// call recursive method:

				if (resp.isDir(i) ) 
				{
					if (!isPlainEntryName(resp.getName(i)))
					{
						WebPubView.debugPrint(1,
							"Skipping directory entry with invalid name: " + resp.getName(i));
						numErrors++;
						continue;
					}

					// The trailing "/" and separator keep the precondition for the recursive call,
					// which uses the same lock flag and shared counters.
					String full_url_for_subdir = start_URL_string + resp.getName(i) + "/";
					
					String full_dir_local_name = local_dir_name + resp.getName(i) + File.separator;
					doDirDownload(full_url_for_subdir, full_dir_local_name, lock);
				}
			}
		}
	}

	/**
	 * Returns true if a directory listing entry name is a single path
	 * component that stays within the directory it is listed in.
	 */

	private static boolean isPlainEntryName(String name)
	{
		// Rejects null, empty, "." and "..", and any name holding "/", "\" or the platform
		// separator; "notes.txt" passes, while "a/b" and ".." fail.
		return name != null && name.length() > 0
			&& !name.equals(".") && !name.equals("..")
			&& name.indexOf('/') < 0 && name.indexOf('\\') < 0
			&& name.indexOf(File.separatorChar) < 0;
	}

	/**
	 * Take the appropriate action for an abstract  command.
	 * @param command String representing an abstract command.
	 */

	public void performCommand(String command, Object arg) {
		// Only "browseLocalFiles" is handled here; every other command goes to the superclass.
		if (command.equals("browseLocalFiles")) {
			try {
				FileChooser localChooser =
				new FileChooser(
					rootView(), "Publish File", 1);
					String starting_path = localFileField.stringValue();
					WebPubView.debugPrint(2,
						"Starting path for FileChooser: " + starting_path);
				 	// The chooser opens at the directory now in the local field; a placeholder
				 	// file name is set before it is shown modally.
				 	localChooser.setDirectory(starting_path);
				 	localChooser.setFile("ignored_but_needed");
					localChooser.showModally();

				// Only the chosen directory is kept; the file part is ignored.
				String localFilePath = localChooser.directory();

				// What this means is, the user DID NOT hit Cancel
				if(localChooser.directory() != null && localChooser.file() != null) {
					// The field is updated only when both directory and file are non-null, which
					// is how a Cancel is detected.
					localFileField.setStringValue(localFilePath);
				}
				contentView().draw();
			}
			catch (java.awt.AWTError e) {
				// If the chooser raises AWTError, a message is printed and the field stays
				// unchanged.
				System.out.println("File Browser is not implemented yet!");
			}
		}
		else
			super.performCommand(command, arg);
	}

/* -------------------- performDownload METHOD -------------------- */


	private boolean performDownload(String server_URL_string, String local_file_name, boolean lock) {

        // Under Communicator, file read and write privileges are requested first; if they are
        // refused, the exception is printed and the method goes on.
        if ((WebPubView.browserIsCommunicator()) ) {
			try {
				PrivilegeManager.enablePrivilege("UniversalFileRead");
				PrivilegeManager.enablePrivilege("UniversalFileWrite");
			} catch (ForbiddenTargetException e) {
				System.out.println("Caught ForbiddenTargetException!");
				System.out.println("Unable to enablePrivilege() -- must be running in Applet Viewer!");
			}
		}

		// use the platform separatorChar in explicit file paths

		local_file_name = local_file_name.replace('/', File.separatorChar);

		boolean err=false;
		// err_code stays -1 until a failing status code or the malformed-URL code is stored.
		int err_code=-1;

	   	File local_file = null;

		// With the plugin loaded, the File comes from the local file cache; otherwise it is built
		// directly from the path.
		if (WebPubView.pluginLoaded()) {
			local_file = mainView().localFileCache.getLocalFile(local_file_name);
		}
		else {
			local_file = new File(local_file_name);
		}

		mainView().showStatus(i18nApplication.getUIString("downloadStartingStatusLineHead") + server_URL_string);

		// make directory for file if it isn't there already:

		if (local_file_name.lastIndexOf(File.separator) != -1) {
			try {
				int indx = local_file_name.lastIndexOf(File.separator);
				// Everything before the last separator, so "C:\tmp\docs\a.txt" yields
				// "C:\tmp\docs"; a path like "/a.txt" yields "" and no folder is created.
				String local_file_dir = local_file_name.substring(0, indx);

				if (local_file_dir.length() > 0) 
				{
					File sandbox_dir = null;

					if (WebPubView.pluginLoaded()) {
						sandbox_dir = mainView().localFileCache.getLocalFile(local_file_dir);
					}
					else {
						sandbox_dir = new File(local_file_dir);
					}

					if (!sandbox_dir.exists()) {
						WebPubView.debugPrint(2,
							"calling mkdirs(): " + local_file_dir);
						// mkdirs also creates missing parent folders; on failure an error dialog
						// is shown and false makes the caller count an error.
						if (sandbox_dir.mkdirs() == false)
						{
							ErrorDlg dlg = new ErrorDlg(mainView(), 
											i18nApplication.getUIString("downloadDlgTitle"),
											i18nApplication.getUIString("downloadCantMakeLocalDirLine1"), 
											local_file_name,
											i18nApplication.getUIString("downloadCantMakeLocalDirLine2"));
							dlg.becomeVisible();
							return false;
						}
					}
				}
			} catch (SecurityException e) 
			{
                // Under Navigator a refused security prompt is only logged; other browsers show an
                // error dialog. Both cases return false.
                if (WebPubView.browserIsNavigator()) 
				{
                    WebPubView.debugPrint(1,
                                "SecurityException from DownloadDlg.java ('No way' pressed)");
				}
                else 
				{
                    ErrorDlg dlg = new ErrorDlg(mainView(), 
										i18nApplication.getUIString("downloadDlgTitle"),
										i18nApplication.getUIString("downloadSecurityExLine1"), 
										local_file_name,
										i18nApplication.getUIString("downloadSecurityExLine2"));
				    dlg.becomeVisible();
                }
				return false;
			}
		}
		else {
			// a local path containing a directory is required
			ErrorDlg dlg = new ErrorDlg(mainView(),
								i18nApplication.getUIString("downloadDlgTitle"),
								i18nApplication.getUIString("downloadNeedLocalPathLine1"),
								local_file_name,
								i18nApplication.getUIString("downloadNeedLocalPathLine2"));
			dlg.becomeVisible();
			// A path without any separator is rejected before any network call.
			return false;
		}

		// now begin download process

		try {
			// A malformed URL jumps to the catch at the end, which reports
			// ErrorDlg.MalformedURLCode.
			URL file_URL = new URL(server_URL_string);
			mainView().showStatus(i18nApplication.getUIString("downloadStartingStatusLineHead") + server_URL_string);
    		WebPubView.debugPrint(1,
				"Calling download() for " +
				server_URL_string + " to " + local_file_name);

			// Only whether an auth code exists is logged, not its value.
			if (WebPubView.authCode() == null) {
				WebPubView.debugPrint(2, " authcode: none");
			}
			else {
				WebPubView.debugPrint(2, " authcode: present");
			}


			WPVersionInfo info = new WPVersionInfo("head",
											null, "Off", null);
			WebPubComponent obj = new WebPubComponent(file_URL,
							WebPubView.authCode(), info);

            try {

                // First, check to see if existing local file is write-enabled:
             boolean can_write;

                // canWrite is false for a missing file as well as for a read-only one; exists()
                // tells them apart below.
                can_write = local_file.canWrite();

                if (can_write == false) {
                    if (local_file.exists()) {
                        ErrorDlg dlg = new ErrorDlg(mainView(),
                        						i18nApplication.getUIString("downloadDirDlgTitle"),
												i18nApplication.getUIString("editCantWriteExistingFile1"),
												local_file_name,
												i18nApplication.getUIString("editCantWriteExistingFile3"));
                        dlg.becomeVisible();
                        return false;
                    }
                    // touch new local file to guarantee WE can write to it
                    // before going to a lot of trouble to download a file
                    // we can't act on...

                    try {
                        // Writes one byte to create the new file and show it is writable before
                        // the download; the finally block closes the stream even if the write
                        // fails.
                        FileOutputStream touch_stream = new FileOutputStream(local_file);
                        try {
                            touch_stream.write(0);
                        } finally {
                            touch_stream.close();
                        }
                    }
                    catch(IOException e) {
                        WebPubView.debugPrint(0,
                            "IOException creating local file stream!!!");
                        	ErrorDlg dlg = new ErrorDlg(mainView(),
                    			 				i18nApplication.getUIString("downloadDirDlgTitle"),
												i18nApplication.getUIString("editCantTouchNewFile1"),
												local_file_name,
												i18nApplication.getUIString("downloadErrorNoLocalAccessLine3"));
                            dlg.becomeVisible();
                        return false;

                    }
                }
            } catch (SecurityException e) {
                WebPubView.debugPrint(2,
                	 "User cancelled downloading before the call to WebPubFile.download()!");
                WebPubView.debugPrint(2,
                	 "(user clicked Cancel to local-file-write security-warning dialog)!");

                // When the user refuses local write access, the plugin's cache entry for this path
                // is dropped; only Communicator shows a dialog.
                if (WebPubView.pluginLoaded()) {
                    mainView().localFileCache.removeLocalFile(local_file_name);
                }
                if (WebPubView.browserIsCommunicator()) {
                    ErrorDlg dlg = new ErrorDlg(mainView(),
                    			 		i18nApplication.getUIString("downloadDlgTitle"),
										i18nApplication.getUIString("downloadErrorDlgLine1"),
										i18nApplication.getUIString("downloadErrorNoLocalAccessLine2"),
										i18nApplication.getUIString("downloadErrorNoLocalAccessLine3"));
                    dlg.becomeVisible();
                }
                return false;
            }

			WPStatus resp = obj.download(local_file);

			// After a 401 the user is asked for credentials; if that fails, the status line shows
			// a blank-name message or is cleared, and false is returned without an error dialog.
			if (resp.getStatusCode() == 401) {
				if (!askForUserAuth()) {
					if (WebPubView.userName() == null ||
							WebPubView.userName().length() == 0) {
						mainView().showStatus(i18nApplication.getUIString("userNameWasBlankStatus"));
					}
					else
						mainView().showStatus("");

					return false;
				}

				// Exactly one retry is made, built with the refreshed auth code and without the
				// version info used at first.
				obj = new WebPubComponent(file_URL, WebPubView.authCode());
    			WebPubView.debugPrint(1,
					"Calling download() for (retry) " +
					server_URL_string + " to " + local_file_name);

				if (WebPubView.authCode() == null) {
					WebPubView.debugPrint(2, " authcode: none");
				}
				else {
					WebPubView.debugPrint(2, " authcode: present");
				}
				resp = obj.download(local_file);
			}

			
			// Only 200 and 201 count as success.
			if ((resp.getStatusCode() != 201) && (resp.getStatusCode() != 200)) {
				if(resp.getStatusCode() >= 301 && resp.getStatusCode() <= 303){
					// A 301 to 303 reply opens the new URL in the "user" window and leaves err
					// false, so the file is not counted as an error.
					mainView().showDocument(resp.getNewURL(), "user");
				}
				else{
            		err_code = resp.getStatusCode();
					if(err_code != 200 && err_code != 201){
						WebPubView.debugPrint(1,
						"Error:" + ErrorDlg.stringFromReturnCode(resp.getStatusCode()) +
						" attempting to download '" + local_file_name + "' from '" + server_URL_string + "'");
						err = true;
					}
				}
			}
			// If lock then try to check out file
			else {
				if (lock) {
					// The shared lock dialog is created and initialised only once, with the first
					// locked file's URL; performLock then runs for each file to be locked.
					if (WebPubView.lockDlg == null) {
						WebPubView.lockDlg = new LockDlg();
						((DialogWindow)WebPubView.lockDlg).setBaseURL(mainView().baseURL());
						WebPubView.lockDlg.init(mainView(), file_URL);
					}

                	WebPubView.debugPrint(2,
                		"DownloadDlg calling lockDlg.performLock( " + server_URL_string + " )");

					WebPubView.lockDlg.performLock(server_URL_string);
				}
				mainView().showStatus(i18nApplication.getUIString("downloadCompleteStatusLine"));
				// The main view is refreshed after each successful file, not once per directory.
				mainView().refresh();
			}
		} catch (MalformedURLException e) {
			WebPubView.debugPrint(1,
				"*MalformedURLException from server filename: '" + server_URL_string + "'");
			err = true;
			err_code = ErrorDlg.MalformedURLCode;
		}

		if (err) 
		{
			// Each failed file opens its own dialog showing the source, the target and the text
			// for its status code.
			ErrorDlg dlg = new ErrorDlg(mainView(), 
								i18nApplication.getUIString("downloadDlgTitle"),
								i18nApplication.getUIString("downloadErrorDlgLine1"), 
								server_URL_string + " -->" + local_file_name,
								ErrorDlg.stringFromReturnCode(err_code));
			dlg.becomeVisible();
		}

		// The result is simply the opposite of err, which the directory walk uses to count errors.
		if (err)
			return false;
		else
			return true;
	}
}
