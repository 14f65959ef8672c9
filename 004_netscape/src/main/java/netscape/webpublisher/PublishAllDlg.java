/*
 * Publishes, in one pass, every file the main view lists as being edited whose path starts with
 * the dialog's base URL, checking each in with one shared comment. becomeVisible rebuilds the list
 * from the main view, showing each path relative to the base URL and keeping the matching entries
 * in filesBeingEditedThisServer. When OK is pressed, onOK snapshots each entry's path and
 * version-control flag, then calls performCheckin for each one. performCheckin saves the local
 * sandbox copy to the server with a WebPubComponent, asks for credentials and retries once on a
 * 401, and on success removes the path from the main view's edited-file lists.
 */
package netscape.webpublisher;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import netscape.application.FontMetrics;
import netscape.application.ListItem;
import netscape.application.ListView;
import netscape.application.ScrollGroup;
import netscape.i18n.application.i18nApplication;
import netscape.net.WPStatus;
import netscape.net.WPVersionInfo;
import netscape.net.WebPubComponent;
import netscape.security.ForbiddenTargetException;
import netscape.security.PrivilegeManager;
import netscape.util.Vector;

public class PublishAllDlg extends DialogWindow {

    ScrollGroup scrollGroup;
    ListView listView;

    DlgTextField numFilesLabel;
    DlgTextField commentLabel;
    DlgEditField commentTextField;

    /**
     * Holds the EditedFileInfo entries shown in the list, in the same order as the list rows, and
     * is rebuilt by every becomeVisible call.
     */
    Vector filesBeingEditedThisServer;

    final int listWidth = 400;
    final int listHeight = 100;

    final int contentWidth = listWidth + 26;
    /**
     * The list height plus three rows of edit-field height (title, file count, comment) plus 20
     * pixels of spacing.
     */
    final int contentHeight = listHeight + (DialogWindow.editFieldHeight * 3) + 15 + 5;

    /**
     * The URL of the file performCheckin is currently saving, set from its url_str argument.
     */
    URL		fileURL;

    //****************************************
    // required init() methods...
    //****************************************

    PublishAllDlg(WebPubView mainView, URL baseURL) {
        super.init(mainView);

	filesBeingEditedThisServer = new Vector();

	setBaseURL(baseURL);

	prepareForContentSize(contentWidth, contentHeight);
        setTitle(i18nApplication.getUIString("publishAllDlgTitle"));
	((TitleFitButton)super.okButton).setTitle(i18nApplication.getUIString("publishAllOkButtonTitle"));

	setResizable(false);

        FontMetrics fm = DialogWindow.plainFont().fontMetrics();


        //****************************************
        // next create required subviews
	//****************************************

        DlgTextField title_field = new DlgTextField(13, 5, listWidth);
	title_field.setStringValue(i18nApplication.getUIString("publishAllTitle"));
	contentView().addSubview(title_field);

        scrollGroup = new ScrollGroup(13, 10 + DialogWindow.editFieldHeight, listWidth, listHeight);

        listView = new ListView(0, 0, listWidth, listHeight);
	// Three pixels more than the font height, so rows of text do not touch.
	listView.setRowHeight(fm.height() + 3);
        listView.setAllowsEmptySelection(true);

	listView.setBackgroundColor(WebPubView.lightGrey);
	scrollGroup.setContentView(listView);

	contentView().addSubview(scrollGroup);
	scrollGroup.setBackgroundColor(WebPubView.lightGrey);

	// Placed 15 pixels below the top of the list's scroll group, measured as 10 + editFieldHeight,
	// plus the list height.
	numFilesLabel = new DlgTextField(13, 15 + listHeight + DialogWindow.editFieldHeight, listWidth);
	contentView().addSubview(numFilesLabel);


	//****************************************
	// the comments area
	//****************************************

        int label_wid = fm.stringWidth(i18nApplication.getUIString("publishCommentLabel"));
        commentLabel = new DlgTextField(13, numFilesLabel.bounds().y + numFilesLabel.height() + 5, label_wid);
        commentLabel.setStringValue(i18nApplication.getUIString("publishCommentLabel"));
	contentView().addSubview(commentLabel);

        // The edit field starts 5 pixels right of the label and fills the rest of the list width,
        // so the label and field together line up with the list.
        commentTextField = new DlgEditField(commentLabel.bounds().x + commentLabel.width() + 5, commentLabel.bounds().y, (listWidth - 5 - commentLabel.width()));
	commentTextField.setStringValue("");
        contentView().addSubview(commentTextField);  

        setFocusField(commentTextField);
        // Pressing Return in the comment field clicks OK, which starts the publish.
        commentTextField.setButtonToClick(super.okButton);	

    }

