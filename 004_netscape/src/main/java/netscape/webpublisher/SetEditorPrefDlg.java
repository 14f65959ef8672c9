/*
 * Adds or edits a mapping from a file extension to an editor path, or to using Communicator, in
 * the main view's editorPrefsDlg. setMode must be called before becomeVisible. ADD_MODE clears the
 * extension, and EDIT_MODE loads the selected extension and path. onOK checks the extension,
 * builds an EditorItemInfo and adds it or replaces the selected item, then saves user settings.
 * performCommand handles the browse button and the Communicator check box, which locks the path
 * field.
 */
package netscape.webpublisher;

import java.awt.AWTError;

import netscape.application.Button;
import netscape.application.Color;
import netscape.application.FileChooser;
import netscape.application.FontMetrics;
import netscape.application.Target;
import netscape.application.TextField;
import netscape.i18n.application.i18nApplication;

public class SetEditorPrefDlg extends TwoEditDlg implements Target {

	int mode;

	public static final int ADD_MODE = 1;
	public static final int EDIT_MODE = 2;
	Button browseButton;
	Button useCommunicatorButton;

	DlgTextField instrLine1;
	DlgTextField instrLine2;
	DlgTextField instrLine3;


	SetEditorPrefDlg(WebPubView main_view) {
	  // contentWidth is also used below to size the instruction lines, 13 px in from each side.
	  super.contentWidth = 426;
    super.contentHeight = 140;

	  setBaseURL(main_view.baseURL() );

    super.init(main_view, i18nApplication.getUIString("setEditorPrefFileExtLabel"),
										  i18nApplication.getUIString("setEditorPrefEditorPathLabel") );
    setTitle(i18nApplication.getUIString("setEditorPrefDlgTitle"));

    setStringValue1("");
    setStringValue2("");

	  ((TitleFitButton)okButton).setTitle(i18nApplication.getUIString("setEditorPrefOkButtonTitle"));

    FontMetrics metrics = boldFont().fontMetrics();
		String browse_button_title = i18nApplication.getUIString("browseFilesButtonLabel");
		// The browse button is as wide as its bold title plus 16 px. The path field is shortened
		// by that width so that the button fits at the field's right end.
		int browse_button_width = metrics.stringWidth(browse_button_title) + 16;

		editField2.sizeBy(- browse_button_width, 0);

    browseButton = new Button(editField2.bounds.x + editField2.width(),
                             editField2.bounds.y,
                             browse_button_width,
                             editFieldHeight);
    browseButton.setFont(buttonFont() );
    browseButton.setTitle(i18nApplication.getUIString("browseFilesButtonLabel"));
    browseButton.setCommand("browseLocalFiles");
    browseButton.setTarget(this);
    // Browsing is only enabled when running in Communicator.
    if (WebPubView.browserIsCommunicator() == false) {
      browseButton.setEnabled(false);
		}
    contentView().addSubview(browseButton);

    // The check box sits 23 px (13 + 10) below the top of the path field and is as wide as the
    // extension field.
    useCommunicatorButton = Button.createCheckButton(editField2.bounds.x,
        														editField2.bounds.y + 13 + 10,
																	  editField1.width(),
																	  editFieldHeight);
    useCommunicatorButton.setFont(plainFont() );
    useCommunicatorButton.setTitle(i18nApplication.getUIString("setEditorPrefUseCommunicator"));
    useCommunicatorButton.setCommand("useCommunicator");
    useCommunicatorButton.setTarget(this);
    contentView().addSubview(useCommunicatorButton);



	  instrLine1 = new DlgTextField(13,
															useCommunicatorButton.bounds.y + 13 + 10,
															 super.contentWidth - 26,
															 this.editFieldHeight);
		instrLine1.setStringValue(i18nApplication.getUIString("setEditorPrefInstrLine1"));
		contentView().addSubview(instrLine1);

		instrLine2 = new DlgTextField(13,
															instrLine1.bounds.y + 13 + 5,
															super.contentWidth - 26,
															this.editFieldHeight);
		instrLine2.setStringValue(i18nApplication.getUIString("setEditorPrefInstrLine2"));
		contentView().addSubview(instrLine2);

		instrLine3 = new DlgTextField(13,
															instrLine2.bounds.y + 13 + 5,
															super.contentWidth - 26,
															this.editFieldHeight);
		instrLine3.setStringValue(i18nApplication.getUIString("setEditorPrefInstrLine3"));
		contentView().addSubview(instrLine3);

    setFocusField(editField1);
  }

