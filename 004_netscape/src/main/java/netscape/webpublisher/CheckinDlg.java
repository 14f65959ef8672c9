/*
 * Publishes a locally edited file to its server URL, as a new version with a comment when the
 * selected list item has versions, or as a plain save otherwise. The constructor lays out the base
 * URL, the file URL field and a comment row. becomeVisible enables the comment field only for
 * versioned items. onOK hides the dialog and runs performCheckin under a wait cursor.
 * performCheckin builds a WebPubComponent, checks the sandbox copy of the file, and saves it,
 * retrying once with fresh credentials after a 401. On success it clears the item's checked-out
 * and locked state and drops its path from both edited-file lists.
 */
package netscape.webpublisher;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import netscape.application.Button;
import netscape.application.Color;
import netscape.application.FontMetrics;
import netscape.i18n.application.i18nApplication;
import netscape.net.WPStatus;
import netscape.net.WPVersionInfo;
import netscape.net.WebPubComponent;
import netscape.security.ForbiddenTargetException;
import netscape.security.PrivilegeManager;

public class CheckinDlg extends VersionCtlDlg {

  /**
   * Reassigned by performCheckin from the URL field's text, so it holds the most recently
   * attempted target rather than only the constructor argument.
   */
  URL         fileURL;
  Button      autoVersionToggle;
  DlgTextField   commentLabel;
  DlgEditField commentTextField;
  Button      checkoutAgainToggle;
  /**
   * Room for two edit-field rows plus spacing. For example, an edit field height of 20 gives
   * 20*2+26+10 = 76.
   */
  final int   contentHeight = DialogWindow.editFieldHeight * 2 + 26 + 10;


  // ******************
  // constructor
  // ******************
  CheckinDlg( WebPubView main_wnd,
          URL fileURL,
          URL baseURL )
  {
    super( main_wnd,
       i18nApplication.getUIString("publishDlgTitle"),
       i18nApplication.getUIString("publishTitle"),
           baseURL );

    // first we make it bigger than we really want,
    // then we size/cicle it in addBaseURL()

    prepareForContentSize(350, contentHeight);
    addBaseURL(350, contentHeight);

    // display the name of the file that we're checking in
    setFileURLField(fileURL.toString());

    // set the OK button title
    okButton.setTitle(i18nApplication.getUIString("publishOkButtonTitle"));

    // figure out the width for the comment label
    FontMetrics metrics = DialogWindow.plainFont().fontMetrics();

    // this is the URL to put the file at
    this.fileURL = fileURL;


    // create the comment field, and it's associated label
    int labelWidth = metrics.stringWidth(i18nApplication.getUIString("publishCommentLabel"));
    // Second row: x 13, y one edit-field height plus 26. The width is measured in the dialog's
    // plain font so the localized label fits exactly.
    commentLabel = new DlgTextField(
                    13,
                    DialogWindow.editFieldHeight + 26,
                    labelWidth);
    commentLabel.setStringValue(i18nApplication.getUIString("publishCommentLabel"));
    contentView().addSubview(commentLabel);

    // Takes versionPopup's x and y, and its width is chosen so the right edge lands at 337. For
    // example, a popup at x 90 gives a width of 247.
    commentTextField = new DlgEditField(
                           versionPopup.bounds.x,
             versionPopup.bounds.y,
                               337 - versionPopup.bounds.x );
    // Starts empty; becomeVisible may replace this with the "not needed" text for unversioned
    // items.
    commentTextField.setStringValue("");
    contentView().addSubview(commentTextField);

    // make the comment field be first responder
    setFocusField(commentTextField);


  }


  // +++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
  //
  //  ANY EVENT HANDLING METHODS GO BELOW HERE
  //
  // +++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++

  //
  // Begin button/menu event-handling methods
  //

  protected void onOK(Object sender) {
    // The dialog is hidden before the save so any error dialog appears on its own. performCheckin
    // reports problems through its own dialogs and returns normally, so the wait cursor is stopped
    // after each of its early returns too.
    mainView().startWaitCursor();
    hide();
    // Takes the URL text currently in fileURLField, so edits the user made to the URL are what get
    // published.
    performCheckin(fileURLField.urlStringValue(),
           (ComboListItem)mainAppView.comboListView.selectedItem());
    mainView().stopWaitCursor();
  }

