package netscape.webpublisher;

import java.applet.Applet;
import java.net.MalformedURLException;
import java.net.URL;

import netscape.application.AWTCompatibility;
import netscape.application.FontChooser;
import netscape.application.InternalWindow;
import netscape.application.ListView;
import netscape.application.Rect;
import netscape.application.Target;
import netscape.application.TextField;
import netscape.application.View;
import netscape.i18n.application.i18nApplication;
import netscape.javascript.JSObject;
import netscape.net.HTTPCouldNotConnectException;
import netscape.net.HTTPPostRequest;
import netscape.net.WPStatus;
import netscape.net.WPVersionInfo;
import netscape.net.WebPubComponent;

/**
 * Target that turns menu and toolbar command strings into actions on the main view. Commands are
 * grouped by prefix ("file", "edit", "view", "services", "test"). Most dialogs are created on
 * first use into static slots on WebPubView and reused after that.
 */
public class CmdHandler implements Target {
  WebPubView mainView;
  Applet theApplet;

  // This gets set to true if we should check with the user (a yes/no)
  // if we should delete a file.
  boolean confirmDeleteCmd;
  
  // This gets set to true if we should show the confirm
  // dialog whenever the user does a drag-'n-drop.
  boolean confirmDragAndDrop;
  

  CmdHandler(WebPubView main_view) {
    mainView = main_view;
    confirmDeleteCmd = true;
    confirmDragAndDrop = true;
  }



