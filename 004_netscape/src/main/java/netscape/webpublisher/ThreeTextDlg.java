/*
 * Base for dialogs that show three lines of fixed text, sized so the widest line fits. init
 * measures each string in the plain font and adds 26 pixels of margin, 13 per side. It then clamps
 * the content width between 300 and 800; for example, lines measuring 120, 410 and 90 pixels give
 * 436. The three fields are stacked with 5-pixel gaps, and a zero-size edit field is added after
 * them.
 */
package netscape.webpublisher;

import netscape.application.FontMetrics;
import netscape.application.TextField;

public abstract class ThreeTextDlg extends DialogWindow
{
    TextField	messageField1;
    TextField	messageField2;
    TextField	messageField3;
    DlgEditURLField hiddenEditField;

    final int defaultWidth = 300;
    final int maximumWidth = 800;

    public int content_width;

    ThreeTextDlg()
    {
    }

    public void init(WebPubView main_view, String text1, String text2, String text3)
    {
	super.init(main_view);

	content_width = defaultWidth;

        FontMetrics metrics = plainFont().fontMetrics();
        content_width = Math.max(metrics.stringWidth(text1) + 26, defaultWidth);
        content_width = Math.max(metrics.stringWidth(text2) + 26, content_width);
        content_width = Math.max(metrics.stringWidth(text3) + 26, content_width);
        content_width = Math.min(content_width, maximumWidth);

	// The height covers three field rows, 26 pixels of outer margin and 10 for the two gaps.
	prepareForContentSize(content_width, 3*editFieldHeight + 26 + 10);
	setResizable(false);

	messageField1 = new DlgTextField(13, 13,
		content_width - 26);
	messageField1.setStringValue(text1);
	contentView().addSubview(messageField1);

	messageField2 = new DlgTextField(13, 13 + editFieldHeight + 5,
		content_width - 26);

	messageField2.setStringValue(text2);
	contentView().addSubview(messageField2);

	messageField3 = new DlgTextField(13, messageField2.bounds.y + editFieldHeight + 5,
		content_width - 26);

	messageField3.setStringValue(text3);
	contentView().addSubview(messageField3);

	hiddenEditField = new DlgEditURLField(0, 0, 0, 0);

	contentView().addSubview(hiddenEditField);
    }
}