  // the only way we know this is about to be displayed...
  public void becomeVisible() {
      // files without versions need no comment, so the field is disabled for them
      ComboListItem cl = (ComboListItem)mainAppView.comboListView.selectedItem();

      // Versioned item: the field becomes editable and white. Placeholder text left over from an
      // earlier showing for an unversioned item is cleared so it is not sent as the check-in
      // comment.
      if (cl.hasVersions()) {
      commentTextField.setEditable(true);
        commentTextField.setSelectable(true);
        commentTextField.setBackgroundColor(Color.white);
        if (commentTextField.stringValue().compareTo(i18nApplication.getUIString("publishCommentNotNeededString")) == 0) {
          commentTextField.setStringValue("");
        }
      } else {
      // Unversioned item: the field is made read-only and grey and shows the "not needed" text
      // instead of a comment.
      commentTextField.setEditable(false);
        commentTextField.setSelectable(false);
        commentTextField.setBackgroundColor(WebPubView.generalGrey);
      commentTextField.setStringValue(i18nApplication.getUIString("publishCommentNotNeededString"));
      }

      // The base call comes last so the field state is settled before the dialog is shown.
      super.becomeVisible();
  }


  private void performCheckin(String fileURLStringValue, ComboListItem selectedItem) {
    // Passes the comment field's text and requests version control. The long form overrides that
    // flag whenever a selected item exists.
    performCheckin(fileURLStringValue, selectedItem, commentTextField.stringValue(), true);
  }


  /**
   * versioncontrol is only a fallback. When the combo list exists and an item is selected, the
   * item's hasVersions() decides instead.
   */
  private void performCheckin(String fileURLStringValue, ComboListItem selectedItem, String comment, boolean versioncontrol) {
    boolean     err =    false;
    int         errCode = -1;
    WebPubComponent URLObject = null;
    WPVersionInfo info = null;

    // Under Communicator, file read and write privileges must be enabled before touching the local
    // file. If that is refused, the method only prints a message and carries on.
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
      // The URL is reparsed from the given text. A malformed string shows an error dialog and
      // returns before any file access.
      fileURL = new URL (fileURLStringValue);

      mainView().showStatus(new StringBuffer().append(i18nApplication.getUIString("publishStartingStatusLineHead")).append(fileURL.toString()).toString());

      WebPubView.debugPrint(1,"Going to publish (save) to "+fileURL.toString());

      // Describes a save to the "head" version carrying the user's comment, with no label and no
      // lock.
      info = new WPVersionInfo("head", null, null, comment);

      // A versioned item gets a component built with the version info; an unversioned one gets a
      // component with only the URL and auth code.
      if (mainAppView.comboListView!=null)  {
    if (selectedItem!=null) {
      if (selectedItem.hasVersions() == true) {
        versioncontrol = true;
        URLObject=new WebPubComponent(fileURL, WebPubView.authCode(), info);
      } else {
        versioncontrol = false;
        URLObject=new WebPubComponent(fileURL, WebPubView.authCode());
      }
    } else {
        if (versioncontrol==true) {
      URLObject=new WebPubComponent(fileURL, WebPubView.authCode(), info);
        } else {
      URLObject=new WebPubComponent(fileURL, WebPubView.authCode());
        }
    }
      }
    } catch (MalformedURLException e) {
      WebPubView.debugPrint(1,"*MalformedURLException from filename to publish: '"+fileURLField.urlStringValue()+"'");
      err = true;
      ErrorDlg dlg = new ErrorDlg( mainView(),
                   i18nApplication.getUIString("publishTitle"),
                   i18nApplication.getUIString("publishErrorLine1Head"),
                   fileURLStringValue,
                   ErrorDlg.stringFromReturnCode(ErrorDlg.MalformedURLCode));
      dlg.becomeVisible();
      return;
    }

    // The local copy is found from the server URL through the sandbox path. With the plugin
    // loaded, the File comes from the shared localFileCache.
    String localFilename = WebPubView.sandboxPath(fileURL);

    File localFile;
    if (WebPubView.pluginLoaded()) {
    localFile = mainView().localFileCache.getLocalFile (localFilename);
    } else {  // not got the plugin
      localFile = new File(localFilename);
    }

