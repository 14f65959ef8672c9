package netscape.webpublisher;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;

import netscape.application.InternalWindow;
import netscape.application.ListView;
import netscape.application.View;
import netscape.i18n.application.i18nApplication;
import netscape.net.WPStatus;
import netscape.net.WPVersionInfo;
import netscape.net.WebPubComponent;
import netscape.plugin.composer.Document;
import netscape.security.ForbiddenTargetException;
import netscape.security.PrivilegeManager;
import netscape.webpub.WebPub;
import netscape.webpub.WebPubFile;

public class CheckoutDlg extends VersionCtlDlg {
	URL		file_URL;
	String	file_version;
	final int contentHeight = editFieldHeight * 2 + 13 + 13 + 5;
	

	DlgEditField hiddenEditField;
	// hiddenEditField is a zero-size edit field that serves as the dialog's initial
	//	focus field.

	CheckoutDlg(WebPubView main_wnd, URL initial_URL, URL server_URL) {
		super(main_wnd, i18nApplication.getUIString("editDlgTitle"),
			i18nApplication.getUIString("editTitle"), server_URL);

		prepareForContentSize(350, contentHeight);
		addBaseURL(350, contentHeight);
		setFileURLField(initial_URL.toString());
		((TitleFitButton)okButton).setTitle(i18nApplication.getUIString("editOkButtonTitle"));

		versionLabel.removeFromSuperview();
		versionPopup.removeFromSuperview();

		// put in the hiddenEditField, so that we can have something to call the default focusField in
		hiddenEditField = new DlgEditField(0, 0, 0, 0);
		contentView().addSubview(hiddenEditField);
		setFocusField(hiddenEditField);

		file_URL = initial_URL;
		file_version = "unknown";
	}

	// Hides the dialog and checks out the URL entered in the file URL field,
	//	showing the wait cursor meanwhile.
	protected void onOK(Object arg) {
		mainView().startWaitCursor();
		hide();
		performCheckout(fileURLField.urlStringValue(), true, true);
		mainView().stopWaitCursor();
	}

	// Check out the file named by the selected ComboListItem.  Display error messages if problems
	//	arise.  The file is fetched from the server only if it is not already checked out.
	//
	// Returns the result of performCheckout().
	//
	public boolean checkoutSelectedItem() {
		ComboListItem cl = (ComboListItem)((ListView)(mainView().comboListView)).selectedItem();
		boolean		get_file = ! cl.checkedOut();
		return performCheckout(cl.getURL().toString(), get_file, true);
	}



