/*
 * Asks for a new name for a server file or folder and sends a move request for it. init puts the
 * selected URL in the first field and clears the second. onOK rebuilds the full old URL from the
 * base URL, the hidden path and the first field, then puts the typed name after
 * containingDirString of that URL. performRename checks the new name and calls
 * WebPubComponent.move. It retries once after asking for credentials, then either updates the file
 * pane or shows an ErrorDlg.
 */
package netscape.webpublisher;

import java.net.MalformedURLException;
import java.net.URL;

import netscape.i18n.application.i18nApplication;
import netscape.net.WPStatus;
import netscape.net.WebPubComponent;

public class RenameDlg extends TwoEditDlg {

  RenameDlg() {
	}

	protected void init(WebPubView main_view, URL the_URL) {

			super.init(main_view, i18nApplication.getUIString("renameFileLabel"),
										  i18nApplication.getUIString("renameFileToLabel") );
			setTitle(i18nApplication.getUIString("renameDlgTitle"));

			setStringValue1(the_URL.toString() );
			setStringValue2("");

			((TitleFitButton)okButton).setTitle(i18nApplication.getUIString("renameOkButtonTitle"));

			// The first field is marked as the URL field to be updated as a directory or file
			// only, and the second as the field to clear; TwoEditDlg acts on these flags.
			setUpdatedURLField(editField1);
			setUpdateURLFieldAsDir(true);
			setUpdateURLFieldAsFileOnly(true);
			setClearedEditField(editField2);

	}

  protected void onOK(Object arg) {
    String url_head = baseURL().toString();
    String left_should_be_dir = hiddenPath();
    String old_fname = editField1.fieldStringValue();
    String new_fname;
    if (checkForNoEntry(editField2.fieldStringValue(), i18nApplication.getUIString("renameDlgTitle") ) == false) {
      return;
    }
    if (stringIsColonFree(editField2.fieldStringValue(), i18nApplication.getUIString("renameDlgTitle") ) == false) {
      return;
    }

    if (left_should_be_dir.length() == 0) {
      if (url_head.endsWith("/") == false  &&  old_fname.startsWith("/") == false) {
        url_head = url_head.concat("/");
      }
    }  else {
      if (url_head.endsWith("/") == false  &&  left_should_be_dir.startsWith("/") == false) {
        url_head = url_head.concat("/");
      } else if (url_head.endsWith("/")  &&  left_should_be_dir.startsWith("/")) {
        left_should_be_dir = left_should_be_dir.substring(1);
      }
    }
    WebPubView.debugPrint(2, "baseURL().toString(): " + url_head);
    WebPubView.debugPrint(2, "Hidden path: " + left_should_be_dir);
    WebPubView.debugPrint(2, "editField1.fieldStringValue(): " + old_fname);

    old_fname = url_head.concat(left_should_be_dir).concat(old_fname);
    // The typed name is joined to containingDirString of the full old URL.
    new_fname = containingDirString(old_fname).concat(editField2.fieldStringValue());

    // The dialog is hidden before the blocking request, and the wait cursor is shown for as long
    // as it runs.
    mainView().startWaitCursor();
    hide();
    performRename(old_fname, new_fname);
    mainView().stopWaitCursor();
  }