    try {
      // A missing file and an unreadable file each get their own error dialog and abort the save.
      // For an unreadable file, the cache entry is also dropped when the plugin is loaded.
      if (!localFile.exists()) {
        ErrorDlg dlg = new ErrorDlg( mainView(),
                   i18nApplication.getUIString("publishTitle"),
                   i18nApplication.getUIString("publishLocalNotExistLine1"),
                   localFilename,
                   i18nApplication.getUIString("publishLocalNotExistLine2"));
                   dlg.becomeVisible();
    return;
      } else {
        if (!localFile.canRead()) {
          ErrorDlg dlg = new ErrorDlg( mainView(),
                   i18nApplication.getUIString("publishTitle"),
                   i18nApplication.getUIString("publishLocalCantReadLine1"),
                   localFilename,
                   i18nApplication.getUIString("publishLocalCantReadLine2"));
         dlg.becomeVisible();
     if (WebPubView.pluginLoaded()) {
      mainView().localFileCache.removeLocalFile(localFilename);
     }
     return;
        }
      }
    } catch (SecurityException se) {
      // Both branches report the same first line; only the second line differs, with a
      // plugin-specific hint under Navigator.
      if (WebPubView.browserIsNavigator()) {
        ErrorDlg dlg = new ErrorDlg( mainView(),
                   i18nApplication.getUIString("publishTitle"),
                   i18nApplication.getUIString("publishLocalSecurityExLine1"),
                   localFilename,
                   i18nApplication.getUIString("publishLocalSecurityExLine2ForPlugin"));
        dlg.becomeVisible();
        return;
      } else {
        ErrorDlg dlg = new ErrorDlg( mainView(),
                   i18nApplication.getUIString("publishTitle"),
                   i18nApplication.getUIString("publishLocalSecurityExLine1"),
                   localFilename,
                   i18nApplication.getUIString("publishLocalSecurityExLine2"));
        dlg.becomeVisible();
        return;
      }
    }

    // attempt save (with error recover for bad pw/username)

    if (versioncontrol == true) {
        WebPubView.debugPrint(1,"Saving file (version controlled) "+fileURL.toString());
    // Debug level 1 shows the version fields. Level 2 only says whether an auth code is set, never
    // its value.
    WebPubView.debugPrint(1," version info: "+info.getVersion()+", "+info.getLabel()+", "+info.getLock()+", \""+info.getComments()+"\"");
    } else {
        WebPubView.debugPrint(1,"Saving file (not version controlled) "+fileURL.toString());
    }
    WebPubView.debugPrint(1," local filename "+localFilename);
    if (WebPubView.authCode() == null) {
      WebPubView.debugPrint(2," authcode: none");
    } else {
      WebPubView.debugPrint(2," authcode: (set)");
    }

    WPStatus resp;

    resp=URLObject.save(localFile);

    // A 401 asks for a user name and password. If that is declined, the status line explains a
    // blank user name (or is cleared) and the method returns without an error dialog.
    if (resp.getStatusCode() == 401) {
        // not authorized: ask for user name and password, then retry
        if (!askForUserAuth()) {
            // if the user name was blank, tell them why!
            if ((WebPubView.userName() == null)
                || (WebPubView.userName().length() == 0)) {
          mainView().showStatus(i18nApplication.getUIString("userNameWasBlankStatus"));
            } else {
                mainView().showStatus("");
            }
                return;
        }
        // The component is rebuilt because the auth code is passed in at construction, and the
        // retry needs the newly entered credentials. Only one retry is made; a second 401 falls
        // through to the error branch below.
        if (versioncontrol==true) {
      URLObject=new WebPubComponent(fileURL, WebPubView.authCode(), info);
        } else {
      URLObject=new WebPubComponent(fileURL, WebPubView.authCode());
        }
        WebPubView.debugPrint(1,"Saving (retry) "+localFilename+" to "+fileURL.toString());
        if (WebPubView.authCode() == null) {
          WebPubView.debugPrint(2," authcode: none");
        } else {
          WebPubView.debugPrint(2," authcode: (set)");
        }
        resp=URLObject.save(localFile);
    }