	// Checks out the file contained in url_str, usually from the server.  Calls performEdit()
	//	to launch the editor on the downloaded file.
	//
	//	Returns true if the server reported an error, or if the file was edited without
	//	being fetched from the server; false otherwise (including the other error paths).
	//
	//	Calling semantics: get_from_server==true ==> get file from server and overwrite local copy.  If
	//	set FALSE, then the local file is not checked from server/overwritten, and the editor is
	//	launched directly.  get_from_server is also cleared when the configured editor can edit the
	//	file directly from its URL.
	//
	private boolean performCheckout(String url_str, boolean get_from_server, boolean launch_editor) {
		File			sandbox_file;
		boolean			err = false;
		boolean			version_control = false;
		boolean			local_access_enabled = true;
		int				err_code = -1;
		WebPubComponent	obj = null; // object used to call WebPubFile.edit()

		WPVersionInfo	info = new WPVersionInfo("head", null, "On", null);
		WPVersionInfo	nvinfo = new WPVersionInfo(null, null, "On", null);

		// Under Communicator, request the file and exec privileges; if they are refused,
		//	local access is treated as unavailable.
		if (WebPubView.browserIsCommunicator()) {
			try {
				PrivilegeManager.enablePrivilege("UniversalFileRead");
				PrivilegeManager.enablePrivilege("UniversalFileWrite");
				WebPubView.debugPrint(2, "Enabling UniversalExecAccess privilege.");
				PrivilegeManager.enablePrivilege("UniversalExecAccess");
			}
			catch (ForbiddenTargetException e) {
				local_access_enabled = false;
				System.out.println("Caught ForbiddenTargetException!");
				System.out.println("Unable to enablePrivilege() -- must be running in Applet Viewer!");
			}
		}

// Use the selected ComboListItem to check whether the file has version control and set up
//	WPVersionInfo structure correctly

		try {
			file_URL = new URL(url_str);
			mainView().showStatus(i18nApplication.getUIString("editStartingStatusLineHead") + file_URL.toString());
			err = false;
			err_code = -1;
			if (mainAppView.comboListView != null) {
				ComboListItem cl = (ComboListItem)(((ListView)(mainAppView.comboListView)).selectedItem());

				if (cl != null) {
					if (cl.hasVersions()) {
						version_control = true;
						obj = new WebPubComponent(file_URL, WebPubView.authCode(), info);
					}
					else {
						version_control = false;
						obj = new WebPubComponent(file_URL, WebPubView.authCode(), nvinfo);
					}
				}
			}
			// With no selected item to tell, the file is taken as not under version control
			if (obj == null) {
				obj = new WebPubComponent(file_URL, WebPubView.authCode(), nvinfo);
			}
		}
		catch (MalformedURLException e) {
			WebPubView.debugPrint(1, "*MalformedURLException from filename to edit: '"
					+ fileURLField.urlStringValue() + "'");
			err = true;
			ErrorDlg dlg = new ErrorDlg(mainView(), i18nApplication.getUIString("editDlgTitle"),
					i18nApplication.getUIString("editErrorLine1Head"), url_str,
					ErrorDlg.stringFromReturnCode(ErrorDlg.MalformedURLCode));
			dlg.becomeVisible();
			return false;
		}


		WPStatus resp = null;

		// Without local access, edit the file directly from its URL if its editor
		//	association can take the URL.
		if ( ! local_access_enabled && editorCanEditFromURL(new File(url_str))) {
			performEdit(null, file_URL);
			return false;
		}

		String local_file_name = WebPubView.sandboxPath(file_URL);
		if (WebPubView.pluginLoaded()) {
			sandbox_file = mainView().localFileCache.getLocalFile(local_file_name);
		}
		else {
			sandbox_file = new File(local_file_name);
		}

		// if we can edit from URL then ignore get_from_server param, and don't download from server
		if (editorCanEditFromURL(sandbox_file)) {
			get_from_server = false;
		}

		if ( ! get_from_server) {
			performEdit(sandbox_file, file_URL);
			return true;
		}

		// checks to see if we have sandbox directory; if not then make it; if can't, then error
		try {
			int indx = local_file_name.lastIndexOf(File.separator);
			String local_file_dir = local_file_name.substring(0, indx);
			File sandbox_dir = null;
			if (WebPubView.pluginLoaded()) {
				sandbox_dir = mainView().localFileCache.getLocalFile(local_file_dir);
			}
			else {
				sandbox_dir = new File(local_file_dir);
			}
			if (sandbox_dir.exists() == false) {
				WebPubView.debugPrint(2, "calling mkdirs(): " + (local_file_dir));
				if (sandbox_dir.mkdirs() == false) { // mkdirs returns true for ok, false for error
					ErrorDlg dlg = new ErrorDlg(mainView(), i18nApplication.getUIString("editDlgTitle"),
							i18nApplication.getUIString("editCantMakeLocalDirLine1"), local_file_name,
							i18nApplication.getUIString("editCantMakeLocalDirLine2"));
					dlg.becomeVisible();
					return false;
				}
			}
		}
		catch (SecurityException e) {
			if (WebPubView.browserIsNavigator()) {
				WebPubView.debugPrint(1, "SecurityException from CheckoutDlg.java ('No way' pressed)");
			}
			else {
				ErrorDlg dlg = new ErrorDlg(mainView(), i18nApplication.getUIString("editDlgTitle"),
						i18nApplication.getUIString("editSecurityExLine1"), local_file_name,
						i18nApplication.getUIString("editSecurityExLine2"));
				dlg.becomeVisible();
			}
			return false;
		}

		// look up the local file name and file again after the directory check
		local_file_name = WebPubView.sandboxPath(file_URL);
		if (WebPubView.pluginLoaded()) {
			sandbox_file = mainView().localFileCache.getLocalFile(local_file_name);
		}
		else {
			sandbox_file = new File(local_file_name);
		}


		if (version_control) {
			WebPubView.debugPrint(1, "Editing file (version controlled) " + file_URL.toString());
			WebPubView.debugPrint(1, " version info: " +
					info.getVersion() + ", " +  info.getLabel() + ", " + info.getLock() + ", \""
					+ info.getComments() + "\"");
		}
		else {
			WebPubView.debugPrint(1, "Editing file (not version controlled) "+ file_URL.toString());
			WebPubView.debugPrint(1, " version info: " +
					nvinfo.getVersion() + ", " +  nvinfo.getLabel() + ", " + nvinfo.getLock() + ", \""
					+ nvinfo.getComments() + "\"");
		}
		WebPubView.debugPrint(1, " local filename " + local_file_name);
		if (WebPubView.authCode() == null) {
			WebPubView.debugPrint(2, " authcode: none");
		}
		else {
			WebPubView.debugPrint(2, " authcode: " + WebPubView.authCode().getAuthentication());
		}

		// If could be editing existing file (checking out from server) or
		//	creating an empty file from a new server document, then the
		//	extra check to exists() is needed.
		try {
			boolean can_write = sandbox_file.canWrite();
			if (can_write == false) {
				if (sandbox_file.exists()) {
					ErrorDlg dlg = new ErrorDlg(mainView(), i18nApplication.getUIString("editDlgTitle"),
							i18nApplication.getUIString("editCantWriteExistingFile1"), local_file_name,
							i18nApplication.getUIString("editCantWriteExistingFile3"));
					dlg.becomeVisible();
					return false;
				}
				else {
					try {
						FileOutputStream touch_stream = new FileOutputStream(sandbox_file);
						try {
							touch_stream.write((byte)0);
						} finally {
							touch_stream.close();
						}
					}
					catch (IOException e) {
						WebPubView.debugPrint(0, "IOException creating local file stream!!!");
						ErrorDlg dlg = new ErrorDlg(mainView(), i18nApplication.getUIString("editDlgTitle"),
								i18nApplication.getUIString("editCantTouchNewFile1"), local_file_name,
								i18nApplication.getUIString("downloadErrorNoLocalAccessLine3"));
						dlg.becomeVisible();
						return false;
					}
				}
			}
		}
		catch (SecurityException e) {
			// Treated as the user cancelling the local-file-write security warning.
			WebPubView.debugPrint(2, "User cancelled editing before the call to WebPubFile.edit()!");
			WebPubView.debugPrint(2, "(user clicked Cancel to local-file-write security-warning dialog)!");

			if (WebPubView.pluginLoaded()) {
				// Delete the unneeded local file just cached
				mainView().localFileCache.removeLocalFile(local_file_name);
			}
			return false;
		}

		try {
			resp = obj.edit(sandbox_file);
		}
		catch (SecurityException e) {
			// Treated as the user cancelling the security warning.
			WebPubView.debugPrint(2, "Caught SecurityException from WebPubFile.edit()!");
			WebPubView.debugPrint(2, "(user clicked Cancel to security-warning dialog)!");
		}
		if (resp == null) {
			return false;
		}

		if (resp.getStatusCode() == 401) {
			if (askForUserAuth() == false) {
				if (WebPubView.userName() == null || WebPubView.userName().length() == 0) {
					mainView().showStatus(i18nApplication.getUIString("userNameWasBlankStatus"));
				}
				else {
					mainView().showStatus("");
				}
				return false;
			}
			if (version_control) {
				obj = new WebPubComponent(file_URL, WebPubView.authCode(), info);
			}
			else {
				obj = new WebPubComponent(file_URL, WebPubView.authCode(), nvinfo);
			}
			WebPubView.debugPrint(1, "Editing (retry) file " + file_URL.toString());
			if (WebPubView.authCode() == null) {
				WebPubView.debugPrint(2, " authcode: none");
			}
			else {
				WebPubView.debugPrint(2, " authcode: " + WebPubView.authCode().getAuthentication());
			}
			WebPub erase_warnings_from_last_edit = new WebPub();

			try {
				resp = obj.edit(sandbox_file);
			}
			catch (SecurityException e) {
				// Treated as the user cancelling the security warning.
				WebPubView.debugPrint(2, "Caught SecurityException from WebPubFile.edit()!");
				WebPubView.debugPrint(2, "(user clicked Cancel to security-warning dialog)!");
				return false;
			}
		}

		if (resp.getStatusCode() == 200) {
			// Checkout succeeded.
			ComboListItem cl = (mainAppView.comboListView == null) ? null : (ComboListItem)(((ListView)(mainAppView.comboListView)).selectedItem());

			if (cl != null) {
				cl.setCheckedOut();
				cl.setLocked();
				cl.setOwnerName(WebPubView.userName());

				// update the view & selected-item info
				((ListView)(mainView().comboListView)).drawItemAt(((ListView)(mainView().comboListView)).indexOfItem(cl));
				mainView().enableItemsForFileSelected(cl);

				// add to list of files being edited
				EditedFileInfo file_info = new EditedFileInfo(cl.getURL().toString(), cl.hasVersions());
				mainView().filesBeingEdited.addElement(file_info);
				mainView().filesBeingEditedThisServer.addElement(file_info);

				if (cl.hasVersions()) {
					mainView().showStatus(i18nApplication.getUIString("editCompleteStatusLine"));
				}
				else {
					mainView().showStatus(i18nApplication.getUIString("editNvCompleteStatusLine"));
				}
			}
			performEdit(sandbox_file, file_URL);
		}
		else if (resp.getStatusCode() >= 301 && resp.getStatusCode() <= 303) {

			mainView().showDocument(resp.getNewURL(),  "user");
		}
		else {
			// Any other status is an error.

			err_code = resp.getStatusCode();
			WebPubView.debugPrint(1, "Error " + err_code + " attempting to edit '"
					+ file_URL.toString() + "'");
			err = true;
		}

		// if there was an error, then report it here
		if (err) {
			ErrorDlg dlg = new ErrorDlg(mainView(), i18nApplication.getUIString("editDlgTitle"),
					i18nApplication.getUIString("editErrorLine1Head"), file_URL.toString(),
					ErrorDlg.stringFromReturnCode(resp.getStatusCode()));
			dlg.becomeVisible();
		}
		return err;
	}