  private void performRename(String old_name, String new_name) {
    int err_code = -1;        // -1 = OK, anything else is an error code
    boolean err = false;

		WebPubView.debugPrint(1, "performRename() " + old_name + " to " + new_name + " requested...");

    mainView().showStatus(i18nApplication.getUIString("renameStartingStatusLineHead").concat(old_name).concat(" --> ").concat(new_name));

      // An illegal name ends the rename here, after the starting status has already been shown.
      if (stringCharsAreLegal(new_name, i18nApplication.getUIString("renameDlgTitle") ) == false) {
        return;
      }

      if (old_name.endsWith("/") && new_name.startsWith(old_name)) {
        mainView().showStatus(i18nApplication.getUIString("renameIgnoredFolderBelowSelf"));
        WebPubView.debugPrint(1, "Illegal directory RENAME attempted (ignored ):");
        WebPubView.debugPrint(1, " from:" + old_name);
        WebPubView.debugPrint(1, " to: " + new_name);
        return;
      }

      if (old_name.endsWith("/") && new_name.endsWith("/") != true) {
        new_name = new_name.concat("/");
      }
      try {
        URL fromURL = new URL(old_name);
        URL toURL = new URL(new_name);
        WebPubComponent obj = new WebPubComponent(fromURL, WebPubView.authCode() );
        WPStatus resp;

        WebPubView.debugPrint(1, "Rename or move from: " + old_name);
        WebPubView.debugPrint(1, "to: " + new_name);
        if (WebPubView.authCode() == null) {
          WebPubView.debugPrint(2, " authcode: none");
        } else {
          WebPubView.debugPrint(2, " authcode: " + WebPubView.authCode().getAuthentication());
        }
        resp = obj.move(toURL);
        // On 401 the component is rebuilt after askForUserAuth so it uses the new authCode; it
        // holds the code it was created with. There is only one retry: a second 401 falls through
        // to the error branch below.
        if (resp.getStatusCode() == 401) {
          if (askForUserAuth()) {
            obj = new WebPubComponent(fromURL, WebPubView.authCode() );
            WebPubView.debugPrint(1, "Rename or move from (retry): " + old_name);
            WebPubView.debugPrint(1, "to: " + new_name);
            if (WebPubView.authCode() == null) {
              WebPubView.debugPrint(2, " authcode: none");
            } else {
              WebPubView.debugPrint(2, " authcode: " + WebPubView.authCode().getAuthentication());
            }
            resp = obj.move(toURL);
          } else {
            // user can cancel the auth request
            if (WebPubView.userName() == null ||  WebPubView.userName().length() == 0) {
              mainView().showStatus(i18nApplication.getUIString("userNameWasBlankStatus"));
            } else {
              mainView().showStatus("");
            }
            return;
          }
        }
        // Codes 200, 201 and 202 count as success, and 301 to 303 open the redirect target through
        // showDocument. Any other code is kept for the error dialog.
        if (resp.getStatusCode() != 200 && resp.getStatusCode() != 201  && resp.getStatusCode() != 202) {
          if (resp.getStatusCode() >= 301 && resp.getStatusCode() <= 303) {
            mainView().showDocument(resp.getNewURL(),"user");
          } else {
            err_code = resp.getStatusCode();
            WebPubView.debugPrint(1, "Error " + err_code);
            WebPubView.debugPrint(1, " attempting to rename '" + old_name + "'");
            WebPubView.debugPrint(1, " to '" + new_name + "'");
            err = true;
          }
        } else {
          // The pane item is renamed to the last path part, without any trailing slash, before the
          // view is refreshed.
          String new_disp_name = fileOrLastDirString(new_name);
          if (new_disp_name.endsWith("/")) {
            new_disp_name = new_disp_name.substring(0, new_disp_name.length() - 1);
          }
          mainView().paneHandler.renameFileOrDirItem(old_name, new_disp_name);
          mainView().refresh();
          mainView().showStatus(i18nApplication.getUIString("renameCompleteStatusLine"));
		    }
      } catch (MalformedURLException e) {
        WebPubView.debugPrint(1, "*MalformedURLException from filename in move request");
        err_code = ErrorDlg.MalformedURLCode;
        err = true;
      }
      // Both a bad status and a malformed URL reach this single error dialog, which gets the code
      // held in err_code.
      if (err == true) {
        ErrorDlg dlg = new ErrorDlg( mainView(),
									               i18nApplication.getUIString("renameDlgTitle"),
									               i18nApplication.getUIString("renameErrorDlgLine1"),
									               old_name.concat(" -->").concat(new_name),
								                 ErrorDlg.stringFromReturnCode(err_code) );

        dlg.becomeVisible();
      }

  }

}