    // Any of 200, 201 or 202 counts as a successful publish.
    if ((resp.getStatusCode() == 200) || (resp.getStatusCode() == 201) || (resp.getStatusCode() == 202)) {
      if (selectedItem != null) {   // all done!
          // The item is marked as neither checked out nor locked, and its row is redrawn at its
          // current index so the list shows the new state.
          selectedItem.setNotCheckedOut();
          selectedItem.setUnlocked();    // no longer locked on server!
          mainView().comboListView.drawItemAt(mainView().comboListView.indexOfItem(selectedItem));

          // update the items for the selected file
          mainView().enableItemsForFileSelected(selectedItem);
          // remove the edit info from the global lists
          String chPath=selectedItem.getURL().toString();

          // remove the file from the list of files being edited
          // (only the first matching entry is removed)
          for (int i=0; i < mainView().filesBeingEdited.count(); i++) {
            EditedFileInfo nextInfo = (EditedFileInfo)
               mainView().filesBeingEdited.elementAt(i);

              String nextStr = nextInfo.path();

            if (chPath.compareTo(nextStr) == 0) {
                mainView().filesBeingEdited.removeElementAt(i);
                break;
            }
          }

          // remove the file from the list of files being edited on this server
          // (only the first matching entry is removed)
          for (int i=0; i < mainView().filesBeingEditedThisServer.count(); i++) {
            EditedFileInfo nextInfo = (EditedFileInfo)
               mainView().filesBeingEditedThisServer.elementAt(i);

              String nextStr = nextInfo.path();

            if (chPath.compareTo(nextStr) == 0) {
                mainView().filesBeingEditedThisServer.removeElementAt(i);
                break;
            }
          }

          // Settings are saved after both lists are pruned so the removals persist. The status
          // message then differs for versioned and unversioned items.
          mainView().saveUserSettings();
      if (selectedItem.hasVersions()) {
        mainView().showStatus(i18nApplication.getUIString("publishCompleteStatusLine"));
      } else {
        mainView().showStatus(i18nApplication.getUIString("publishNvCompleteStatusLine"));
      }

      } else {
          // With no selected item, the typed URL string is the key. Only the two edited-file lists
          // are pruned here; no row is redrawn and no status is shown.
          String chPath = fileURLStringValue;

          // remove the file from the list of files being edited
          // (only the first matching entry is removed)
          for (int i=0; i < mainView().filesBeingEdited.count(); i++) {
            EditedFileInfo nextInfo = (EditedFileInfo)
               mainView().filesBeingEdited.elementAt(i);

              String nextStr = nextInfo.path();

            if (chPath.compareTo(nextStr) == 0) {
                mainView().filesBeingEdited.removeElementAt(i);
                break;
            }
          }

          // remove the file from the list of files being edited on this server
          // (only the first matching entry is removed)
          for (int i=0; i < mainView().filesBeingEditedThisServer.count(); i++) {
            EditedFileInfo nextInfo = (EditedFileInfo)
               mainView().filesBeingEditedThisServer.elementAt(i);

              String nextStr = nextInfo.path();

            if (chPath.compareTo(nextStr) == 0) {
                mainView().filesBeingEditedThisServer.removeElementAt(i);
                break;
            }
          }
      }

    } else if ((resp.getStatusCode() >= 301) &&
           (resp.getStatusCode() <= 303)) { // redirect
      // Status codes 301 to 303 open the returned URL in the "user" window instead of reporting an
      // error.
      mainView().showDocument(resp.getNewURL(), "user");

    } else {
        // Any other code, such as 404 or a repeated 401, is logged and flagged for the error
        // dialog below.
        errCode = resp.getStatusCode();
        WebPubView.debugPrint(1,"Error "+errCode+" attempting to save '"+fileURL.toString()+"'");
        err = true;
    }

    if (err) {
        // The dialog shows the target URL and a message derived from the server's status code.
        ErrorDlg dlg = new ErrorDlg( mainView(),
                   i18nApplication.getUIString("publishTitle"),
                   i18nApplication.getUIString("publishErrorLine1Head"),
                   fileURL.toString(),
                       ErrorDlg.stringFromReturnCode(resp.getStatusCode()));
        dlg.becomeVisible();
    }
  }
}
