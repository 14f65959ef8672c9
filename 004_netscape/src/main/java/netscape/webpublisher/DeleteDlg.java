/*
 * Deletes one file or directory URL on a web publishing server and keeps the view in step with the
 * result. Callers run init first, then either let the user press OK or call deleteSelectedItem,
 * and both paths go through onOK to performDelete. A 401 reply prompts once for a user name and
 * password and retries the request. Success removes the item from the pane handler and refreshes
 * the view, a 301 to 303 reply opens the new location, and other failures open an ErrorDlg.
 */
package netscape.webpublisher;

import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import netscape.application.InternalWindow;
import netscape.i18n.application.i18nApplication;
import netscape.net.WPStatus;
import netscape.net.WebPubComponent;
import netscape.net.WebPubContainer;

public class DeleteDlg extends OneEditDlg
{
    /**
     * Does no setup, so init must run before the dialog is shown or used.
     */
    DeleteDlg()
    {
        /* Empty constructor so can pass arguments in specific init() */
    }

    /**
     * Fills the edit field with the full URL text, which is the value onOK later reads back
     * through urlStringValue.
     */
    protected void init(WebPubView main_view, URL file_URL)
    {
        super.init(main_view,i18nApplication.getUIString("deleteFileLabel"));

        setTitle(i18nApplication.getUIString("deleteDlgTitle"));
        setStringValue(file_URL.toString());
        ((TitleFitButton)okButton).setTitle(i18nApplication.getUIString("deleteOkButtonTitle"));

        setUpdatedURLField(editField);
    }

    /**
     * Skips showing the dialog: it loads the current selection into the fields and then takes the
     * same path as pressing OK.
     */
    public void deleteSelectedItem()
    {
        updateFieldsFromSelection();
	onOK(null);
    }

    protected void onOK(Object arg)
    {
        // show that work is proceeding; hide the dlg, perform the delete,
        // then stop the wait cursor again.
        mainView().startWaitCursor();
        hide();
        performDelete(this.urlStringValue());
        mainView().stopWaitCursor();
    }        

    private void performDelete(String url_to_delete)
    {
        boolean err = false;
        int err_code = -1;
        WebPubContainer dir_obj = null;
        WebPubComponent file_obj = null;

        boolean del_dir = url_to_delete.endsWith("/");

        mainView().showStatus(i18nApplication.getUIString("deleteStartingStatusLineHead")+url_to_delete);
        try {
            URL reqURL = new URL(url_to_delete);
            // Built with whatever auth code is current, which may be null before the user has
            // logged in.
            file_obj = new WebPubComponent(reqURL,WebPubView.authCode());

            WebPubView.debugPrint(1,"Delete: "+url_to_delete);
            if (WebPubView.authCode()==null)
                WebPubView.debugPrint(2," authcode: none");
            else
                WebPubView.debugPrint(2," authcode: (present)");

            WPStatus resp = null;
            resp = file_obj.delete();

            // If failed due to unauthorized, ask for user name/password,
            // and retry.
            if (resp.getStatusCode()==401) {
                // Both exits return without an error dialog: a blank user name shows a status
                // message, and a cancel clears the status line.
                if (!askForUserAuth()) {
                    if (WebPubView.userName() == null || WebPubView.userName().length() == 0) {
                        mainView().showStatus(i18nApplication.getUIString("userNameWasBlankStatus"));
                        return;
                    }
                    else {
                        /* user clicked cancel; just quit */
                        mainView().showStatus("");
                return;
            }
                }
                // Got the username and password; now try it again
                file_obj = new WebPubComponent(reqURL,WebPubView.authCode());

                WebPubView.debugPrint(1,"Delete (retry): "+url_to_delete);
                if (WebPubView.authCode()==null)
                    WebPubView.debugPrint(2," authcode: none");
                else
                    WebPubView.debugPrint(2," authcode: (present)");

                resp = file_obj.delete();
            }
            

            // Only status 200 counts as success.
            if (resp.getStatusCode()==HttpURLConnection.HTTP_OK) {
                if (del_dir) {
                    mainView().paneHandler.deleteDirItem(url_to_delete);
                }
                else {
                    mainView().paneHandler.deleteFileItem(url_to_delete);
                }
                mainView().refresh();
                mainView().showStatus(i18nApplication.getUIString("deleteCompleteStatusLine"));
            }
            else {
                // Codes 301, 302 and 303 send the user to the location the server returned, and no
                // error dialog is shown.
                if (resp.getStatusCode()>=HttpURLConnection.HTTP_MOVED_PERM && resp.getStatusCode()<=HttpURLConnection.HTTP_SEE_OTHER) {
                    mainView().showDocument(resp.getNewURL(),"user");
                }
                else {
                    err_code = resp.getStatusCode();
                    WebPubView.debugPrint(1,"Error "+err_code+" attempting to delete '"+url_to_delete+"'");
                    err = true;
                }
            }
            }
        catch (MalformedURLException e) {
            WebPubView.debugPrint(1,"*MalformedURLException from filename to delete: '"+url_to_delete+"'");
            err = true;
            err_code = ErrorDlg.MalformedURLCode;
        }

        // Reached with err set only from the non-redirect failure branch or the malformed URL
        // catch.
        if (err) {
            ErrorDlg dlg = new ErrorDlg(mainView(),i18nApplication.getUIString("deleteDlgTitle"),i18nApplication.getUIString("deleteErrorDlgLine1"),url_to_delete,ErrorDlg.stringFromReturnCode(err_code));
            dlg.becomeVisible();
        }
    }
}
