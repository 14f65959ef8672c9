/*
 * Copy dialog built on the two-field dialog: init labels it and fills both fields with the base
 * URL, and onOK validates the destination, hides the dialog and runs performCopy under a wait
 * cursor. performCopy asks the server to copy the source URL to the destination, retrying once
 * after a 401 prompts for credentials, then adds the new item to the file pane and reloads it,
 * follows a 301 to 303 redirect, or shows an error dialog.
 */
package netscape.webpublisher;

import java.net.MalformedURLException;
import java.net.URL;

import netscape.application.InternalWindow;
import netscape.application.ListView;
import netscape.i18n.application.i18nApplication;
import netscape.net.WPStatus;
import netscape.net.WebPubComponent;

public class CopyDlg extends TwoEditDlg {
   CopyDlg() {
  }

  protected void init(WebPubView mainView, URL baseURL) {
    super.init(mainView, i18nApplication.getUIString("copyFileLabel"), 
               i18nApplication.getUIString("copyFileToLabel") );
    setTitle(i18nApplication.getUIString("copyDlgTitle"));
    super.setStringValue1(baseURL.toString());
    super.setStringValue2(baseURL.toString());

    ((TitleFitButton)okButton).setTitle(i18nApplication.getUIString("copyOkButtonTitle"));
   
    setUpdatedURLField(super.editField1);
    setUpdatedURLField2(super.editField2);
    setUpdateURLField2AsDir(true);
  }

  public void onOK(Object arg) {
    // Both values are read before the checks below, which test only the second field; a failed
    // check returns before hide, so the dialog stays up for correction.
    String oldval = super.stringValue1();
    String newval = super.stringValue2();

    if (checkForNoEntry(editField2.fieldStringValue(), i18nApplication.getUIString("copyDlgTitle")) == false) return;
    if (stringIsColonFree(editField2.fieldStringValue(),i18nApplication.getUIString("copyDlgTitle")) == false) return;

    mainView().startWaitCursor();

    hide();
    performCopy(oldval, newval);

    mainView().stopWaitCursor();
  }

  private void performCopy(String oldval, String newval) {
    WebPubComponent obj;
    WPStatus resp;
    boolean err = false;
    int errCode = -1;

    mainView().showStatus(i18nApplication.getUIString("copyStartingStatusLineHead") + oldval + " --> " + newval);

    // Don't allow illegal names to be entered
    if(!stringCharsAreLegal(newval, i18nApplication.getUIString("copyDlgTitle"))) {
      return;
    }

    // A trailing slash marks the source as a directory: copying /a/ to /a/b/ would place a folder
    // inside itself, so it is refused with a status message, and a destination without a slash,
    // such as /c, becomes /c/.
    if(oldval.endsWith("/")) {
      if(newval.startsWith(oldval)) {
        // Ignore dir paste below self
        mainView().showStatus(i18nApplication.getUIString("copyIgnoredFolderBelowSelf"));

        WebPubView.debugPrint(1,"Illegal directory COPY attempted (ignored ):");
        WebPubView.debugPrint(1," from:" + oldval);
        WebPubView.debugPrint(1," to: " + newval);
        return;
      }
      if(!newval.endsWith("/")) {
        // Make sure copy to pathname is also dir
        newval += "/";
      }
    }

    try {
      URL fromURL = new URL(oldval);
      URL toURL = new URL(newval);
      obj = new WebPubComponent(fromURL, WebPubView.authCode());
      WebPubView.debugPrint(1,"Copy from: " + oldval);
      WebPubView.debugPrint(1,"to: " + newval);
      if (WebPubView.authCode()==null)
          WebPubView.debugPrint(2," authcode: none");
      else
          WebPubView.debugPrint(2," authcode: present");

      resp = obj.copy(toURL);
      // A 401 gets one credential prompt and one retry with a fresh component carrying the new
      // auth code; a second 401 falls through to the error branch.
      if (resp.getStatusCode() == 401) {
        // Ask for authorization once and retry
        if (askForUserAuth() == false) {
          // When the prompt is declined, the status line explains a blank user name or is cleared.
          if ((WebPubView.userName() == null) || (WebPubView.userName().length()==0))
            mainView().showStatus(i18nApplication.getUIString("userNameWasBlankStatus"));
          else
            mainView().showStatus("");
          return;
        }
        // Create a new WPC object with the authorization data
        obj = new WebPubComponent(fromURL, WebPubView.authCode());
        WebPubView.debugPrint(1,"Copy (retry) from: " + oldval);
        WebPubView.debugPrint(1,"to: " + newval);
        if (WebPubView.authCode()==null)
            WebPubView.debugPrint(2," authcode: none");
        else
            WebPubView.debugPrint(2," authcode: present");
        resp = obj.copy(toURL);
      }

      // Any of 200, 201 or 202 counts as success; size and date for the new entry are taken from
      // the item selected in the combo list, or left as placeholders when nothing is selected.
      if ((resp.getStatusCode() == 200) || (resp.getStatusCode() == 201) || (resp.getStatusCode() == 202)) {
        // Add the new item to the list
        ComboListItem listItem = (ComboListItem) ((ListView) mainAppView.comboListView).selectedItem();
        String sizeStr = "??size";
        String dateStr = "??date";

        if(listItem != null) {
            sizeStr = listItem.getSizeString();
            dateStr = listItem.getDateString();
        }
        mainView().paneHandler.addFileItem(toURL, sizeStr, dateStr, false, false, false, WebPubView.userName(), "");

        mainView().paneHandler.reload();
        mainView().showStatus(i18nApplication.getUIString("copyCompleteStatusLine"));
      } else if(resp.getStatusCode()>=301 && resp.getStatusCode()<=303){
        //browse to the new URL
        mainView().showDocument(resp.getNewURL(), "user");
      }else {
          // Any other status code is logged and turned into the message of the error dialog shown
          // below.
          errCode = resp.getStatusCode();
          WebPubView.debugPrint(1, "Error " + errCode + " attempting to copy '" 
                          + oldval + "' to '" 
                          + newval + "'");
          err = true;
      }
    } catch (MalformedURLException e) {
      WebPubView.debugPrint(1, "*MalformedURLException from filename in copy request");
      err = true;
      // A source or destination that doesn't parse as a URL is reported with the dedicated
      // malformed-URL code instead of a server status.
      errCode = ErrorDlg.MalformedURLCode;
    }
    if(err) {
      ErrorDlg errorDlg = new ErrorDlg(mainView(), i18nApplication.getUIString("copyDlgTitle"), i18nApplication.getUIString("copyErrorDlgLine1"), oldval + "-->" + newval, ErrorDlg.stringFromReturnCode(errCode) );
      errorDlg.becomeVisible();
    }
  }

}