  /**
   * The selection is read once at the start, so every branch sees the same cl, file_URL and
   * selected_index. With nothing selected, cl and file_URL stay null and selected_index stays -1.
   */
  public void performCommand(String command, Object arg) {
    URL      file_URL = null;
    String   dir_path = "??";
    String   file_path = "??";
    ComboListItem cl = null;
    int      selected_index = -1;

    // theApplet is refreshed on every command rather than only in the constructor.
    theApplet = (Applet)AWTCompatibility.awtApplet();

    cl = (ComboListItem)((ListView)mainView.comboListView).selectedItem();
    if (cl != null) {
      file_path = cl.getFullPath();
      file_URL = cl.getURL();
      selected_index = ((ListView)mainView.comboListView).selectedIndex();
    }

    // Groups are matched by prefix. A command that starts with "file" but matches no branch below
    // only gets the unknown-file-cmd debug line.
    if (command.startsWith("file")) {
      if (command.equals("fileNewFolder")) {

        // file_URL is passed to init only when the dialog is first created. Later calls reuse the
        // dialog without re-initialising it.
        if (WebPubView.mkdirDlg == null) {
      	  WebPubView.mkdirDlg = new MkdirDlg();
      	  WebPubView.mkdirDlg.setBaseURL(mainView.baseURL());
      	  WebPubView.mkdirDlg.init(mainView, file_URL);
        }

        WebPubView.mkdirDlg.becomeVisible();
        return;
      }
        
      // Opening a folder and opening a file both go through doubleClickedFile, so the two commands
      // act the same.
      if (command.equals("fileOpenFolder")) {
        mainView.paneHandler.doubleClickedFile();
        return;
      }

      if (command.equals("fileOpenFile")) {
        mainView.paneHandler.doubleClickedFile();
        return;
      }

      if (command.equals("fileEditPage")) {
        if ((null != cl) && !cl.isDir()) {

          // The checkout dialog keeps the file_URL and base URL it was built with. Only the item
          // it is told to check out changes per call.
          if (WebPubView.checkoutDlg == null) {
            WebPubView.checkoutDlg = new CheckoutDlg(mainView, file_URL, mainView.baseURL());
          }

          // get_file and hasVersions only choose the debug message. checkoutSelectedItem runs in
          // all three cases.
          boolean get_file = !cl.checkedOut();
          if (get_file) {
            if (cl.hasVersions()) {
              WebPubView.debugPrint(1, "Checking out file (with versions): " + cl.getURL().toString());
            }
            else {
              WebPubView.debugPrint(1, "Checking out file (not version controlled): " + cl.getURL().toString());
            }
          }
          else {
            WebPubView.debugPrint(1, "Editing local file again (not checking out): " + cl.getURL().toString());
          }

          mainView.startWaitCursor();
          WebPubView.checkoutDlg.checkoutSelectedItem();
          mainView.stopWaitCursor();
          return;
        }
        return;
      }

      else if (command.equals("fileAbandonEdit")) {

        if (WebPubView.stopEditingDlg == null) {
      	  WebPubView.stopEditingDlg = new StopEditingDlg(mainView);
        }

        WebPubView.stopEditingDlg.becomeVisible();
        return;
      }

      else if (command.equals("filePublishVer")) {

        if (WebPubView.checkinDlg == null) {
      	  WebPubView.checkinDlg = new CheckinDlg(mainView, file_URL, mainView.baseURL());
        }

        WebPubView.checkinDlg.becomeVisible();
        return;
      }

      else if (command.equals("filePublishAll")) {

        if (WebPubView.publishAllDlg == null) {
      	  WebPubView.publishAllDlg = new PublishAllDlg(mainView, mainView.baseURL());
        }

        WebPubView.publishAllDlg.becomeVisible();
        return;
      }

      else if (command.equals("fileUpload")) {

        if (WebPubView.uploadDlg == null) {
          WebPubView.uploadDlg = new UploadDlg(mainView, file_URL, mainView.baseURL());
        }

        // The completion dialog is created with the upload dialog, so both exist before uploading
        // starts.
        if (WebPubView.uploadDoneDlg == null) {
          WebPubView.uploadDoneDlg = new UploadDoneDlg(mainView);
        }

        WebPubView.uploadDlg.becomeVisible();
        return;
      }

      else if (command.equals("fileDownload")) {

        // Directories go to DownloadDirDlg and files to DownloadDlg, each created once and reused.
        if (!cl.isDir()) {
          // file, so download a single file

          if (WebPubView.downloadDlg == null) {
          	WebPubView.downloadDlg = new DownloadDlg(mainView, file_URL, mainView.baseURL());
          }

          WebPubView.downloadDlg.becomeVisible();
          return;
        }
        else {
          // dir, so download the dir contents

          if (WebPubView.downloadDirDlg == null) {
          	WebPubView.downloadDirDlg = new DownloadDirDlg(mainView, file_URL, mainView.baseURL());
          }

          WebPubView.downloadDirDlg.becomeVisible();
          return;
        }
      }

      else if (command.equals("fileFindDisplayedDoc")) {

        // getUserURL signals failure with a leading "?" followed by a message. A real URL starts
        // with a scheme, so it never starts with "?".
        String main_nav_url = getUserURL();
        WebPubView.debugPrint(1, "Find file: main Navigator URL is " + main_nav_url);
        WebPubView.debugPrint(1, "mainView.baseURL().toString(): " + mainView.baseURL().toString());

        // is the URL there under the base URL?
        // if 'yes', call addFileItem(the URL); otherwise, display error dlg
        //

        if (main_nav_url.startsWith(mainView.baseURL().toString())) {

          // format URL into the hopper
          URL go_to_point;
          // Only reached when the browser URL begins with the text of the base URL. This is a
          // plain string-prefix test, not a URL comparison.
          try {
            go_to_point = new URL(main_nav_url);
            mainView.paneHandler.addFileItem(go_to_point, "", "", false, false, false, "", "");
          }
          catch (MalformedURLException e) {
            WebPubView.debugPrint(1, "MalformedURLException getting URL for main Navigator window!  Got: ");
            WebPubView.debugPrint(1, main_nav_url);
          }
        }
        else {

          // either the page wasn't under the base, or we
          // got back a JS error
          //
          if (main_nav_url.startsWith("?")) {
            // didn't get a usable URL string from NS -- JS error occurred
            WebPubView.debugPrint(1, "Did not get a valid URL string from the main Navigator at all!");
            // The error dialog below shows main_nav_url.substring(1), which drops the leading "?"
            // marker and keeps only the message.
            WebPubView.debugPrint(1, "Error string: " + main_nav_url);

            // notify with ERROR DIALOG
	    ErrorDlg dlg = new ErrorDlg(mainView,
					i18nApplication.getUIString("getMainURLErrorDlgTitle"),
					i18nApplication.getUIString("getMainURLErrorDlgLine1"),
					i18nApplication.getUIString("getMainURLErrorJSDlgLine2"),
                                        main_nav_url.substring(1));
            dlg.becomeVisible();
            return;
          }
	  else {
            // URL from NS was not under this WebPub server

            WebPubView.debugPrint(1, "File to find not under base URL of this applet -- cannot display!");

            // notify with ERROR DIALOG
            ErrorDlg dlg = new ErrorDlg(mainView,
					i18nApplication.getUIString("getMainURLErrorDlgTitle"),
					i18nApplication.getUIString("getMainURLErrorDlgLine1"),
					main_nav_url,
					i18nApplication.getUIString("getMainURLErrorDlgLine3"));
            dlg.becomeVisible();
            return;
          }
        }

	return;
      }

      else if (command.equals("fileExit")) {
        ((View)mainView).rootView().externalWindow().hide();
        ((View)mainView).rootView().externalWindow().dispose();
	return;
      }

      WebPubView.debugPrint(1, "WebPubView.performCommand() unknown file cmd: \'" + command + "\'");
    }

    else if (command.startsWith("edit")) {

      // The confirmLock preference decides between showing the dialog and locking at once without
      // asking.
      if (command.equals("editLock")) {
        if (WebPubView.lockDlg == null) {
          WebPubView.lockDlg = new LockDlg();
          WebPubView.lockDlg.setBaseURL(mainView.baseURL());
          WebPubView.lockDlg.init(mainView, file_URL);
        }
        if (mainView.userPrefs.confirmLock()) {
          // SHOW DIALOG so we can confirm command with user
          WebPubView.lockDlg.becomeVisible();
        }
        else {
          // Do NOT show dialog and confirm, do lock & update UI immediately
          WebPubView.lockDlg.lockSelectedItem();
        }

        return;
      }

      else if (command.equals("editUnlock")) {
        if (WebPubView.unlockDlg == null) {
          WebPubView.unlockDlg = new UnlockDlg();
          WebPubView.unlockDlg.setBaseURL(mainView.baseURL());
          WebPubView.unlockDlg.init(mainView, file_URL);
        }
        // Unlocking uses the same confirmLock preference as locking, not a separate one.
        if (mainView.userPrefs.confirmLock()) {
          // SHOW DIALOG so we can confirm command with user
          WebPubView.unlockDlg.becomeVisible();
        }
        else {
          // Do NOT show dialog and confirm, do unlock & update UI immediately
          WebPubView.unlockDlg.unlockSelectedItem();
        }
        return;
      }
      
      else if (command.equals("editVersionControlStart")) {

	// Needs a selection; with none the command does nothing. setFileVersioning returns true only
	// for a 200, 201 or 202 reply.
	if (cl != null) {
          // do version UI update

          // Set the version info for the file
          boolean rez =  setFileVersioning(mainView, file_URL, true);
          if (rez) {
            cl.setHasVersions();

            // update FileOwnerName to be current user name IF IT HAS NOT ALREADY BEEN SET
            String existing_owner = cl.getFileOwnerName();
            // The owner name is filled in only when it is null or empty, so an owner that already
            // exists is kept.
            if ( (existing_owner == null) || (existing_owner.length() == 0) ) {
              cl.setFileOwnerName(WebPubView.userName());
            }

            // redraw the list
            Rect item_rect = ((ListView)mainView.comboListView).rectForItem(cl);
            ((View)mainView.comboListView).addDirtyRect(item_rect);

            // change menu enabling, etc...
            mainView.enableItemsForFileSelected(cl);
            
            WebPubView.debugPrint(1, "Starting version control for " + cl.getFullPath());
          }
          else {
            WebPubView.debugPrint(1, "ERROR: Starting version control for " + cl.getFullPath());
          }

          return;
        }
        return;
      }

      else if (command.equals("editVersionControlStop")) {

	// Warn the user and fail if they reconsider ...

        YesNoDlg reconsiderDlg = new YesNoDlg(mainView,
					      i18nApplication.getUIString("stopversionDlgTitle"),
					      i18nApplication.getUIString("stopversionStr1"),
					      i18nApplication.getUIString("stopversionStr2"));
	// With No as the default, pressing Enter gives the No answer.
	reconsiderDlg.setNoAsDefault();
        reconsiderDlg.becomeVisible();
	// Versioning is stopped only when wasOK() returns false.
	if (! reconsiderDlg.wasOK() ) {

	  // Set the version info for the file
	  boolean rez =  setFileVersioning(mainView, file_URL, false);
	  if (rez) {
	    cl.setPlain();

	    // redraw the list
	    Rect item_rect = ((ListView)mainView.comboListView).rectForItem(cl);
	    ((View)mainView.comboListView).addDirtyRect(item_rect);

	    // change menu enabling, etc...
	    mainView.enableItemsForFileSelected(cl);
            
            WebPubView.debugPrint(1, "Stopping version control for " + cl.getFullPath());
	  }
          else {
            WebPubView.debugPrint(1, "ERROR: Stopping version control for " + cl.getFullPath());
          }

	  return;
	}
	return;
      }

      else if (command.equals("editCopy")) {

        if (WebPubView.copyDlg == null) {
          WebPubView.copyDlg = new CopyDlg();
          WebPubView.copyDlg.setBaseURL(mainView.baseURL());
          WebPubView.copyDlg.init(mainView, file_URL);
        }

        WebPubView.copyDlg.becomeVisible();
        return;
      }

      else if (command.equals("editRename")) {

        if (WebPubView.renameDlg == null) {
          WebPubView.renameDlg = new RenameDlg();
          WebPubView.renameDlg.setBaseURL(mainView.baseURL());
          WebPubView.renameDlg.init(mainView, file_URL);
        }

        WebPubView.renameDlg.becomeVisible();
        return;
      }

      else if (command.equals("editMove")) {

        if (WebPubView.moveDlg == null) {
          WebPubView.moveDlg = new MoveDlg();
          WebPubView.moveDlg.setBaseURL(mainView.baseURL());
          WebPubView.moveDlg.init(mainView, file_URL);
        }

        WebPubView.moveDlg.becomeVisible();
        return;
      }

      else if (command.equals("editCalcBadLinks")) {

        // start the hourglass cursor
        mainView.startWaitCursor();

        // change status-line text to get message in line
        mainView.showStatus(i18nApplication.getUIString("calcBadLinksPageLineHead") + file_URL.getFile());

  	String linkmgr_file_path = null;
        try {

          // get link-mgt URLs from select item's file_URL
          // + going to POST: <file>?wp-verify-link
          // - going to navigate to: <file>?wp-link-info

          linkmgr_file_path = file_URL.toString();
          // The slash is added for directories without checking for one already there.
          if (cl.isDir()) {
            linkmgr_file_path += "/";
          }

          // The verify path is copied before the info suffix is added, so both URLs share the same
          // file part.
          String linkmgr_check_path = linkmgr_file_path;
          linkmgr_check_path += "?wp-verify-link";

          linkmgr_file_path += "?wp-link-info";

          URL linkmgr_check_URL = new URL(linkmgr_check_path);
          URL linkmgr_URL = new URL(linkmgr_file_path);

          // Ask server to begin verifying links for this file
          WebPubView.debugPrint(1, "going to POST : " + linkmgr_check_path);

          // The verify request is sent with the current auth code before the browser is pointed at
          // the results page. Only a failure to connect is reported, shown as code 600.
          HTTPPostRequest req = new HTTPPostRequest(linkmgr_check_URL, WebPubView.authCode());
          req.makeRequest();


          // In the main netscape browser, show the link-mgt URL
          WebPubView.debugPrint(1, "Calling showDocument() on " + linkmgr_file_path);
          mainView.showDocument(linkmgr_URL, "user");

          // Stop the hourglass cursor
          mainView.stopWaitCursor();
        }
        catch (MalformedURLException e) {
          // Stop the hourglass cursor
          mainView.stopWaitCursor();

          WebPubView.debugPrint(1, "Unexpected MalformedURLException from link-management URL string:");
          WebPubView.debugPrint(1, linkmgr_file_path);
        }
	catch (HTTPCouldNotConnectException e) {

	  // notify with ERROR DIALOG (600: could not connect)
	  ErrorDlg dlg = new ErrorDlg(mainView, i18nApplication.getUIString("calcBadLinksDlgTitle"),
				      i18nApplication.getUIString("calcBadLinksDlgLine1"),
				      file_URL.toString(),
				      ErrorDlg.stringFromReturnCode(600));
	  dlg.becomeVisible();
	}

	// restore the status-line text
	mainView.showStatus("");

        return;
      }
      
      else if (command.equals("editFindBadLinks")) {

	// get the base URL of the server (protocol, host and port only)
	URL u = mainView.baseURL();
	String base = u.getProtocol() + "://" + u.getHost();
	int port = u.getPort();
	if ( (port > 0) && (port != 80) ) {
	   base = base + ":" + port + "/";
	}
	else {
	  base = base + "/";
	}

	// %3c and %3e are the URL-encoded '<' and '>'. The query asks for URIs STARTS under the
	// selected path AND Link-Status CONTAINS CM_LM_INVALID.
	String searchurl =
	  base + "search?NS-search-page=results&" + "NS-collection=web_htm&" +
			   "NS-query=(URI%3cSTARTS%3e";

	dir_path = DialogWindow.dirString(cl.getFullPath());
	searchurl += dir_path;

	searchurl += ")+AND+(Link-Status%3cCONTAINS%3eCM_LM_INVALID)&" +
			   "NS-tocrec-pat=/text/FindLinks-tocrec.pat&" +
			   "NS-tocstart-pat=/text/FindLinks-tocstart.pat&" +
			   "NS-tocend-pat=/text/FindLinks-tocend.pat&" +
			     "NS-search-type=NS-boolean-query";

        // change status-line text to get message in line
        mainView.showStatus(i18nApplication.getUIString("getBadLinksPageLineHead") + dir_path);

        try {
          URL badlinks_URL = new URL(searchurl);

          // In the main netscape browser, show the invalid-link search results
          WebPubView.debugPrint(1, "Calling showDocument() on " + searchurl);
          mainView.showDocument(badlinks_URL, "user");
        }
        catch (MalformedURLException e) {
          WebPubView.debugPrint(1, "Unexpected MalformedURLException from invalid-link search string:");
          WebPubView.debugPrint(1, searchurl);
        }

        return;
      }
      
      else if (command.equals("editKeyboardDelete")) {
	// The selected URL is compared as text with the base URL. When they are equal the item is the
	// root, and deletion is refused.
	if (mainView.baseURL().toString().compareTo(file_URL.toString()) != 0) {
	  if (WebPubView.deleteDlg == null) {
	    WebPubView.deleteDlg = new DeleteDlg();
	    WebPubView.deleteDlg.setBaseURL(mainView.baseURL());
	    WebPubView.deleteDlg.init(mainView, file_URL);
	  }

	  if (mainView.userPrefs.confirmDelete()) {
	    // SHOW DIALOG so we can confirm command with user
	    WebPubView.deleteDlg.becomeVisible();
	  }
	  else {
	    // Do NOT show dialog and confirm, do delete & update UI immediately
	    WebPubView.deleteDlg.deleteSelectedItem();
	  }
	}
	else {
	  WebPubView.debugPrint(1, "Attempt to delete root dir!  (ignored)");
	}
        return;
      }
      
      else if (command.equals("editUnpublish")) {
	// Unpublish goes through exactly the same delete dialog and confirmDelete preference as the
	// keyboard delete.
	if (mainView.baseURL().toString().compareTo(file_URL.toString()) != 0) {
	  if (WebPubView.deleteDlg == null) {
	    WebPubView.deleteDlg = new DeleteDlg();
	    WebPubView.deleteDlg.setBaseURL(mainView.baseURL());
	    WebPubView.deleteDlg.init(mainView, file_URL);
	  }

	  if (mainView.userPrefs.confirmDelete()) {
	    // SHOW DIALOG so we can confirm command with user
	    WebPubView.deleteDlg.becomeVisible();
	  }
	  else {
	    // Do NOT show dialog and confirm, do delete & update UI immediately
	    WebPubView.deleteDlg.deleteSelectedItem();
	  }
	}
	else {
	  WebPubView.debugPrint(1, "Attempt to delete root dir!  (ignored)");
	}
        return;
      }
      
      else if (command.equals("editRestore")) {

	WebPubView.debugPrint(1, "WARNING! CODE FOR RESTORING FILES NOT IMPLEMENTED YET!");
	mainView.showStatus("WARNING! CODE FOR RESTORING FILES NOT IMPLEMENTED YET!");
        return;
      }

      else if (command.equals("editPreferencesConfirm")) {
        // Both preference commands open the same PreferencesDlg instance.
        if (WebPubView.preferencesDlg == null) {
          WebPubView.preferencesDlg = new PreferencesDlg(mainView);
        }
        WebPubView.preferencesDlg.becomeVisible();
        return;
      }        
      
      else if (command.equals("editPreferencesUserName")) {
        // SHOW PREFS DIALOG
        if (WebPubView.preferencesDlg == null) {
          WebPubView.preferencesDlg = new PreferencesDlg(mainView);
        }
        WebPubView.preferencesDlg.becomeVisible();
        return;
      }
      
      else if (command.equals("editPreferencesDirs")) {

        if (WebPubView.dirPrefsDlg == null) {
          WebPubView.dirPrefsDlg = new DirPrefsDlg(mainView);
        }

        WebPubView.dirPrefsDlg.becomeVisible();
        return;
      }

      else if (command.equals("editPreferencesEditors")) {
        if (WebPubView.editorPrefsDlg == null) {
          WebPubView.editorPrefsDlg = new EditorPrefsDlg(mainView);
        }
        WebPubView.editorPrefsDlg.becomeVisible();
        return;
      }
      
      else if (command.equals("editPreferencesBase")) {

        if (WebPubView.setBaseDlg == null) {
          WebPubView.setBaseDlg = new SetBaseDlg(mainView);
        }

        WebPubView.setBaseDlg.becomeVisible();
        return;
      }

      else if (command.equals("editPreferencesFont")) {

        // The font chooser is created, bound to the dialog and shown only once, together with the
        // dialog.
        if (WebPubView.setFontDlg == null) {

	  WebPubView.fontChooser = new FontChooser();

          WebPubView.setFontDlg = new SetFontDlg(mainView);

          WebPubView.fontChooser.setFont(WebPubView.settableFont());
          WebPubView.fontChooser.setWindow(WebPubView.setFontDlg);

	  WebPubView.fontChooser.show();
	  WebPubView.setFontDlg.setResizable(true);
        }
        // The font is set again on every call, so the chooser starts from the current settable
        // font each time.
        WebPubView.fontChooser.setFont(WebPubView.settableFont());
        WebPubView.setFontDlg.becomeVisible();
        return;
      }


      else if (command.equals("editSelectPrev")) {
        // Does nothing when nothing is selected (-1) or the first item is selected (0).
        if (selected_index > 0) {
	  selected_index--;
          ((ListView)mainView.comboListView).selectItemAt(selected_index);
        }
        return;
      }

      else if (command.equals("editSelectNext")) {
        // With no selection, -1 is below count - 1, so the first item gets selected. Example: with
        // count 5, index 4 stays where it is.
        if (selected_index < ((ListView)mainView.comboListView).count() - 1) {
	  selected_index++;
          ((ListView)mainView.comboListView).selectItemAt(selected_index);
        }
        return;
      }

      WebPubView.debugPrint(1, "WebPubView.performCommand() unknown edit cmd: \'" + command + "\'");
    }

    else if (command.startsWith("view")) {
      if (command.equals("viewPageInfo")) {

        try {
          mainView.showStatus(i18nApplication.getUIString("getPropertiesStatusLineHead") + file_URL.toString());

          String properties_file_path = file_URL.toString();
          if (cl.isDir() && !properties_file_path.endsWith("/")) {
            properties_file_path += "/";
          }

          URL properties_URL = new URL(properties_file_path + "?properties");
          WebPubView.debugPrint(1, "Calling showDocument() on " + properties_URL.toString());
          mainView.showDocument(properties_URL, "user");
        }
        catch (MalformedURLException e) {
          WebPubView.debugPrint(1, "Got MalformedURLException creating properties URL for " + file_URL.toString());
          WebPubView.debugPrint(1, "Attempted to create from string:" + file_URL.toString() + "?properties");
        }
        return;
      }

      else if (command.equals("viewSortByName")) {
        // Sort columns are 1 for name, 2 for size and 3 for date. The reload applies the new order
        // to the list.
        mainView.setSortColumn(1);
        mainView.paneHandler.reloadCurrentComboListView();
        return;
      }

      else if (command.equals("viewSortBySize")) {
        mainView.setSortColumn(2);
        mainView.paneHandler.reloadCurrentComboListView();
        return;
      }

      else if (command.equals("viewSortByDate")) {
        mainView.setSortColumn(3);
        mainView.paneHandler.reloadCurrentComboListView();
        return;
      }

      else if ( (command.equals("viewAddToolbar")) || (command.equals("viewHideToolbar")) ) {

        // CHANGE TOOLBAR VISIBLE/INVISIBLE
        if ( !mainView.userPrefs.showToolbar() ) {
          // currently invisible, so make visible

          // create the toolbar if needed and make it visible
          if (mainView.toolBar == null) {
            // Created once at the origin with size 400 x 50, then reused on later shows. Hiding
            // only removes it from the view.
            mainView.toolBar = new ToolBar(0, 0, 400, 50, mainView, mainView.fasttrackMode);
          }

          ((View)mainView).addSubview(mainView.toolBar);

          // Set the user-prefs accordingly
          mainView.userPrefs.setShowToolbar(true);
          // Toggling follows the saved showToolbar preference, not which of the two commands was
          // sent. The new state is saved at once.
          mainView.saveUserSettings();
        }
        else {
          // currently visible, so make invisible

          ((View)mainView.toolBar).removeFromSuperview();

          // Set the user-prefs accordingly
          mainView.userPrefs.setShowToolbar(false);
          mainView.saveUserSettings();
        }

        // Update menu item enabling
        if (cl != null) {
          // Enabling is re-run for the selection's kind. With no selection it is skipped.
          if (cl.isDir()) {
            mainView.enableItemsForDirSelected(cl);
          }
          else {
            mainView.enableItemsForFileSelected(cl);
          }
        }

        // force size update because toolbar size has changed
        mainView.didSizeBy(0, 0);
        ((View)mainView).draw();
        return;
      }
      
      else if (command.equals("viewRefresh")) {
	mainView.paneHandler.refresh();
        return;
      }


      else if (command.equals("viewReload")) {
        mainView.paneHandler.reload();
        return;
      }

      WebPubView.debugPrint(1, "WebPubView.performCommand() unknown view cmd: \'" + command + "\'");
    }

    else if (command.startsWith("services")) {
      if (command.equals("servicesAddAgent")) {
	// get the base URL of the server (protocol, host and port only)
	URL u = mainView.baseURL();
	String base = u.getProtocol() + "://" + u.getHost();
	int port = u.getPort();
	if ( (port > 0) && (port != 80) ) {
	   base = base + ":" + port + "/";
	}
	else {
	  base = base + "/";
	}

	// make an agent-configuration URL of this form:
	// http://host:port/agents?nsAgentClient=WEBPUB&nsDocURL=FILEPATH&nsDocIsDir=0|1
	String urlstr = base + "agents?" + "nsAgentClient=WEBPUB&";
	urlstr += "nsDocURL=" + file_URL.getFile();

	if (! cl.isDir()) {
	  urlstr += "&nsDocIsDir=0";
	}
	else {
	  urlstr += "&nsDocIsDir=1";
	}

	WebPubView.debugPrint(1, "going to call showDocument : ");
	WebPubView.debugPrint(1, urlstr);

	// change status-line text to get message in line
	mainView.showStatus(i18nApplication.getUIString("getAgentAddPageHead") + file_URL);

	try {
	  URL the_URL = new URL(urlstr);
	  mainView.showDocument(the_URL, "user");
	}
	catch (MalformedURLException e) {
	  WebPubView.debugPrint(1, "Unexpected MalformedURLException from agent URL string:");
	  WebPubView.debugPrint(1, urlstr);
	}

        return;
      }

      else if (command.equals("servicesSetAgent")) {
	// get the base URL of the server (protocol, host and port only)
	URL u = mainView.baseURL();
	String base = u.getProtocol() + "://" + u.getHost();
	int port = u.getPort();
	if ( (port > 0) && (port != 80) ) {
	   base = base + ":" + port + "/";
	}
	else {
	  base = base + "/";
	}

	// Form the showDocument() URL string to look like:
	// http://host:port/agents
	String urlstr = base + "agents";
	WebPubView.debugPrint(1, "going to call showDocument : " + urlstr);

	// change status-line text to get message in line
	mainView.showStatus(i18nApplication.getUIString("getAgentListPageHead") + file_URL);

	try {
	  URL the_URL = new URL(urlstr);
	  mainView.showDocument(the_URL, "user");
	}
	catch (MalformedURLException e) {
	  WebPubView.debugPrint(1, "Unexpected MalformedURLException from agent URL string:");
	  WebPubView.debugPrint(1, urlstr);
	}

      }

      else if (command.equals("servicesAbout")) {

        if (WebPubView.aboutDlg == null) {
          WebPubView.aboutDlg = new AboutDlg(mainView);
        }

        WebPubView.aboutDlg.becomeVisible();
        return;
      }

      else if (command.equals("servicesHelp")) {

        // change status-line text to get message in line
        mainView.showStatus(i18nApplication.getUIString("getHelpPageLine"));
	URL u = mainView.baseURL();
	String base = u.getProtocol() + "://" + u.getHost();
	int port = u.getPort();
	if ( (port > 0) && (port != 80) ) {
	   base = base + ":" + port + "/";
	}
	else {
	  base = base + "/";
	}

	// Form the showDocument() URL string to look like:
	// http://host:port/publisher/help/wpughelp.htm
	String urlstr = base + "publisher/help/wpughelp.htm";

	try {
	  URL the_URL = new URL(urlstr);
	  WebPubView.debugPrint(1, "going to call showDocument : " + urlstr);
	  mainView.showDocument(the_URL, "user");
	}
	catch (MalformedURLException e) {
	  WebPubView.debugPrint(1, "Unexpected MalformedURLException from help-file URL string:");
	  WebPubView.debugPrint(1, urlstr);
        }

        return;
      }

      else if (command.equals("servicesSetACL")) {
	// change status-line text to get message in line
	mainView.showStatus(i18nApplication.getUIString("getACLPageLineHead") + file_URL.getFile());

	// get the base URL of the server (protocol, host and port only)
	URL u = mainView.baseURL();
	String base = u.getProtocol() + "://" + u.getHost();
	int port = u.getPort();
	if ( (port > 0) && (port != 80) ) {
	   base = base + ":" + port + "/";
	}
	else {
	  base = base + "/";
	}

	// Form the showDocument() URL string to look like:
	// http://host:port/oneacl/PATHINFO
	String aclstr = base + "oneacl" + file_URL.getFile();

	if (cl.isDir() && !aclstr.endsWith("/") ) {
	  aclstr += "/";
	}

	try {
	  URL the_URL = new URL(aclstr);
	  WebPubView.debugPrint(1, "going to call showDocument : " + aclstr);
	  mainView.showDocument(the_URL, "user");
	}
	catch (MalformedURLException e) {
	  WebPubView.debugPrint(1, "Unexpected MalformedURLException from ACL URL string:");
	  WebPubView.debugPrint(1, aclstr);
        }

      }
      
      else if (command.equals("servicesSearch")) {
	// get the base URL of the server (protocol, host and port only)
	URL u = mainView.baseURL();
	String base = u.getProtocol() + "://" + u.getHost();
	int port = u.getPort();
	if ( (port > 0) && (port != 80) ) {
	   base = base + ":" + port + "/";
	}
	else {
	  base = base + "/";
	}

        // simple search page:
	// http://host:port/search
        String searchurl = base + "search";

        // change status-line text to get message in line
        mainView.showStatus(i18nApplication.getUIString("showingMainSearchPage"));

        try {
          URL badlinks_URL = new URL(searchurl);

          // In the main netscape browser, show the search page
          WebPubView.debugPrint(1, "Calling showDocument() on " + searchurl);
          mainView.showDocument(badlinks_URL, "user");
        }
        catch (MalformedURLException e) {
          WebPubView.debugPrint(1, "Unexpected MalformedURLException from invalid-link search string:");
          WebPubView.debugPrint(1, searchurl);
        }

        return;
      }


      // Services commands with no matching branch end here without a debug line, unlike the other
      // groups.
      return;
    }

    else if (command.startsWith("test")) {
      // The whole command string and the current selection (possibly null) are handed on.
      mainView.processTestCommand(command, cl);
      return;
    }
    else if (command.startsWith("_IGNORE")) {
      // A special command string that is filtered out and never executed.
      return;
    }
    else if (command.equals("setUser")) {
      // Edit the user name in a dialog.
      UserNameDlg dlg = new UserNameDlg();
      // The field is pre-filled with the current user name, or left empty when that name is null
      // or empty.
      dlg.init(mainView);
      dlg.center();

      // Get the user's username and show a dialog
      if ( (WebPubView.userName() != null) && (WebPubView.userName().length() > 0) ) {
	dlg.editField1.setStringValue(WebPubView.userName());
      }
      else {
	dlg.editField1.setStringValue("");
      }

      // Modal, so okWasPressed() below is read after the dialog has closed.
      dlg.showModally(); 
      // Modal loop during dialog

      if (dlg.okWasPressed()) {

        // Set user name from the dialog
        String user_str = dlg.userName();
        // The old name is captured before setUserNameString so it can be compared afterwards.
        String prev_user_str = WebPubView.userName();
        mainView.setUserNameString(user_str);
        
        boolean user_str_is_default = dlg.userNameIsDefault();
        // The default-name flag is sticky. Once true it stays true, even if a later name is not
        // marked as default.
        mainView.userPrefs.setDefaultUserNameExists(user_str_is_default || mainView.userPrefs.defaultUserNameExists());
        if (user_str_is_default) {
          WebPubView.makeUserNameDefault();
        }
        mainView.saveUserSettings();
        WebPubView.debugPrint(2, "Set user name to: \"" + user_str + "\"");

        // Do full refetch of combolist if user name has changed.
        if ((prev_user_str == null) || (user_str.compareTo(prev_user_str) != 0)) {
          // A full reload happens only when there was no previous name or the name text changed.
          mainView.paneHandler.reload();
        }
        return;
      }
    }

    else {
      WebPubView.debugPrint( 1, "WebPubView.performCommand() unknown cmd: \'" + command + "\'");
    }
  }


