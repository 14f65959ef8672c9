/*
 * Shows a fixed-size preferences dialog with three check boxes for the confirm-delete,
 * confirm-drag-and-drop and confirm-lock settings held in the main view's user preferences. The
 * boxes are loaded from those preferences when the dialog is built and again each time it is
 * shown. Only onOK copies their states back and persists them through saveUserSettings, so closing
 * the dialog any other way leaves the stored preferences unchanged.
 */
package netscape.webpublisher;

import netscape.application.Button;
import netscape.application.FontMetrics;
import netscape.i18n.application.i18nApplication;

public class PreferencesDlg extends DialogWindow {

    Button			confirmDeleteToggle;
    Button			confirmMouseOpsToggle;
    Button			confirmLockOpsToggle;

    DlgEditURLField		hiddenEditField;

    boolean			okHit;

    /**
     * Lower and upper bounds, in pixels, on the content width the constructor computes from the
     * widest check-box title.
     */
    final int			defaultWidth = 200;
    final int			maximumWidth = 800;

    /*
     * Initialize -- create components, instance vars and stuff
     */

    PreferencesDlg(WebPubView mainView) {
        super.init(mainView);

        FontMetrics fm = DialogWindow.plainFont().fontMetrics();  
	setTitle(i18nApplication.getUIString("prefsDlgTitle"));

	String title1 = i18nApplication.getUIString("prefsConfirmDeleteStr");
	String title2 = i18nApplication.getUIString("prefsConfirmDragStr");
	String title3 = i18nApplication.getUIString("prefsConfirmLockStr");

	int title1_width = fm.stringWidth(title1);
	int title2_width = fm.stringWidth(title2);
	int title3_width = fm.stringWidth(title3);

	int title_width = Math.max(Math.max(title1_width, title2_width), title3_width);

        int content_width = defaultWidth;

	// The 52 pixels leave room for the 13-pixel left inset, the 22 pixels of check mark added to
	// each button width, and a right margin, clamped to 200..800; for example, a widest title of
	// 300 gives 352, one of 100 gives 200, and one of 900 gives 800.
	content_width = Math.max((title_width + 52), defaultWidth);
	content_width = Math.min(content_width, maximumWidth);

	// The height holds three rows of edit-field height plus the 13 + 20 pixels of padding above
	// and below the rows.
	prepareForContentSize(content_width, (DialogWindow.editFieldHeight * 3) + 13 + 20);

	setResizable(false);


	//****************************************
	// next create required subviews
	//****************************************

	confirmDeleteToggle = Button.createCheckButton(13, 18, 22 + fm.stringWidth(title1), DialogWindow.editFieldHeight);
	confirmDeleteToggle.setTitle(title1);
	confirmDeleteToggle.setState((super.mainAppView.userPrefs.confirmDelete()));
	contentView().addSubview(confirmDeleteToggle);

	confirmMouseOpsToggle = Button.createCheckButton(13, 41, 22 + fm.stringWidth(title2), DialogWindow.editFieldHeight);
	confirmMouseOpsToggle.setTitle(title2);
	confirmMouseOpsToggle.setState((super.mainAppView.userPrefs.confirmDragAndDrop()));
	contentView().addSubview(confirmMouseOpsToggle);

	confirmLockOpsToggle = Button.createCheckButton(13, 64, 22 + fm.stringWidth(title3), DialogWindow.editFieldHeight);
	confirmLockOpsToggle.setTitle(title3);
	confirmLockOpsToggle.setState((super.mainAppView.userPrefs.confirmLock()));
	contentView().addSubview(confirmLockOpsToggle);

	// A zero-sized edit field that takes the dialog's focus without showing anything on screen.
	hiddenEditField = new DlgEditURLField(0, 0, 0, 0);
        contentView().addSubview(hiddenEditField);
        setFocusField(hiddenEditField);


	okHit = false;

    }

    //****************************************
    //****************************************
    // DialogWindow methods
    //****************************************
    //****************************************

    public String displayUserStr(String user_str) {
	if (user_str == null || user_str.length() == 0) {
	    return "User name: (none)";
	}
	else {
	    return "User name: " + user_str;
	}
    }

    public void becomeVisible() {
	// Reloading the states here discards any box toggled during an earlier showing that was not
	// confirmed with OK.
	confirmDeleteToggle.setState((super.mainAppView.userPrefs.confirmDelete()));
	confirmMouseOpsToggle.setState((super.mainAppView.userPrefs.confirmDragAndDrop()));
	confirmLockOpsToggle.setState((super.mainAppView.userPrefs.confirmLock()));

	super.becomeVisible();
    }

    protected void onOK(Object object) {

	// Each preference takes the current state of its box, and saveUserSettings then persists all
	// three at once.
	super.mainAppView.userPrefs.setConfirmDelete((confirmDeleteToggle.state()));
	super.mainAppView.userPrefs.setConfirmDragAndDrop((confirmMouseOpsToggle.state()));
	super.mainAppView.userPrefs.setConfirmLock((confirmLockOpsToggle.state()));

	super.mainAppView.saveUserSettings();

    }

}