	// Tells whether an editor we can launch is capable of editing this 
	//	particular file given only its URL form.
	//
	private boolean editorCanEditFromURL(File sandbox_file) {
		boolean			ret_val = false;
		String file_ext;

		if (WebPubView.browserIsCommunicator()) {
			file_ext = "???";
			int last_dot_index = sandbox_file.getPath().lastIndexOf(".");
			if (last_dot_index != -1) {
				file_ext = sandbox_file.getPath().substring(last_dot_index + 1);
			}

			boolean editor_exists = mainView().getUserPrefs().editors().containsKey(file_ext);
			if (editor_exists) {
				String editor_command = mainView().getUserPrefs().editors().getProperty(file_ext);

				if (editor_command.compareTo(i18nApplication.getUIString("setEditorPrefCommunicatorLabel")) == 0) {
					ret_val = true;
				}
				else {
					ret_val = EditorItemInfo.commandContainsURLToken(editor_command);
				}
			}
		}

		WebPubView.debugPrint(4, "editorCanEditFromURL() returning: " + ret_val);
		return ret_val;
	}


	// Tells whether an editor association has been configured for this file.
	//
	private boolean editorExistsForFile(String filepath) {
		String file_ext = "???";
		int last_dot_index = filepath.lastIndexOf(".");
		if (last_dot_index != -1) {
			file_ext = filepath.substring(last_dot_index + 1);
		}

		return mainView().getUserPrefs().editors().containsKey(file_ext);
	}


