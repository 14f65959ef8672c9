package netscape.webpublisher;

import java.net.MalformedURLException;
import java.net.URL;

import netscape.application.FontMetrics;
import netscape.i18n.application.i18nApplication;
import netscape.net.WPStatus;
import netscape.net.WebPubContainer;

//-----------------------------------------------------------------------------
/**
 * Dialog for adding (MKDIR) directories.
 */

public class MkdirDlg
	extends DialogWindow
{

	DlgTextField messageField;
	DlgEditField editField;
	DlgEditURLField curDirField;
	DlgTextField newDirLabel;

	final int content_width = 370;
	/**
	 * Two rows, each an edit field plus a 5px gap, under a 13px top margin.
	 */
	final int content_height = (DialogWindow.editFieldHeight + 5) * 2 + 13;
	
	MkdirDlg() {
		super();
	}

	//-------------------------------------------------------------------------
	/**
	* Mkdir input dialog that contains name of directory to create as well
	* as where it is to be created.
	*/

    protected void init( WebPubView main_view, URL theURL ) {
		super.init(main_view);

		String title = i18nApplication.getUIString("mkdirFileLabel");

		// Main dialog sizing
		this.prepareForContentSize(content_width, content_height);
		this.setResizable(false);

		// Base URL
		this.addBaseURL(content_width, content_height);

		FontMetrics metrics = DialogWindow.plainFont().fontMetrics();
		int title_width1 = metrics.stringWidth(title);
		int title_width2 = metrics.stringWidth( i18nApplication.getUIString("mkdirNewFileLabel"));
		// Both labels share the width of the wider one, so the two edit fields start at the same
		// x.
		int title_width = Math.max(title_width1, title_width2);

		// label for the current folder
		messageField = new DlgTextField(13, 13, title_width);
		messageField.setStringValue( title );
		this.contentView().addSubview(messageField);

		// editField is where new folder name is placed
		editField = new DlgEditField(13+title_width+5, 13+DialogWindow.editFieldHeight+5, 370 -13-title_width-5-13);
		// Width is 370 minus the 13px left margin, the label column, the 5px gap and the 13px
		// right margin. With title_width 100 that is 370-131 = 239. 370 must stay equal to
		// content_width.
		this.contentView().addSubview(editField);

		// curDirEdit field is where the target dir name ('parent' of new dir) is placed
		curDirField = new DlgEditURLField(13+title_width+5, 13, 370 -13-title_width-5-13 );
		// The parent folder is shown relative to the dialog's base URL.
		curDirField.setBaseString( this.baseURL().toString() );
		this.contentView().addSubview(curDirField);

		newDirLabel = new DlgTextField(13,13+DialogWindow.editFieldHeight+5, title_width);
		newDirLabel.setStringValue(i18nApplication.getUIString("mkdirNewFileLabel"));
		this.contentView().addSubview(newDirLabel);

		// Set locations to update from folder browser selection
		this.setFocusField(editField);
		this.setTitle(i18nApplication.getUIString("mkdirDlgTitle"));
		((TitleFitButton)super.okButton).setTitle(i18nApplication.getUIString("mkdirOkButtonTitle"));
		this.setUpdatedURLField(curDirField);							// update URL FIELD when folder click is made
		this.setUpdateURLFieldAsDir(true);							// URL Field in that update action with click is to be treated as DIR

		this.setClearedEditField(editField);						// clear edit field (add this text) and update URL when folder click is made

		curDirField.setEditable(false);										// dont let the user edit the dir name here
		curDirField.setSelectable(false);										// dont let the user edit the dir name here
		curDirField.setBackgroundColor( WebPubView.generalGrey );
		curDirField.setBorder(null);							// nice non framey look
		editField.setStringValue("");
	}

	//-------------------------------------------------------------------------
	/**
	 * called when the OK button is pressed.
	 */

	protected void onOK( Object arg ) {

		// check for empty name
		if (! this.checkForNoEntry(editField.stringValue() , i18nApplication.getUIString("mkdirDlgTitle") )) return;
		// check for '/' char (only a single directory level may be created)
		if ( editField.stringValue().indexOf("/") != -1) {
			ErrorDlg dlg = new ErrorDlg(this.mainView(),i18nApplication.getUIString("mkdirDlgTitle"),
										i18nApplication.getUIString("mkdirErrorMultiLevelLine1"),
										i18nApplication.getUIString("mkdirErrorMultiLevelLine2"),
										i18nApplication.getUIString("mkdirErrorMultiLevelLine3") );
			dlg.becomeVisible();
			return;
		}

		String file_name_being_created;
		// The name is appended directly to the parent URL. The trailing '/' marks the result as a
		// directory, so "new" becomes "<parent>new/".
		String url_to_create = curDirField.urlStringValue() + editField.stringValue();
		if ( !url_to_create.endsWith("/")) url_to_create = url_to_create + '/';		// for directories

		// check to make sure no illegal chars are in the name
		if ( !this.stringCharsAreLegal(url_to_create, i18nApplication.getUIString("mkdirDlgTitle") ) ) return;


		// name of the dir to create, relative to the base URL where possible
		// use it for any messages..
		file_name_being_created = url_to_create;
		if ( url_to_create.startsWith(this.mainView().baseURL().toString() )) {
			file_name_being_created = url_to_create.substring(this.mainView().baseURL().toString().length() );
		}

		// updates for user
		this.mainView().showStatus(i18nApplication.getUIString("mkdirStartingStatusLineHead") + file_name_being_created);

		// Do the MKDIR
		this.mainView().startWaitCursor();
		// url_to_create already holds both field values here.
		this.hide();	// DONT hide until we've extracted the contents of the edit field.

		performMkdir( url_to_create, true);

		this.mainView().stopWaitCursor();
		return;
	}

	//-------------------------------------------------------------------------
	/** performSilentMkdir creates a directory without reporting an error
	 * to the user, although the error is passed back to the caller.
	 */
	public boolean performSilentMkdir( String url_to_create ) {
		// Returns true only on error. No error dialog is shown either way.
		return performMkdir( url_to_create, false);
	}
	
	//-------------------------------------------------------------------------
	/**
	 * performMkdir creates the directory at the given URL on the server.
	 * Returns true if an error occurred.
	 */

	private boolean performMkdir( String url_to_create, boolean show_error) {

		// simple err description (long, non-specific)
		boolean err = false;
		int err_code = -1;

		try {
			URL reqURL = new URL( url_to_create );

			WebPubContainer container = new WebPubContainer( reqURL, WebPubView.authCode() );

			WebPubView.debugPrint(1, "Making directory: " + url_to_create  );

			if ( WebPubView.authCode() == null ) WebPubView.debugPrint(2," authcode: none");
			else                             WebPubView.debugPrint(2," authcode: set");

			WPStatus resp = container.create();

			// authcode checks
			if (resp.getStatusCode() == 401 ) {
				// If the user declines or fails to authenticate, this returns true (an error), as
				// the directory was not created.
				if (! this.askForUserAuth() ) {
					// Alert user to blank or invalid user or pswd
					if ((WebPubView.userName() != null ) && (WebPubView.userName().length() != 0)) this.mainView().showStatus("");
					else                                                   this.mainView().showStatus( i18nApplication.getUIString("userNameWasBlankStatus") );
					// Cancel mkdir
					return true;
				}
				// A new container is built so the request carries the auth code set by
				// askForUserAuth. There is only one retry, and a second 401 falls through as an
				// error.
				container = new WebPubContainer( reqURL, WebPubView.authCode() ); // retry if 401

				WebPubView.debugPrint(1, "Making directory (retry): " + url_to_create  );
				if ( WebPubView.authCode() == null ) WebPubView.debugPrint(2," authcode: none");
				else                             WebPubView.debugPrint(2," authcode: set");

				// retry create command
				resp = container.create();
			}

			// Only 200 and 201 count as created.
			if ((resp.getStatusCode() != 200 )&&
				(resp.getStatusCode() != 201 )) {

				if ((resp.getStatusCode() >= 301 )&&
					(resp.getStatusCode() <= 303 )) {
					// A 301-303 redirect opens the new location and is not reported as an error.
					this.mainView().showDocument(resp.getNewURL(), "user");
				} else {
					err = true;
					err_code = resp.getStatusCode();

					WebPubView.debugPrint(1, "Error " + err_code + " attempting to create dir + '"+url_to_create + "'" );
					if ( !show_error ) WebPubView.debugPrint(1, " (error ignored since this operation was just to be sure the dir existed)" );
				}
			} else {
				// The new folder is added to the displayed list before the refresh.
				this.mainView().paneHandler.addDirItem(url_to_create,0);					//adds mkdir'd folder to current display
				this.mainView().refresh();
				this.mainView().showStatus(i18nApplication.getUIString("mkdirCompleteStatusLine"));			//done
			}
		}
		catch (MalformedURLException e) {
			WebPubView.debugPrint(1, "*MalformedURLException from dir name to create: '"+url_to_create+"'");
			// 9000 is the code handed to ErrorDlg.stringFromReturnCode for a URL that cannot be
			// parsed.
			err_code = ErrorDlg.MalformedURLCode;
			err = true;
		}

		// if requested, report errors back
		if ( err && show_error ) {
			ErrorDlg dlg = new ErrorDlg(this.mainView(),
										i18nApplication.getUIString("mkdirDlgTitle"),
										i18nApplication.getUIString("mkdirErrorDlgLine1"), url_to_create,
										ErrorDlg.stringFromReturnCode(err_code));
			// Stop the wait cursor before the error dialog appears. onOK stops it again
			// afterwards.
			this.mainView().stopWaitCursor();
			dlg.becomeVisible();
		}

		// pass back if there is an error
		return err;
	}

}