	public void becomeVisible() {
		// Modes other than ADD_MODE and EDIT_MODE print a message but still show the dialog with
		// whatever the fields hold.
		if (this.mode == ADD_MODE) {
			editField1.setStringValue("");		// clear the file extension
		}  else  if (this.mode == EDIT_MODE) {
			editField1.setFieldStringValue( mainView().editorPrefsDlg.selectedFileExt());
      editField2.setFieldStringValue( mainView().editorPrefsDlg.selectedEditorPath() );
		}   else  {
			System.out.println("Unexpected mode ( " + this.mode + " ) for SetEditorPrefDlg! -- no action");
		}
		super.becomeVisible();
	}

  protected void onOK(Object arg) {
		String ext_str = editField1.fieldStringValue();
		// One leading dot is dropped, so ".html" is stored as "html".
		if (ext_str.startsWith(".")) {
			ext_str = ext_str.substring(1);
		}
		// Extensions with a comma, semicolon or space are rejected, so "htm,html" brings up the
		// error dialog and nothing is stored.
		if (ext_str.indexOf(",") != -1  ||  ext_str.indexOf(";") != -1 || ext_str.indexOf(" ") != -1) {
			ErrorDlg dlg = new ErrorDlg( mainView(),
									  i18nApplication.getUIString("setEditorPrefErrDlgTitle"),
									  i18nApplication.getUIString("setEditorPrefErrDlgLine1"),
				                     i18nApplication.getUIString("setEditorPrefErrDlgLine2"),
				                     i18nApplication.getUIString("setEditorPrefErrDlgLine3"));
			dlg.becomeVisible();
			return;
		}

		// The check box state is stored with the item alongside the path text.
		EditorItemInfo info = new EditorItemInfo(ext_str, editField2.fieldStringValue(), useCommunicatorButton.state() );

		if (this.mode == ADD_MODE) {
			mainView().editorPrefsDlg.addEditorItem(info);
		} else  if (this.mode == EDIT_MODE) {
			mainView().editorPrefsDlg.replaceSelectedEditorItem(info);
		}   else  {
			System.out.println("Unexpected mode ( " + this.mode + " ) for SetEditorPrefDlg! -- no action");
		}
		// Settings are saved after every accepted OK, including the unexpected-mode case where
		// nothing was added.
		mainView().saveUserSettings();

  }

	public void setMode(int new_mode) {
		this.mode = new_mode;
  }

  public void performCommand(String command, Object sender) {
    if (command.equals("browseLocalFiles") ) {
      try {
        netscape.application.FileChooser localChooser = new netscape.application.FileChooser(rootView(), "Publish File", 0);
        localChooser.showModally();
        // The chosen path is the chooser's directory followed by its file name. A null directory
        // returns without touching the field.
        String localFilePath = localChooser.directory() + localChooser.file();
				if (localChooser.directory() == null)
					return;
        editField2.setFieldStringValue(localFilePath);
      } catch (AWTError  e) {
        System.out.println("File browse is not implement yet");
      }
    }  else if (command.equals("useCommunicator") ) {
      // Checked: the path field is made read-only and unselectable, shows the Communicator label
      // on grey, and browsing is disabled. Unchecked: the field becomes editable on white and
      // browsing is enabled.
      if (useCommunicatorButton.state() == true) {
        ((TextField)editField2).setEditable(false);
        ((TextField)editField2).setSelectable(false);
        editField2.setStringValue(i18nApplication.getUIString("setEditorPrefCommunicatorLabel") );
        ((TextField)editField2).setBackgroundColor(WebPubView.generalGrey);

        browseButton.setEnabled(false);
      } else {
        ((TextField)editField2).setEditable(true);
        ((TextField)editField2).setSelectable(true);
        ((TextField)editField2).setBackgroundColor(Color.white);
        browseButton.setEnabled(true);
			}
    }  else {
      super.performCommand(command, sender);
		}
  }
}
