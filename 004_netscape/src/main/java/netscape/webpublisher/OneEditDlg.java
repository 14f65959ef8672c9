package netscape.webpublisher;

import netscape.application.FontMetrics;

//-----------------------------------------------------------------------------
/**
 * One Edit Dialog Class
 *
 * Note: the label text sits directly next to editField, so the geometry
 * rules are kept here as well as in descendants.
 */

public abstract class OneEditDlg extends DialogWindow {

	DlgTextField messageField;			// label shown next to editField
	DlgEditURLField editField;

	final int content_width = 370;
	/**
	 * A single row: field height, 13px top margin and 5px bottom margin.
	 */
	final int content_height = DialogWindow.editFieldHeight + 13 + 5;

	OneEditDlg() { super(); }

	public void init( WebPubView main_view, String title ) {
		super.init(main_view);

		// Main dialog sizing
		this.prepareForContentSize(content_width, content_height);
		this.setResizable(false);

		// Base URL
		this.addBaseURL(content_width, content_height);

		FontMetrics metrics = DialogWindow.plainFont().fontMetrics();
		int title_width = metrics.stringWidth(title);

		messageField = new DlgTextField(13,13, title_width);

		messageField.setStringValue(title);
		this.contentView().addSubview(messageField);

		// The field starts 5px after the label and stops 13px from the right edge. 370 must match
		// content_width.
		editField = new DlgEditURLField(13+title_width+5,13,370-13-title_width-5-13);
		// With the base string set, fieldStringValue yields only the edited part.
		editField.setBaseString(this.baseURL().toString());
		this.contentView().addSubview(editField);

		this.setFocusField(editField);
	}

	//-------------------------------------------------------------------------
	/**
	* Changes the label text of the dialog
 	*/

	public void setText( String text )
	{
		messageField.setStringValue(text);
	}

	//--------------------------------------------------------------------------
	/**
	* Puts a string into the one edit field of the dialog
 	*/

	public void setStringValue( String aString ) {

		editField.setStringValue(aString);

	}

	//--------------------------------------------------------------------------
	/**
	* returns a string URL from the DlgEditURLField in the dialog
 	*/

	public String urlStringValue() { return editField.urlStringValue(); }

	//--------------------------------------------------------------------------
	/**
	* returns the string value in the edit field; for a DlgEditURLField
	* it returns only the edited part, not the full url.
	*/

	public String fieldStringValue() { return editField.fieldStringValue(); }

}
