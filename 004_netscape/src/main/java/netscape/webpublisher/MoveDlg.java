package netscape.webpublisher;

import java.net.MalformedURLException;
import java.net.URL;

import netscape.application.ListView;
import netscape.i18n.application.i18nApplication;
import netscape.net.WPStatus;
import netscape.net.WebPubComponent;

//-----------------------------------------------------------------------------
/**
 * Dialog for handling MOVE commands
 */

public class MoveDlg extends TwoEditDlg {

	MoveDlg() { super(); }

	//-------------------------------------------------------------------------
	/**
	* Move input dialog that contains the original name of a file or folder and
	* the updated name where it is going
	*/

	protected void init( WebPubView main_view, URL theURL ) {

		super.init(main_view, i18nApplication.getUIString("moveFileLabel"),i18nApplication.getUIString("moveFileToLabel"));

		this.setTitle(i18nApplication.getUIString("moveDlgTitle"));
		super.setStringValue1(theURL.toString());
		super.setStringValue2(theURL.toString());
		// The target is cleared after being set, so the dialog always opens with an empty
		// destination.
		super.setStringValue2("");							// target field starts empty
		((TitleFitButton)super.okButton).setTitle(i18nApplication.getUIString("moveOkButtonTitle"));
		// A folder click fills the source field as given and the target field as a directory.
		this.setUpdatedURLField(super.editField1);
		this.setUpdatedURLField2(super.editField2);
		this.setUpdateURLField2AsDir(true);
	}

	//-------------------------------------------------------------------------
	/**
	* called when the OK button is pressed.
	*/

	public void onOK( Object arg ) {

			// Both are full URLs, while the checks below look only at the edited part of the
			// target field.
			String old_name = ((TwoEditDlg)this).stringValue1();
			String new_name = ((TwoEditDlg)this).stringValue2();

			// check for inadvertant empty...
			if (! this.checkForNoEntry(super.editField2.fieldStringValue() , i18nApplication.getUIString("moveDlgTitle") )) return;

			// check for inadvertant ':' char
			if (! this.stringIsColonFree(super.editField2.fieldStringValue() , i18nApplication.getUIString("moveDlgTitle") )) return;

			// The target is always treated as a folder, so the moved item keeps its name inside
			// it.
			if (! new_name.endsWith("/")) new_name = new_name + "/";

			this.performMove(old_name,new_name);
	}

	//-------------------------------------------------------------------------
	/**
	* Moves the remote file or folder old_name into the folder new_name.
	*/

