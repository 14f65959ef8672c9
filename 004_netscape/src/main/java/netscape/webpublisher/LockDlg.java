/*
 * Dialog that takes the URL of a file and locks it on the server. onOK hides the dialog and calls
 * performLock, which sends a lock request through WebPubComponent with the current auth code. On
 * status 401 it asks for credentials and retries once with a new component. On 200 it marks the
 * matching tree row locked and owned by the current user. Statuses 301 to 303 open the redirect
 * target, and any other status or a malformed URL shows an ErrorDlg.
 */
package netscape.webpublisher;

import java.net.MalformedURLException;
import java.net.URL;

import netscape.application.InternalWindow;
import netscape.application.ListView;
import netscape.i18n.application.i18nApplication;
import netscape.net.WPStatus;
import netscape.net.WebPubComponent;

public
class LockDlg extends OneEditDlg {
    LockDlg() {
    }

    //------------
    protected void init(WebPubView main_view, URL file_URL) {

        // The dialog's single edit field is pre-filled with the file URL, and the OK button is
        // retitled for locking.
        super.init( main_view, i18nApplication.getUIString("lockFileLabel") );
        setTitle(i18nApplication.getUIString("lockDlgTitle"));
        setStringValue( file_URL.toString() );
        ((TitleFitButton)  okButton).setTitle( i18nApplication.getUIString("lockOkButtonTitle") );
        setUpdatedURLField( editField );
    };

    //------------
    public void lockSelectedItem() {
        // Fills the fields from the current selection and runs onOK directly, so the lock happens
        // without the dialog being shown.
        updateFieldsFromSelection();
        onOK(null);
    };

    //------------
    protected void onOK(Object action) {
        (mainView()).startWaitCursor();
        // The dialog is hidden before the request, so its window is gone while the wait cursor
        // shows and before any error dialog appears.
        hide();
        performLock( urlStringValue() );
        (mainView()).stopWaitCursor();
    }
 
    // ------------------------------------------------------
    public void performLock(String url_to_lock) {
        boolean err = false;
        // Stays -1 unless an error sets it, and it is read only when err is true.
        int err_code = -1;

        (mainView()).showStatus(""+i18nApplication.getUIString("lockStartingStatusLineHead")+""+url_to_lock);

        try {
            final URL reqURL = new URL(url_to_lock);
            WebPubComponent obj = new WebPubComponent(reqURL, WebPubView.authCode());
            WebPubView.debugPrint(1, "Lock: "+url_to_lock);
            if (WebPubView.authCode() == null)
                 WebPubView.debugPrint(2, " authcode: none");  
            else WebPubView.debugPrint(2, " authcode: "+WebPubView.authCode().getAuthentication());

            WPStatus resp = obj.lock();
            // A 401 triggers one credential prompt. If the user gives no credentials, the status
            // line reports a blank name or is cleared, and the method returns without an error
            // dialog.
            if (resp.getStatusCode()==401) {
                if (!askForUserAuth()) {
                    if ((WebPubView.userName()==null) || (WebPubView.userName().length()==0)) {
                        (mainView()).showStatus( i18nApplication.getUIString("userNameWasBlankStatus") );
                        return;
                    } else
                        (mainView()).showStatus("");
                     return;
               }
               //-- access was granted!  now lets try to lock again:
               obj = new WebPubComponent(reqURL, WebPubView.authCode());
               WebPubView.debugPrint(1, "Lock (retry): "+url_to_lock);
               if (WebPubView.authCode() == null)
                   WebPubView.debugPrint(2, " authcode: none");  
               else
                   WebPubView.debugPrint(2, " authcode: "+WebPubView.authCode().getAuthentication());
               resp = obj.lock();
            }
			
            // On success the tree row is looked up by the URL string. If no row matches, the lock
            // is not shown and no completion status is posted.
            if (resp.getStatusCode()==200) {
                // NO error to display:
                final ComboListItem cl = ((DialogWindow)this).mainAppView.paneHandler.findItemNamed( url_to_lock );
                
				if (cl != null) {
                    cl.setLocked();
                    cl.setOwnerName( WebPubView.userName() );
                    ((ListView)(mainView().comboListView)).drawItemAt( ((ListView)(mainView().comboListView)).indexOfItem( cl ) );  // force redraw of item
                    (mainView()).enableItemsForFileSelected( cl );
                    (mainView()).showStatus( i18nApplication.getUIString("lockCompleteStatusLine") );
                } 
            } else
                if ( (resp.getStatusCode()>=301) && (resp.getStatusCode()<=303) ) {
                    // in cases where status = 301-303, we follow the redirect link:
                    (mainView()).showDocument( resp.getNewURL(), "user");
                } else {
                    // Any status other than 200, 301, 302 or 303 becomes the error code shown in
                    // the dialog.
                    err = true;
                    err_code = resp.getStatusCode();
                    WebPubView.debugPrint(1, "Error "+err_code+" attempting to lock '"+url_to_lock+"'");
                }
        } catch (MalformedURLException e) {
            WebPubView.debugPrint(1, "*MalformedURLException from filename to lock: '"+url_to_lock+"'");
            err = true;
            // A malformed URL uses ErrorDlg's own code so the error dialog can still give a
            // message.
            err_code = ErrorDlg.MalformedURLCode;
        }
        if (err) {
            final ErrorDlg dlg = new ErrorDlg(mainView(), i18nApplication.getUIString("lockDlgTitle"),
                                        i18nApplication.getUIString("lockErrorDlgLine1"),
                                        url_to_lock,
                                        ErrorDlg.stringFromReturnCode( err_code) ); 
            dlg.becomeVisible();
        }
    }; // end of performLock()

} // eofc