	// Launches the editor configured for the file's extension, or the plugin's
	//	editor on the local file.
	private void performEdit(File sandbox_file, URL server_url) {
		String file_ext;

		String edit_command = null;
		if (WebPubView.browserIsCommunicator()) {
			file_ext = "???";
			if (sandbox_file != null) {
				int last_dot_index = sandbox_file.getPath().lastIndexOf(".");
				if (last_dot_index != -1) {
					file_ext = sandbox_file.getPath().substring(last_dot_index + 1);
				}
			}
			else {
				int last_dot_index = server_url.toString().lastIndexOf(".");
				if (last_dot_index != -1) {
					file_ext = server_url.toString().substring(last_dot_index + 1);
				}
			}

			boolean editor_exists = mainView().getUserPrefs().editors().containsKey(file_ext);
			if (editor_exists) {
				String editor_name = mainView().getUserPrefs().editors().getProperty(file_ext);

				if (editor_name.compareTo(i18nApplication.getUIString("setEditorPrefCommunicatorLabel")) == 0) {
					WebPubView.debugPrint(0, "Going to directly launch Communicator on URL:");
					WebPubView.debugPrint(0, server_url.toString());

					Document.editDocument(server_url.toString());
					return;
				}

				edit_command = EditorItemInfo.editCommandLine(editor_name, (sandbox_file == null) ? null : sandbox_file.getPath(), server_url.toString());
				WebPubView.debugPrint(0, "Exec-ing editor-launch command:");
				WebPubView.debugPrint(0, edit_command);
				Runtime runtime_obj = Runtime.getRuntime();

				try {
					runtime_obj.exec(edit_command);
				}
				catch (IOException e) {
					WebPubView.debugPrint(0, "ERROR:  Got IOException from Runtime.exec() call!");
					ErrorDlg dlg2 = new ErrorDlg(mainView(), i18nApplication.getUIString("editlaunchErrorDlgTitle"),
							i18nApplication.getUIString("editlaunchExecIOExecLine1"),
							i18nApplication.getUIString("editlaunchExecIOExecLine2"),
							edit_command);
					dlg2.becomeVisible();
				}
				catch (UnsatisfiedLinkError e) {
					WebPubView.debugPrint(0, "Caught error -- exec() not implemented in this browser version!  Command:");
					WebPubView.debugPrint(0, edit_command);
					ErrorDlg dlg2 = new ErrorDlg(mainView(), i18nApplication.getUIString("editlaunchErrorDlgTitle"),
							i18nApplication.getUIString("editlaunchExecErrorLine1"),
							i18nApplication.getUIString("editlaunchExecErrorLine2"),
							i18nApplication.getUIString("editlaunchExecErrorLine3"));
					dlg2.becomeVisible();
				}

				return;
			}
			else {
				WebPubView.debugPrint(2, "Unable to find editor association for file type \"" + file_ext +"\"!");
				if (WebPubView.browserIsNavigator()) {
					ErrorDlg dlg = new ErrorDlg(mainView(), i18nApplication.getUIString("editlaunchErrorDlgTitle"),
							i18nApplication.getUIString("editlaunchNoAssocLine1"), file_ext,
							i18nApplication.getUIString("editlaunchNoAssocLine3forPlugin"));
					dlg.becomeVisible();
				}
				else {
					ErrorDlg dlg = new ErrorDlg(mainView(), i18nApplication.getUIString("editlaunchErrorDlgTitle"),
							i18nApplication.getUIString("editlaunchNoAssocLine1"), file_ext,
							i18nApplication.getUIString("editlaunchNoAssocLine3"));
					dlg.becomeVisible();
				}
				return;
			}
		}
		else if (WebPubView.pluginLoaded()) {
			WebPubView.debugPrint(1, "Launching editor on local file...");
			WebPub erase_warnings_from_previous_edit = new WebPub();
			try {
				((WebPubFile)sandbox_file).edit();
				WebPubView.debugPrint(2, "...edit() call returned");
			}
			catch (SecurityException e) {
				WebPubView.debugPrint(2, "Caught SecurityException from WebPubFile.edit()!");
			}
			catch (NullPointerException e) {
				Vector attempted_editor_vector = null;
				String attempted_editor_path = null;
				try {
					attempted_editor_vector = WebPub.exeForFile(sandbox_file.getPath());
					attempted_editor_path = (String)(attempted_editor_vector.firstElement());
				}
				catch (IOException e1) {
					attempted_editor_path = i18nApplication.getUIString("editlaunchCantFindNameString");
				}
				WebPubView.debugPrint(2, "Caught NullPointerException from WebPubFile.edit()!");
				ErrorDlg dlg = new ErrorDlg(mainView(),
						i18nApplication.getUIString("editlaunchErrorDlgTitle"),
						i18nApplication.getUIString("editlaunchCantRunLine1"), attempted_editor_path,
						i18nApplication.getUIString("editlaunchCantRunLine3"));
				dlg.becomeVisible();
			}
			catch (IllegalArgumentException e) {
				// Reported as a bad editor path.
				Vector attempted_editor_vector = null;
				String attempted_editor_path = null;
				try {
					attempted_editor_vector = WebPub.exeForFile(sandbox_file.getPath());
					attempted_editor_path = (String)(attempted_editor_vector.firstElement());
				}
				catch (IOException e1) {
					attempted_editor_path = i18nApplication.getUIString("editlaunchCantFindNameString");
				}
				WebPubView.debugPrint(2, "Caught IllegalArgumentException from WebPubFile.edit()!");
				if (WebPubView.browserIsNavigator()) {
					ErrorDlg dlg = new ErrorDlg(mainView(),
							i18nApplication.getUIString("editlaunchErrorDlgTitle"),
							i18nApplication.getUIString("editlaunchBadPathLine1"), attempted_editor_path,
							i18nApplication.getUIString("editlaunchBadPathLine3forPlugin"));
					dlg.becomeVisible();
				}
				else {
					ErrorDlg dlg = new ErrorDlg(mainView(),
							i18nApplication.getUIString("editlaunchErrorDlgTitle"),
							i18nApplication.getUIString("editlaunchBadPathLine1"), attempted_editor_path,
							i18nApplication.getUIString("editlaunchBadPathLine3"));
					dlg.becomeVisible();
				}
			}
		}
	}

}