	private void performMove( String old_name, String new_name ) {

		boolean err = false;
		int err_code = -1; // long non-specific error

		// updates for user
		this.mainView().showStatus( i18nApplication.getUIString("moveStartingStatusLineHead") + old_name + " --> " + new_name);

		// Illegal characters cancel the move after the starting status has already been shown.
		if (! this.stringCharsAreLegal(new_name, i18nApplication.getUIString("moveDlgTitle") )) return;


		if (! new_name.endsWith("/")) new_name = new_name + "/";

		// ================================================================================================
		// MOVE DIRECTORIES
		// ================================================================================================

		if ( old_name.endsWith( "/" )) {
			// ERROR: CANT MOVE DIR INTO SUBDIR OF ITSELF
			if ( new_name.startsWith(old_name)) {
				// new_name starting with old_name means the target is the folder itself or lies
				// inside it. For example, ".../a/" to ".../a/b/" is refused here.
				this.mainView().showStatus(i18nApplication.getUIString("moveIgnoredFolderBelowSelf"));

				WebPubView.debugPrint(1, "Illegal directory MOVE attempted (ignored ):");
				WebPubView.debugPrint(1, " from:" + old_name );
				WebPubView.debugPrint(1, " to: " + new_name );
				return;
			}
			// The moved folder keeps its own name under the target folder.
			new_name = new_name + DialogWindow.fileOrLastDirString(old_name);
		}

		// ----
		if (! old_name.endsWith("/")) new_name = new_name + DialogWindow.fileString(old_name);		// added filename

		// ================================================================================================
		// Perform whole RENAME
		// ================================================================================================
		try {

			URL fromURL = new java.net.URL(old_name);
			// Both URLs are parsed before any request, so a bad name raises MalformedURLException
			// and nothing is sent.
			URL toURL = new java.net.URL(new_name);

			WebPubComponent component = new WebPubComponent( fromURL, WebPubView.authCode());

			WebPubView.debugPrint(1, "Rename (move) from: "+old_name);
			WebPubView.debugPrint(1, "to: "+ new_name);
			if ( WebPubView.authCode() == null ) WebPubView.debugPrint(2," authcode: none");
			else                             WebPubView.debugPrint(2," authcode: set");

			// WPComponent rename
			WPStatus resp = component.move(toURL);

			// authcode checks
			if (resp.getStatusCode() == 401 ) {
				if (! this.askForUserAuth() ) {
					// Alert user to blank or invalid user or pswd
					if ( WebPubView.userName() == null || WebPubView.userName().length() == 0) this.mainView().showStatus( i18nApplication.getUIString("userNameWasBlankStatus") );
					else                                                 this.mainView().showStatus("");

					// Cancel rename
					return;
				}

				// create the component and try RENAME again with new authcard info
				component = new WebPubComponent( fromURL, WebPubView.authCode());

				// Second and last attempt, using the component rebuilt with the new auth code.
				WebPubView.debugPrint(1, "Rename or move from (retry): "+old_name);
				WebPubView.debugPrint(1, "to: "+ new_name);
				if ( WebPubView.authCode() == null ) WebPubView.debugPrint(2," authcode: none");
				else                             WebPubView.debugPrint(2," authcode: set");

				// retry command
				resp = component.move(toURL);
			}

			// Successful -- 200, 201 or 202?
			if ((resp.getStatusCode() != 200 )&&
				(resp.getStatusCode() != 201 )&&
				(resp.getStatusCode() != 202 )) {

				// A 301-303 redirect shows the new location and is not treated as a failure.
				if ((resp.getStatusCode() >= 301 )&&
					(resp.getStatusCode() <= 303 )) {
					 this.mainView().showDocument(resp.getNewURL(), "user");
				} else {
					err = true;
					err_code = resp.getStatusCode();

					WebPubView.debugPrint(1, "Error " + err_code );
					WebPubView.debugPrint(1, " attempting to move '"+old_name+"'");
					WebPubView.debugPrint(1, " to '"+ new_name +"'");
				}
			}	else {

				// carry the selected item's state over to the item at its new location

				ComboListItem item = (ComboListItem)((ListView)this.mainAppView.comboListView).selectedItem();

				// defaults for when no item is selected
				String size_str = "??size";
				String date_str = "??date";

				boolean isVersioned  = false; 	// booleans to set in new item *_before_* its added
				boolean isEdited     = false;
				boolean isLocked     = false;

				String owner_str = "";

 				// With no selected item, the moved entry is shown as owned by the current user.
 				String file_owner_str = WebPubView.userName();	// defaults to the current user

				if (item != null) {

					isVersioned   = item.hasVersions();
					isEdited 	  = item.checkedOut();
					isLocked 	  = item.locked();

					size_str = item.getSizeString();
					date_str = item.getDateString();

					owner_str = item.getOwnerName();
					file_owner_str = item.getFileOwnerName();
					}

				// The selected item's state is read above, so this delete must stay after that
				// read. The entry is then re-added under toURL.
				this.mainView().paneHandler.deleteFileItem(old_name);

				this.mainView().paneHandler.addFileItem(toURL, size_str, date_str, isVersioned, isEdited, isLocked, file_owner_str, owner_str);
	            this.mainView().paneHandler.reload();
 				this.mainView().showStatus( i18nApplication.getUIString("moveCompleteStatusLine") );
			}

		} catch (MalformedURLException e) {
			WebPubView.debugPrint(1, "*MalformedURLException from filename in move request");
			// 9000 is the code ErrorDlg.stringFromReturnCode gets for an unparsable URL.
			err_code = ErrorDlg.MalformedURLCode;
			err = true;
		}

		// handle error
		if (err) {
				// Unlike mkdir, move has no silent mode, so every error is shown to the user.
				ErrorDlg dlg = new ErrorDlg(this.mainView(),
											i18nApplication.getUIString("moveDlgTitle"),
											i18nApplication.getUIString("moveErrorDlgLine1"), (old_name + " -->" + new_name),
											ErrorDlg.stringFromReturnCode(err_code));
				dlg.becomeVisible();
		}
		return;
	}
}
