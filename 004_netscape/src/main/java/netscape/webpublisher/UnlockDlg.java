/*
 * Unlocks one server file, either through a dialog or straight from the selected list item. init
 * puts the file URL into the single edit field and relabels the dialog. onOK hides it and runs
 * performUnlock on the field's URL between a wait-cursor start and stop. performUnlock refuses
 * when the selected item's owner differs from the known user name. Otherwise it sends an unlock
 * request and retries once after a 401 if new credentials are entered. It then updates the
 * selected item on 200, opens the returned URL on 301 to 303, or shows an error dialog for any
 * other code.
 */
package netscape.webpublisher;

import java.net.MalformedURLException;
import java.net.URL;

import netscape.application.ListView;
import netscape.i18n.application.i18nApplication;
import netscape.net.WPStatus;
import netscape.net.WebPubComponent;

public class UnlockDlg extends OneEditDlg {

  // Blank constructor is so a subclass can just create the object
  // without filling in the blanks.
  UnlockDlg() { }

  protected void init( WebPubView main_view, URL file_URL ) {

    super.init( main_view, i18nApplication.getUIString("unlockFileLabel") );

    setTitle( i18nApplication.getUIString("unlockDlgTitle") );

    setStringValue( file_URL.toString() );
    ((TitleFitButton)okButton).setTitle( i18nApplication.getUIString("unlockOkButtonTitle") );
    setUpdatedURLField( super.editField );
  }

  // Do an unlock on the item currently selected *without* bringing
  // up the dialog.
  public void unlockSelectedItem() {

    // Fills the fields from the current list selection, then runs the OK path with a null
    // argument; onOK ignores the argument, so the dialog never has to be shown.
    updateFieldsFromSelection();
    onOK( null );
  }

  protected void onOK( Object arg ) {

    mainView().startWaitCursor();
    // Hiding before the request keeps the dialog off screen while the unlock and any credential or
    // error dialog run.
    hide();

    performUnlock( urlStringValue() );

    mainView().stopWaitCursor();

  }

  private void performUnlock( String url_to_unlock ) {
    boolean  err      = false;
    // err_code stays -1 unless a status other than success or redirect, or a malformed URL, sets
    // it; it is read only when err is true.
    int      err_code = -1;

    mainView().showStatus(i18nApplication.getUIString("unlockStartingStatusLineHead") + url_to_unlock);

    // Before we start:
    //   If we know the current user, then we can compare the owner.
    //   If this is not the user's lock, maybe don't even let the user
    //   try to unlock it!

    if( mainAppView.comboListView != null ) {
      ComboListItem  cl = (ComboListItem)( ((ListView)mainView().comboListView).selectedItem() );
      // The owner check applies only when an item is selected, it has an owner name and a
      // non-empty user name is known; with no known user the request goes ahead. compareTo is
      // case-sensitive, so owner "Admin" and user "admin" are refused.
      if(   (cl != null)
         && (cl.getOwnerName() != null)
         && (WebPubView.userName() != null)
         && (WebPubView.userName().length() != 0)
         && (cl.getOwnerName().compareTo( WebPubView.userName() ) != 0) ) {
        ErrorDlg dlg = new ErrorDlg( mainView(), i18nApplication.getUIString("unlockDlgTitle"),
                                     i18nApplication.getUIString("unlockErrorDlgLine1"),
                                     url_to_unlock,
                                     (i18nApplication.getUIString("unlockErrorDlgLine2Head")
                                     + cl.getOwnerName()) );

        dlg.becomeVisible();
        // Returning here means no request is sent; the error dialog names the current owner
        // instead of a status code.
        return;
      }
    }

    try {
      URL               reqURL = new URL( url_to_unlock );
      WebPubComponent   obj = new WebPubComponent( reqURL, WebPubView.authCode() );
      WPStatus      resp = null;

      WebPubView.debugPrint( 1, "Unlock: " + url_to_unlock );
      if( WebPubView.authCode() == null ) {
        WebPubView.debugPrint( 2, " authcode: none" );
      } else {
        WebPubView.debugPrint( 2, " authcode: present" );
      }
      resp = obj.unlock();
      // A 401 gets one retry, and only if askForUserAuth succeeds. The component takes the auth
      // code when it is built, so a new one is made with the freshly obtained code.
      if( resp.getStatusCode() == 401 ) {
        // Ask for the user name & password:
        if( !askForUserAuth() ) {
          // When the prompt is declined no error dialog appears; the status line says the name was
          // blank if no user name is set, and is cleared otherwise.
          if( WebPubView.userName() == null || WebPubView.userName().length() == 0 ) {
            mainView().showStatus( i18nApplication.getUIString("userNameWasBlankStatus") );
          } else {
            mainView().showStatus( "" );
          }
          return;
        } else {

          // Try it again:
          obj = new WebPubComponent( reqURL, WebPubView.authCode() );

          WebPubView.debugPrint( 1, "Unlock (retry): " + url_to_unlock );
          if( WebPubView.authCode() == null ) {
            WebPubView.debugPrint( 2, " authcode: none" );
          } else {
            WebPubView.debugPrint( 2, " authcode: present" );
          }
          resp = obj.unlock();
        }
      }
      if( resp.getStatusCode() == 200 ) {
        // Set the selected item in the list to unlocked...
        // ...and disable checkout and unlock commands.
        ComboListItem  cl = ( mainAppView.comboListView == null ) ? null : (ComboListItem)( ((ListView)mainAppView.comboListView).selectedItem() );
        // Success updates whichever item is selected at this moment; with no list or no selection,
        // not even the completion status is written.
        if( cl != null ) {
          cl.setUnlocked();
          cl.setNotCheckedOut();
          ((ListView)mainView().comboListView).drawItemAt( ((ListView)mainView().comboListView).indexOfItem( cl ) );
          mainView().enableItemsForFileSelected( cl );
          mainView().showStatus( i18nApplication.getUIString("unlockCompleteStatusLine") );
        }
      } else if(     (resp.getStatusCode() >= 301) && (resp.getStatusCode() <= 303) ) {
        // Replace the whole HTML page...
        mainView().showDocument( resp.getNewURL(), "user" );

      } else {
        // Some error...

        err_code = resp.getStatusCode();
        // Any other status lands here, including a second 401 after the retry; for example a 403
        // sets err_code to 403, and the dialog text comes from ErrorDlg.stringFromReturnCode(403).
        WebPubView.debugPrint( 1, "Error " + err_code
                               + " attempting to unlock '" + url_to_unlock + "'" );

        err = true;
      }
    } catch( MalformedURLException e ) {
      // This should not occur...
      WebPubView.debugPrint( 1, "*MalformedURLException from filename to unlock: '"
                             + url_to_unlock + "'" );

      err = true;
      // The malformed-URL case shares the error dialog below, using ErrorDlg's own code in place
      // of an HTTP status.
      err_code = ErrorDlg.MalformedURLCode;
    }
    if( err ) {
      ErrorDlg dlg = new ErrorDlg( mainView(), i18nApplication.getUIString("unlockDlgTitle"),
                                   i18nApplication.getUIString("unlockErrorDlgLine1"),
                                   url_to_unlock,
                                   ErrorDlg.stringFromReturnCode( err_code ) );

      dlg.becomeVisible();

    }

  }
}