  /**
   * Starts (use_vers true) or stops versioning on the server. Returns true only for 200, 201 or
   * 202. On 401 it asks for credentials once and retries once, so a second 401 ends in the error
   * dialog. For 301 to 303 it opens the new URL in the browser and returns false.
   */
  public boolean setFileVersioning(WebPubView main_view, URL file_URL, boolean use_vers) {
    // Set the version attributes for the file

    if (use_vers) {
      // Start version control on a page

      // change status-line text to get message in line
      main_view.showStatus(i18nApplication.getUIString("startVersionControlLineHead") + file_URL.toString());

      WebPubView.debugPrint(1, "Adding version control to: " + file_URL.toString());
      // Only whether an auth code exists is logged, never its value.
      if (WebPubView.authCode() == null) {
        WebPubView.debugPrint(2," authcode: none");
      }
      else {
        WebPubView.debugPrint(2," authcode: present");
      }


      // Make the WPVersionInfo object to start off the rez inforesource
      WPVersionInfo info = new WPVersionInfo("head", null, null, "Version Control turned on.");

      // Now make the object and start the versioning
      WebPubComponent obj = new WebPubComponent(file_URL, WebPubView.authCode(), info);
      
      // start the hourglass cursor
      main_view.startWaitCursor();
      
      WPStatus resp = obj.startRev();
      
      // 401 means the request needs authorisation. This is the only status that leads to a retry.
      if (resp.getStatusCode() == 401) {
        UserIDDlg dlg = new UserIDDlg();

        // (If no default user name is stored, ask for and store the user name.
        // If a default user name exists, use this (saved) user name for authorization)
        if (!dlg.initAndGetUserNameIfNeeded(main_view)) {
          // default user name does not yet exist, so ask for user name then exit
          return false;
        }

        dlg.becomeVisible();

        if (dlg.okWasPressed()) {
          // start the hourglass cursor
          main_view.startWaitCursor();
          
          // These setters must run before the component is rebuilt, because the retry reads
          // WebPubView.authCode() afterwards.
          WebPubView.setPasswordString(dlg.password());
          WebPubView.setAuthString(dlg.basicAuthString());

          // now try again
          obj = new WebPubComponent(file_URL, WebPubView.authCode(), info);
          
          WebPubView.debugPrint(1, "Adding version control (retry) " + file_URL.toString());
          if (WebPubView.authCode() == null) {
            WebPubView.debugPrint(2," authcode: none");
          }
          else {
            WebPubView.debugPrint(2," authcode: present");
          }
          resp = obj.startRev();
        }
        else {
          // user pressed 'Cancel' in dialog
          return false;
        }
      }


      // Any other status outside 301 to 303, including a repeated 401, falls through to the error
      // dialog.
      if ( (resp.getStatusCode() == 200)  ||  (resp.getStatusCode() == 201)  ||  (resp.getStatusCode() == 202) ) {

        // success (either ok, created, or queued).
        main_view.showStatus(i18nApplication.getUIString("versionControlStartedLine"));

        // stop the hourglass cursor
        main_view.stopWaitCursor();

        return true;
      }
      else if ((resp.getStatusCode() <= 303) && (resp.getStatusCode() >= 301)) {
        // If the URL was moved, redirect to its
        // newest address.
        main_view.showDocument(resp.getNewURL(),"user");
        return false;
      }
      else {
        // NOTIFY USER OF THE FAILURE with ERROR DIALOG
        int err_code = resp.getStatusCode();

        WebPubView.debugPrint(1, "Error " + err_code + " attempting to start version control on '"
                              + file_URL.toString() + "'");
	ErrorDlg dlg = new ErrorDlg(main_view, i18nApplication.getUIString("startVersionCtlErrDlgTitle"),
			    i18nApplication.getUIString("startVersionCtlErrLine1"),
			    file_URL.toString(),
                            ErrorDlg.stringFromReturnCode(resp.getStatusCode()));
        dlg.becomeVisible();
        return false;
      }
    }  // end "if use_vers"
    
    else {
      // Stop version tracking on a page

      // change status-line text to get message in line
      main_view.showStatus(i18nApplication.getUIString("stopVersionControlLineHead") + file_URL.toString());

      WebPubView.debugPrint(1, "Stopping version control on: " + file_URL.toString());
      if (WebPubView.authCode() == null) {
        WebPubView.debugPrint(2," authcode: none");
      }
      else {
        WebPubView.debugPrint(2," authcode: present");
      }

      // Make the WPVersionInfo object
      WPVersionInfo info = new WPVersionInfo("head", null, null, "Version Control turned on.");

      // Now make the object and stop the versioning
      WebPubComponent obj = new WebPubComponent(file_URL, WebPubView.authCode(), info);
      
      // start the hourglass cursor
      main_view.startWaitCursor();
      
      WPStatus resp = obj.stopRev();
      
      // Same single credential prompt and single retry as when starting versioning.
      if (resp.getStatusCode() == 401) {
        UserIDDlg dlg = new UserIDDlg();

        // (If no default user name is stored, ask for and store the user name.
        // If a default user name exists, use this (saved) user name for authorization)
        if (!dlg.initAndGetUserNameIfNeeded(main_view)) {
          // default user name does not yet exist, so ask for user name then exit
          return false;
        }
        
        dlg.becomeVisible();

        if (dlg.okWasPressed()) {
          // start the hourglass cursor
          main_view.startWaitCursor();
          
          WebPubView.setPasswordString(dlg.password());
          WebPubView.setAuthString(dlg.basicAuthString());

          // now try again
          obj = new WebPubComponent(file_URL, WebPubView.authCode(), info);
          
          WebPubView.debugPrint(1, "Stopping version control (retry) " + file_URL.toString());
          if (WebPubView.authCode() == null) {
            WebPubView.debugPrint(2," authcode: none");
          }
          else {
            WebPubView.debugPrint(2," authcode: present");
          }
          // The retry reuses the same WPVersionInfo object as the first attempt.
          resp = obj.stopRev();
        }
        else {
          // user pressed 'Cancel' in dialog
          return false;
        }
      }


      if ( (resp.getStatusCode() == 200)  ||  (resp.getStatusCode() == 201)  ||  (resp.getStatusCode() == 202) ) {

        // success (either ok, created, or queued).
        main_view.showStatus(i18nApplication.getUIString("versionControlStoppedLine"));

        // stop the hourglass cursor
        main_view.stopWaitCursor();

        return true;
      }
      else if ((resp.getStatusCode() <= 303) && (resp.getStatusCode() >= 301)) {
        // If the URL was moved, redirect to its
        // newest address.
        main_view.showDocument(resp.getNewURL(),"user");
        return false;
      }
      else {
        // NOTIFY USER OF THE FAILURE with ERROR DIALOG
        int err_code = resp.getStatusCode();

        WebPubView.debugPrint(1, "Error " + err_code + " attempting to stop version control on '"
                              + file_URL.toString() + "'");
	ErrorDlg dlg = new ErrorDlg(main_view, i18nApplication.getUIString("stopVersionCtlErrDlgTitle"),
			    i18nApplication.getUIString("stopVersionCtlErrLine1"),
			    file_URL.toString(),
                            ErrorDlg.stringFromReturnCode(resp.getStatusCode()));
        dlg.becomeVisible();
        return false;
      }
    }  // end of else (from "if use_vers")
  } // end of setFileVersioning()