    //****************************************
    // DialogWindow method(s)
    //****************************************

    public void becomeVisible() {

	// Both the list and the entries behind it are cleared first, so reopening the dialog never
	// shows a file twice.
	listView.removeAllItems();
	filesBeingEditedThisServer.removeAllElements();
        for (int i = 0; i < mainView().filesBeingEdited.count(); i++) {

	    ListItem this_item = new ListItem();

	    EditedFileInfo this_info = (EditedFileInfo)mainView().filesBeingEdited.elementAt(i);
	    String this_name = this_info.path();

	    if (this_name.startsWith(baseURL().toString())) {

		this_name = this_name.substring(baseURL().toString().length());
		this_item.setTitle(this_name);
		this_item.setSelectedColor(WebPubView.generalGrey);

		listView.addItem(this_item);
		filesBeingEditedThisServer.addElement(this_info);

	    }

	}

	String num_files_str = i18nApplication.getUIString("publishAllNumFilesLabel") + filesBeingEditedThisServer.count();
	numFilesLabel.setStringValue(num_files_str);

	// The list is resized to fit every row, and the scroll bar appears only when that height is
	// more than the 100-pixel scroll group; with a 15-pixel row, seven files need 105 pixels and
	// get a scroll bar.
	int active_height = (listView.rowHeight() * listView.count());
	int avail_height = scrollGroup.bounds().height;
        listView.sizeTo(listView.width(), active_height);

	if (active_height > avail_height) {
	    scrollGroup.setHasVertScrollBar(true);
	}
	else {
	    scrollGroup.setHasVertScrollBar(false);
	}

	super.becomeVisible();
    }
 
    protected void onOK(Object object) {

	mainView().showStatus(i18nApplication.getUIString("publishAllStartingStatusLineHead"));
	mainView().startWaitCursor();

        WebPubView.debugPrint(2, "Publish All operation going to loop over " + filesBeingEditedThisServer.count() + " edited files");

        int loop_count = filesBeingEditedThisServer.count();

        // make two parallel, same-size Vectors

        Vector files = new Vector();
        Vector version_control = new Vector();

        for (int i = 0; i < loop_count; i++) {
            EditedFileInfo info = (EditedFileInfo)filesBeingEditedThisServer.elementAt(i);
            files.addElement(info.path());
            version_control.addElement(new Boolean(info.versionControlled()));
        }

	// now loop

        for (int i = 0; i < loop_count; i++) {

            String url_str = (String)files.elementAt(i);
            boolean version_ctl = ((Boolean)version_control.elementAt(i)).booleanValue();

            WebPubView.debugPrint(2, "Publish All operation checking in file, version control = " + version_ctl);
            WebPubView.debugPrint(2, " ...file (" + i + ") path: " + url_str);

            // Every file gets the same comment text, read from the field on each pass.
            performCheckin(url_str, version_ctl, commentTextField.stringValue());

            WebPubView.debugPrint(2, " ...file checkin complete");

            String name_str = url_str;
            // The status line shows the name relative to the main view's base URL when the path
            // lies under it; otherwise it shows the full URL.
            if (name_str.startsWith(mainView().baseURL().toString())) {
                name_str = url_str.substring(mainView().baseURL().toString().length());
            }
            mainView().showStatus(i18nApplication.getUIString("publishAllFileCompleteStatusLineHead") + name_str);

        }

        WebPubView.debugPrint(2, " ...publish-all loop complete");

	// Settings are saved once after the loop; checkins made without a list item only change the
	// main view's lists and do not save them.
	mainView().saveUserSettings();

        mainView().showStatus(i18nApplication.getUIString("publishAllCompleteStatusLine"));
        // Reloading the pane handler makes the display match the files' new state on the server.
        mainView().paneHandler.reload();

	mainView().stopWaitCursor();

    }

    private void performCheckin(String url_str, boolean version_control, String comment) {
        // No list item is passed, so the save uses the caller's version-control flag and success
        // only updates the edited-file lists.
        performCheckin(url_str, null, comment, version_control);
    }

