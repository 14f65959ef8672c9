/*
 * Asks the user to confirm cancelling the edit status of the file selected in the main list, then
 * sends an unedit request for it. On OK the dialog hides and builds a WebPubComponent for the
 * item's URL, adding "head" version info when the item has versions. It calls unedit and retries
 * once after a credentials prompt if the server answers 401. A 200–202 reply clears the item's
 * checked-out and locked flags, redraws its row, drops its path from both edited-file lists and
 * saves settings. A 301–303 reply opens the returned URL, and any other code shows an error
 * dialog.
 */
package netscape.webpublisher;

import java.net.URL;

import netscape.application.ListView;
import netscape.i18n.application.i18nApplication;
import netscape.net.WPStatus;
import netscape.net.WPVersionInfo;
import netscape.net.WebPubComponent;

public class StopEditingDlg extends ThreeTextDlg
{
    /**
     * The three message lines come from localized strings, and the buttons reuse the yes/no dialog
     * titles. The OK button is cast to TitleFitButton so it widens to fit its label.
     */
    StopEditingDlg(WebPubView main_wnd)
    {
	super.init(main_wnd,
                   i18nApplication.getUIString("stopEditDlgLine1"),
                   i18nApplication.getUIString("stopEditDlgLine2"),
                   i18nApplication.getUIString("stopEditDlgLine3"));

        ((TitleFitButton) okButton).setTitle(i18nApplication.getUIString("yesnodlgOkButtonTitle"));
        cancelButton.setTitle(i18nApplication.getUIString("yesnodlgCancelButtonTitle"));

        setTitle(i18nApplication.getUIString("stopEditDlgTitle"));
    }

    /**
     * The request runs synchronously inside the wait cursor. The dialog is hidden first so it is
     * not left on screen during the network call.
     */
    protected void onOK(Object arg)
    {
        mainView().startWaitCursor();
        hide();

        performStopEditing((ComboListItem) ((ListView) mainAppView.comboListView).selectedItem());

        mainView().stopWaitCursor();
    }

    /**
     * err is set only in the final else branch, so the error dialog appears only for codes outside
     * 200–202 and 301–303, after any retry.
     */
    private void performStopEditing(ComboListItem cl)
    {
        boolean err=false;
        boolean version_control=false;
        int err_code;
        WebPubComponent obj = null;
        WPVersionInfo  info = null;

	err_code = -1;

        URL fileURL = cl.getURL();
        mainView().showStatus(i18nApplication.getUIString("stopEditStartingStatusLineHead") + fileURL.toString());

	WebPubView.debugPrint(1, "Going to cancel editing status of " + fileURL.toString());

	// relative versionInfo for referencing WPVersionInfo variant of constructor

	info = new WPVersionInfo( "head", null, null, "");        

        // Versioned items use the constructor that takes the "head" WPVersionInfo; plain items use
        // the two-argument one.
        if(mainAppView.comboListView != null)
        {
	    if(cl.hasVersions())
	    {
	        // we've got version control

	        version_control = true;     // SET VERSION CONTROL FLAG

		// create the object using version info
                obj = new WebPubComponent(fileURL, WebPubView.authCode(), info);
            }
            else
	    {
	        // no version control, onwards!

	        obj = new WebPubComponent(fileURL, WebPubView.authCode());
            }
        }

        WPStatus resp = obj.unedit();

        // A 401 means the credentials were refused. If askForUserAuth returns false the operation
        // ends, with a hint in the status line when no user name is set.
        if(resp.getStatusCode() == 401)
        {
            if(!askForUserAuth())
            {
                if(WebPubView.userName() == null || WebPubView.userName().length() == 0)
                    mainView().showStatus(i18nApplication.getUIString("userNameWasBlankStatus"));
                else
                    mainView().showStatus("");

                return;
            }

	    // we're gonna try again 

	    if(version_control)
                  obj = new WebPubComponent(fileURL, WebPubView.authCode(), info);  
            else
                  obj = new WebPubComponent(fileURL, WebPubView.authCode());  

		  WebPubView.debugPrint(1, "Cancelling editing status (retry) for:"+fileURL.toString());  

		  // Only whether an auth code exists is logged, never its value.
		  if ( WebPubView.authCode() == null )
		    WebPubView.debugPrint(2, " authcode: none");        // full debug
		  else
		    WebPubView.debugPrint(2, " authcode: (present)");        // full debug

	    resp = obj.unedit();
        }

       // Any of 200, 201 or 202 counts as success.
       if( resp.getStatusCode() == 200 ||
	   resp.getStatusCode() == 201 ||
	   resp.getStatusCode() == 202 )
        {
            cl.setNotCheckedOut();
            cl.setUnlocked();
            ((ListView) mainView().comboListView).drawItemAt(((ListView) mainView().comboListView).indexOfItem(cl));
            mainView().enableItemsForFileSelected(cl);

	    // Also remove this file from the immutable file lists for this session

	    String  current_str = null;
	    String	path_str = cl.getURL().toString();

	    // Paths are matched by exact string comparison with the item's URL. Only the first match
	    // is removed, and the break stops the loop before the shifted indices are visited.
	    for ( int i = 0; i < mainView().filesBeingEdited.count(); i++ )
	    {
	    	EditedFileInfo current_info = (EditedFileInfo)mainView().filesBeingEdited.elementAt(i);

	    	current_str = current_info.path();
	    	if ( path_str.compareTo(current_str) == 0 )
		{
		    mainView().filesBeingEdited.removeElementAt(i);
		    break;
		}
	    }

	    // The per-server list is searched the same way, independently of the first list.
	    for ( int i = 0; i < mainView().filesBeingEditedThisServer.count(); i++ )
	    {
	    	EditedFileInfo current_info = (EditedFileInfo)mainView().filesBeingEditedThisServer.elementAt(i);

	    	current_str = current_info.path();
	    	if ( path_str.compareTo(current_str) == 0 )
		{
		    mainView().filesBeingEditedThisServer.removeElementAt(i);
		    break;
		}
	    }

    // Persists the shortened edited-file lists.
    mainView().saveUserSettings();
            mainView().showStatus(i18nApplication.getUIString("stopEditCompleteStatusLine"));
        }
        else if(resp.getStatusCode() >= 301 && resp.getStatusCode() <= 303)
        {
            mainView().showDocument(resp.getNewURL(), "user");
        }
        else
        {
            err_code = resp.getStatusCode();
	    WebPubView.debugPrint(1, "Error " + err_code + " attempting to stop editing '" + fileURL.toString() + "'");
            err = true;
        }

        if(err)
        {
            // The error text is derived from the final reply's status code, which is the retry's
            // code when a retry happened.
            ErrorDlg dlg = new ErrorDlg(mainView(),
                                        i18nApplication.getUIString("stopEditDlgTitle"),
                                        i18nApplication.getUIString("stopEditErrDlgLine1"),
                                        fileURL.toString(),
                                        ErrorDlg.stringFromReturnCode(resp.getStatusCode()));
            dlg.becomeVisible();
        }
    }
}
