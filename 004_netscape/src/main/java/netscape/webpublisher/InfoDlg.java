/*
 * A message dialog built on ThreeTextDlg that shows three text lines in black on the general grey
 * background under a caller-given title. It has no Cancel button, and its onOK does nothing.
 */
package netscape.webpublisher;

import netscape.application.Color;
import netscape.application.InternalWindow;

public
class InfoDlg extends ThreeTextDlg {

    InfoDlg() {
    }

    //------------
    public void init( WebPubView main_wnd, String title, String str1, String str2, String str3) {
        super.init( main_wnd, str1, str2, str3);

        setHasCancel(false);
        setTitle(title);

        contentView().setBackgroundColor( WebPubView.generalGrey );

        super.messageField1.setBackgroundColor( WebPubView.generalGrey );
        super.messageField2.setBackgroundColor( WebPubView.generalGrey );
        super.messageField3.setBackgroundColor( WebPubView.generalGrey );
        super.messageField1.setTextColor( netscape.application.Color.black );
        super.messageField2.setTextColor( netscape.application.Color.black );
        super.messageField3.setTextColor( netscape.application.Color.black );

        // Focus goes to the hidden edit field, since the three visible message fields only display
        // text.
        setFocusField( super.hiddenEditField );
    }

    //--------------------------------
    protected void onOK(Object action) {
    }

} // eofc
