/*
 * Asks for a user name, with a check box to keep it as the default. init lays out a label, an edit
 * field and the check box, and widens the content when the check-box text needs it. Pressing Enter
 * in the field clicks OK. After the modal run, callers read okWasPressed, userName and
 * userNameIsDefault.
 */
package netscape.webpublisher;

import netscape.application.Button;
import netscape.application.FontMetrics;
import netscape.i18n.application.i18nApplication;

public class UserNameDlg extends DialogWindow {

  DlgTextField  messageField1;
  DlgEditField  editField1;
  Button        saveNameToggle;

  boolean       okPressed;

  final int     content_width = 250;
  final int     content_height = DialogWindow.editFieldHeight
                                  + DialogWindow.interRowGap
                                  + DialogWindow.editFieldHeight
                                  + 10;

  UserNameDlg() { }

  public void init( WebPubView main_view ) {
    int           title_width;
    FontMetrics   metrics;
    String        save_name_str;
    int           name_wid;
    int           max_wid;

    super.init( main_view );
    save_name_str = i18nApplication.getUIString("userNameSaveQuestion");
    metrics = plainFont().fontMetrics();
    name_wid = metrics.stringWidth( save_name_str );
    // The width is at least 250; the check-box text plus 44 wins when larger, so a 230-pixel text
    // gives 274 while a 150-pixel text keeps 250.
    max_wid = Math.max( content_width, (name_wid + 39 + 5) );
    prepareForContentSize( max_wid, content_height );
    setResizable( false );

    // Length for this field:
    title_width = metrics.stringWidth( i18nApplication.getUIString("userNameLabel") );
    messageField1 = new DlgTextField( leftMargin, leftMargin, title_width, editFieldHeight );
    messageField1.setStringValue( i18nApplication.getUIString("userNameLabel") );
    contentView().addSubview( messageField1 );

    // The edit field starts 5 pixels right of the label. Its width comes from the 250-pixel base,
    // not the widened width, so its right edge stays put whatever the check-box text.
    editField1 = new DlgEditField( leftMargin + title_width + 5, leftMargin,
                                   content_width - (2 * leftMargin) - 5 - title_width );
    contentView().addSubview( editField1 );
    editField1.setStringValue( "" );

    saveNameToggle = Button.createCheckButton(
                            leftMargin,
                            leftMargin + 5 + editFieldHeight,
                            name_wid + leftMargin + 5, editFieldHeight );
    saveNameToggle.setTitle( save_name_str );
    saveNameToggle.setState( false );
    // The check box is disabled in two browser states: Navigator without the plugin loaded, or
    // Communicator with an unsigned applet. It then keeps its false state, so userNameIsDefault
    // returns false.
    if( ((WebPubView.browserIsNavigator() && !WebPubView.pluginLoaded()))
        || ((WebPubView.browserIsCommunicator() && !WebPubView.appletIsSigned())) ) {
      saveNameToggle.setEnabled( false );
    }
    contentView().addSubview( saveNameToggle );

    setFocusField( editField1 );
    // Links Enter in the name field to the OK button, so typing a name and pressing Enter
    // completes the dialog.
    editField1.setButtonToClick( okButton );

    setTitle( i18nApplication.getUIString("userNameDlgTitle") );
    ((TitleFitButton)okButton).setTitle( i18nApplication.getUIString("userNameOKButtonTitle") );
    okPressed = false;
  }

  public String userName() {

    return( editField1.stringValue() );
  }

  public boolean okWasPressed() {

    return( okPressed );
  }

  public boolean userNameIsDefault() {

    return( saveNameToggle.state() );
  }

  // OnOK or OnCancel can be overridden to add user properties.
  protected void onOK( Object arg ) {

    okPressed = true;
  }

}
