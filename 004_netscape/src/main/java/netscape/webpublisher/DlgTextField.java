package netscape.webpublisher;

import netscape.application.TextField;

/**
 * This class is a text field for use in modal dialog windows implemented
 * using netscape.webpublisher.DialogWindow.java.
 *
 * @see DialogWindow
 */

public class DlgTextField extends TextField {

    /**
     * Creates a dialog control panel text field
     * @param  int x, y, width, height.
     */

	DlgTextField(int x, int y, int wid, int ht) 
	{
		super(x, y, wid, ht);
		// Placeholder text; callers replace it with setStringValue.
		setStringValue("Fixed Text");
		setBackgroundColor(DialogWindow.backgroundColor());
		// No border, dialog background, and neither editable nor selectable, so the field reads as
		// a plain label.
		setBorder(null);
		setFont(DialogWindow.plainFont());
		super.setJustification(0);
		super.setEditable(false);
		super.setSelectable(false);
	}

	/**
	 * Creates a dialog control panel text field
	 * Height will automatically be calculated based on font size.
 	 * @param  int x, y, width
 	 */

	DlgTextField(int x, int y, int wid)
	{
		this(x, y, wid, DialogWindow.editFieldHeight);
	}
}
