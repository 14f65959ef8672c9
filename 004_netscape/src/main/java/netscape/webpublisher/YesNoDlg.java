package netscape.webpublisher;

import netscape.i18n.application.i18nApplication;

/**
 * A question with Yes and No buttons: a title and two lines of text. wasOK() tells whether Yes
 * was pressed.
 */
public class YesNoDlg extends ThreeTextDlg
{
    boolean okPressed;

    public YesNoDlg(WebPubView main_wnd, String title, String line1, String line2)
    {
	super.init(main_wnd, line1, line2, "");

        ((TitleFitButton) okButton).setTitle(i18nApplication.getUIString("yesnodlgOkButtonTitle"));
        cancelButton.setTitle(i18nApplication.getUIString("yesnodlgCancelButtonTitle"));

        setTitle(title);
        setFocusField(hiddenEditField);
    }

    /**
     * Return answers No instead of Yes.
     */
    public void setNoAsDefault()
    {
        hiddenEditField.setButtonToClick(cancelButton);
    }

    protected void onOK(Object arg)
    {
        okPressed = true;
    }

    public boolean wasOK()
    {
        return okPressed;
    }
}