  /**
   * Runs document.write on the window that opened the applet's page. str is placed inside a
   * double-quoted JavaScript literal as is, so it must not contain an unescaped double quote,
   * backslash or line break. Only its length is logged.
   */
  public void writeToBrowser(String str) {
    String req_str = "window.opener.document.write(\"";
    req_str += str;
    req_str += "\");";

    WebPubView.debugPrint(1, "calling writeToBrowser( " + str.length() + " bytes)...");
    JSObject win = JSObject.getWindow((Applet)AWTCompatibility.awtApplet());
    // Without a window object nothing is written and only a debug line is printed.
    if (win != null) {
      win.eval(req_str);
    }
    else {
      WebPubView.debugPrint(1, "writeToBrowser() got NULL JSObject.getWindow()!");
    }
    WebPubView.debugPrint(1, "Finished writeToBrowser() javascript operations");

  }


  /**
   * Returns the opener window's location as text, or "?" followed by a localised message saying
   * which lookup failed (window, opener or location). Callers tell the two apart by the leading
   * "?".
   */
  public String getUserURL() {
    String response = "?";

    response += i18nApplication.getUIString("getMainURLUnknownError");

    // Ask JavaScript for the location of the window that opened this one;
    // error results start with "?"
    JSObject win =  JSObject.getWindow((Applet)AWTCompatibility.awtApplet());
    if (win != null) {
      // A page that was not opened from another window has no opener, which gives the
      // can't-get-opener message.
      JSObject win0 = (JSObject)win.getMember("opener");
      if (win0 != null) {
        JSObject loc = (JSObject)win0.getMember("location");
        if (loc != null) {
          response = loc.toString();
        }
        else {
          response = "?";
          response += i18nApplication.getUIString("getMainURLCantGetLocError");
        }
      }
      else {
        response = "?";
        response += i18nApplication.getUIString("getMainURLCantGetOpenerError");
      }
    }
    else {
      response = "?";
      response += i18nApplication.getUIString("getMainURLCantGetWinError");
    }

    return response;
  }

}
