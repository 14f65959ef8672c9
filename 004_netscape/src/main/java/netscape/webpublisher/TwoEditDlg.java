/*
 * Base for dialogs with two labelled URL entry fields in a 370-pixel-wide content area. init puts
 * each label at the left, sized to the wider of the two label strings, and lets its edit field
 * fill the rest of the row. Both edit fields resolve against the dialog's base URL, and focus
 * starts in the second field. stringValue1 and stringValue2 return each field's URL string value.
 */
package netscape.webpublisher;

import netscape.application.FontMetrics;

public abstract class TwoEditDlg extends DialogWindow
{
    DlgTextField	messageField1;
    DlgEditURLField	editField1;

    DlgTextField	messageField2;
    DlgEditURLField	editField2;

    int contentWidth, contentHeight;

    /**
     * The height fits two field rows plus a 13-pixel top margin and 10 more. It is set here so
     * init can size the window.
     */
    TwoEditDlg()
    {
	contentWidth = 370;
	contentHeight = editFieldHeight*2 + 13 + 10;
    }

    public void init(WebPubView main_view, String title1, String title2)
    {
	super.init(main_view);

	prepareForContentSize(contentWidth, contentHeight);
	setResizable(false);

	addBaseURL(contentWidth, contentHeight);

        FontMetrics metrics = plainFont().fontMetrics();
        int         title1_width = metrics.stringWidth(title1);
        int         title2_width = metrics.stringWidth(title2);
        int         title_width = Math.max(title1_width, title2_width);

	messageField1 = new DlgTextField(13, 13, title_width, editFieldHeight);
	messageField1.setStringValue(title1);
	contentView().addSubview(messageField1);

	// Edit fields start 5 pixels right of the label column. The width is 370 less 26 of margin,
	// the 5-pixel gap and the label width; for example, 80-pixel labels leave 259.
	editField1 = new DlgEditURLField(title_width + 13 + 5,
		13,  contentWidth - 26 - 5 - title_width);
	editField1.setBaseString(baseURL().toString());
	
	contentView().addSubview(editField1);

	// The second row starts at 18 + editFieldHeight, which is 5 pixels below the first row.
	messageField2 = new DlgTextField(13, 18 + editFieldHeight, title_width, editFieldHeight);
	messageField2.setStringValue(title2);
	contentView().addSubview(messageField2);

	editField2 = new DlgEditURLField(title_width + 13 + 5,
		18 + editFieldHeight,
		contentWidth - 26 - 5 - title_width);
	editField2.setBaseString(baseURL().toString());
	contentView().addSubview(editField2);

	setFocusField(editField2);
    }

    /**
     * Replaces only the label text; the field widths stay sized to the labels passed to init.
     */
    public void setText(String text1, String text2)
    {
	messageField1.setStringValue(text1);
	messageField2.setStringValue(text2);
    }

    public void setStringValue1(String value) 
    { 
	editField1.setStringValue(value); 
    }

    public void setStringValue2(String value) 
    { 
	editField2.setStringValue(value); 
    }

    public String stringValue1() 
    { 
	return editField1.urlStringValue(); 
    }

    public String stringValue2() 
    { 
	return editField2.urlStringValue(); 
    }
}