    private void performCheckin(String url_str, ComboListItem cl, String comment, boolean version_control) {

        boolean err = false;
        int err_code = -1;
        WebPubComponent obj = null;
        WPVersionInfo info = null;

	// File-read and file-write privileges are asked for only under Communicator; a refusal is
	// printed to the console and the checkin still goes on.
	if (WebPubView.browserIsCommunicator()) {
	    try {
	        PrivilegeManager.enablePrivilege("UniversalFileRead");
	        PrivilegeManager.enablePrivilege("UniversalFileWrite");
	    } catch (ForbiddenTargetException e) {
	        System.out.println("Caught ForbiddenTargetException!");
	        System.out.println("Unable to enablePrivilege() -- must be running in Applet Viewer!");
	    }
	}
        
        
        try {

            fileURL = new URL(url_str);

            mainView().showStatus(i18nApplication.getUIString("publishStartingStatusLineHead") + fileURL.toString());
            WebPubView.debugPrint(1, "Going to publish (save) to " + fileURL.toString());

            // The version info names the "head" version, leaves the label and lock null, and
            // carries the user's comment.
            info = new WPVersionInfo("head", null, null, comment);

            if (super.mainAppView.comboListView != null) {

                // When a list item is given, its hasVersions() overrides the version_control
                // argument; that value also decides how the component is rebuilt on an
                // authentication retry.
                if (cl != null) {
                    if (cl.hasVersions()) {
                        version_control = true;
                        obj = new WebPubComponent(fileURL, WebPubView.authCode(), info);
                    }
                    else {
                        version_control = false;
                        obj = new WebPubComponent(fileURL, WebPubView.authCode());
                    }
                }
                else {
                    if (version_control) {
                        obj = new WebPubComponent(fileURL, WebPubView.authCode(), info);
                    }
                    else {
                        obj = new WebPubComponent(fileURL, WebPubView.authCode());
                    }
                }
            }
        } catch (MalformedURLException e) {

            WebPubView.debugPrint(1, "*MalformedURLException from filename to publish: '" + url_str + "'");
            err = true;

        }

        // The server URL is mapped to its local sandbox copy, which is the file actually uploaded;
        // with the plugin loaded, the local file cache supplies it.
        String local_file_name = WebPubView.sandboxPath(fileURL);
        File sandbox_file;

        if (WebPubView.pluginLoaded()) {
            sandbox_file = mainView().localFileCache.getLocalFile(local_file_name);
        }
        else {
            sandbox_file = new File(local_file_name);
        }


        try {
            // A missing or unreadable local copy shows an error dialog and ends the checkin before
            // anything is sent, leaving the file in the edited lists.
            if (!sandbox_file.exists()) {
                ErrorDlg dlg = new ErrorDlg(mainView(), i18nApplication.getUIString("publishTitle"),
                                            i18nApplication.getUIString("publishLocalNotExistLine1"), local_file_name, i18nApplication.getUIString("publishLocalNotExistLine2"));
                dlg.becomeVisible();
                return;
            }

            else if (!sandbox_file.canRead()) {
                ErrorDlg dlg = new ErrorDlg(mainView(), i18nApplication.getUIString("publishTitle"),
                                            i18nApplication.getUIString("publishLocalCantReadLine1"), local_file_name, i18nApplication.getUIString("publishLocalCantReadLine2"));
                dlg.becomeVisible();
                return;
            }

        } catch (SecurityException e) {

            // The second line of the security error message differs for Navigator, and either way
            // nothing is saved.
            if (WebPubView.browserIsNavigator()) {
                ErrorDlg dlg = new ErrorDlg(mainView(), i18nApplication.getUIString("publishTitle"),
                                            i18nApplication.getUIString("publishLocalSecurityExLine1"), local_file_name, i18nApplication.getUIString("publishLocalSecurityExLine2ForPlugin"));
                dlg.becomeVisible();
            }

            else {
                ErrorDlg dlg = new ErrorDlg(mainView(), i18nApplication.getUIString("publishTitle"),
                                            i18nApplication.getUIString("publishLocalSecurityExLine1"), local_file_name, i18nApplication.getUIString("publishLocalSecurityExLine2"));
                dlg.becomeVisible();
            }

            return;

        }


        if (version_control) {

            WebPubView.debugPrint(1, "Saving file (version controlled) " + fileURL.toString());
            WebPubView.debugPrint(1, " version info: " + info.getVersion() + ", " + info.getLabel() + ", " + info.getLock() + ", \"" + info.getComments() + "\"");

        }
        else {

            WebPubView.debugPrint(1, "Saving file (not version controlled) " + fileURL.toString());

        }

        WebPubView.debugPrint(1, " local filename " + local_file_name);
        // Only whether an auth code is set is logged, never its value.
        if (WebPubView.authCode() == null) {
            WebPubView.debugPrint(2, " authcode: none");
        }
        else {
            WebPubView.debugPrint(2, " authcode: (set)");
        }

        WPStatus resp = obj.save(sandbox_file);

        // A 401 response leads to asking the user for credentials. If they decline, the checkin
        // ends with a status line, which is a blank-user-name message when no user name is set and
        // is cleared otherwise.
        if (resp.getStatusCode() == 401) {

            if (!askForUserAuth()) {

                if (WebPubView.userName() == null || WebPubView.userName().length() == 0) {
                    mainView().showStatus(i18nApplication.getUIString("userNameWasBlankStatus"));
                }
                else {
                    mainView().showStatus("");
                }

                return;

            }

            else {

                // The component is rebuilt so the retry carries the auth code from the new
                // credentials. The retry is made once, and its response goes through the same
                // status checks below, so a second 401 ends in the error dialog.
                if (version_control) {
                    obj = new WebPubComponent(fileURL, WebPubView.authCode(), info);
                }
                else {
                    obj = new WebPubComponent(fileURL, WebPubView.authCode());
                }

                WebPubView.debugPrint(1, "Saving (retry) " + local_file_name + " to " + fileURL.toString());

                if (WebPubView.authCode() == null) {
                    WebPubView.debugPrint(2, " authcode: none");
                }
                else {
                    WebPubView.debugPrint(2, " authcode: (set)");
                }

                resp = obj.save(sandbox_file);

            }

        }

        // Any status from 200 to 202 counts as success.
        if (resp.getStatusCode() == 200 || resp.getStatusCode() == 201 || resp.getStatusCode() == 202) {

            // 200 == OK
            // 201 == CREATED
            // 202 == ACCEPTED

            if (cl != null) {

                // The item is marked as neither checked out nor locked and redrawn, and the menu
                // items are enabled to match its new state.
                cl.setNotCheckedOut();
                cl.setUnlocked();

                mainView().comboListView.drawItemAt(mainView().comboListView.indexOfItem(cl));
                mainView().enableItemsForFileSelected(cl);

                String path_str = (cl.getURL()).toString();
                // Only the first entry whose path matches exactly is removed from each list,
                // because each loop stops with break after removing it.
                for (int i = 0; i < mainView().filesBeingEdited.count(); i++) {
                    EditedFileInfo current_info = (EditedFileInfo)mainView().filesBeingEdited.elementAt(i);
                    String current_str = current_info.path();
                    if (path_str.compareTo(current_str) == 0) {
                        mainView().filesBeingEdited.removeElementAt(i);
                        break;
                    }
                }

                for (int i = 0; i < mainView().filesBeingEditedThisServer.count(); i++) {
                    EditedFileInfo current_info = (EditedFileInfo)mainView().filesBeingEditedThisServer.elementAt(i);
                    String current_str = current_info.path();
                    if (path_str.compareTo(current_str) == 0) {
                        mainView().filesBeingEditedThisServer.removeElementAt(i);
                        break;
                    }
                }

                mainView().saveUserSettings();

                if (cl.hasVersions()) {
                    mainView().showStatus(i18nApplication.getUIString("publishCompleteStatusLine"));
                }
                else {
                    mainView().showStatus(i18nApplication.getUIString("publishNvCompleteStatusLine"));
                }
            }

            else {

                String path_str = url_str;
                for (int i = 0; i < mainView().filesBeingEdited.count(); i++) {
                    EditedFileInfo current_info = (EditedFileInfo)mainView().filesBeingEdited.elementAt(i);
                    String current_str = current_info.path();
                    if (path_str.compareTo(current_str) == 0) {
                        mainView().filesBeingEdited.removeElementAt(i);
                        break;
                    }
                }

                for (int i = 0; i < mainView().filesBeingEditedThisServer.count(); i++) {
                    EditedFileInfo current_info = (EditedFileInfo)mainView().filesBeingEditedThisServer.elementAt(i);
                    String current_str = current_info.path();
                    if (path_str.compareTo(current_str) == 0) {
                        mainView().filesBeingEditedThisServer.removeElementAt(i);
                        break;
                    }
                }

            }

        }
        else {


            // A 301 to 303 redirect opens the new URL in the "user" window and shows no error; the
            // file stays in the edited lists.
            if (resp.getStatusCode() >= 301 && resp.getStatusCode() <= 303) {

                // 301 == MOVED PERMANENTLY
                // 302 == MOVED TEMPORARILY
                // 303 == MOVED -- SEE OTHER

                mainView().showDocument(resp.getNewURL(), "user");

            }

            else {

                err_code = resp.getStatusCode();

                WebPubView.debugPrint(1, "Error " + err_code + " attempting to save '" + fileURL.toString() + "'");
                err = true;

            }

        }

        // The error dialog shows the file URL and text chosen from the response's status code.
        if (err) {

            ErrorDlg dlg = new ErrorDlg(mainView(), i18nApplication.getUIString("publishTitle"),
                                        i18nApplication.getUIString("publishErrorLine1Head"), fileURL.toString(), ErrorDlg.stringFromReturnCode(resp.getStatusCode()));
            dlg.becomeVisible();

        }

        return;

    }

}
