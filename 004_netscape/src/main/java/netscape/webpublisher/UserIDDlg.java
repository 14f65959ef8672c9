/*
 * Collects a password for HTTP Basic authentication, first getting a user name through UserNameDlg
 * if none is set. initAndGetUserNameIfNeeded must run before the dialog is shown, and it returns
 * false when no usable name results. editField2 exists only after a true result, so password and
 * basicAuthString depend on that call. onOK sets okPressed, which callers read through
 * okWasPressed once the dialog closes.
 */
package netscape.webpublisher;

import netscape.application.FontMetrics;
import netscape.i18n.application.i18nApplication;

public class UserIDDlg extends DialogWindow {

  DlgTextField  messageField1;
  PasswordField  editField2;

  boolean       okPressed;

  final int     content_width = 250;
  /**
   * Two field rows, the row gap between them, and 10 pixels of padding.
   */
  final int     content_height = DialogWindow.editFieldHeight
                                  + DialogWindow.interRowGap
                                  + DialogWindow.editFieldHeight
                                  + 10;

  UserIDDlg() { }

  public void becomeVisible() {

    mainView().stopWaitCursor();
    super.becomeVisible();
  }

  public boolean initAndGetUserNameIfNeeded( WebPubView main_view ) {
    String        user_string;

    super.init( main_view );
    prepareForContentSize( content_width, content_height );
    setResizable( false );

    // Asks for a name only when none is set; a stored name goes straight to the password layout.
    if(   (WebPubView.userName() == null)
       || (WebPubView.userName().length() == 0) ) {

      WebPubView.debugPrint( 1, "Called stopWaitCursor!" );
      mainView().stopWaitCursor();
      UserNameDlg dlg;
      String        name_str;
      String        prev_user_str;

      dlg = new UserNameDlg();
      dlg.init( main_view );
      dlg.center();
      if(   (WebPubView.userName() != null)
         && (WebPubView.userName().length() > 0) ) {
        dlg.editField1.setStringValue( WebPubView.userName() );
      } else {
        dlg.editField1.setStringValue( "" );
      }
      dlg.showModally();
      // Cancelling the name dialog returns false here, before any setting has changed.
      if( !dlg.okWasPressed() ) {
        return( false );
      }
      name_str = dlg.userName();
      prev_user_str = WebPubView.userName();
      main_view.setUserNameString( name_str );
      boolean  user_str_is_default = dlg.userNameIsDefault();
      // ORing with the stored flag keeps it true once set, even if a later name is entered with
      // the box unticked.
      main_view.userPrefs.setDefaultUserNameExists( user_str_is_default
                                                    || main_view.userPrefs.defaultUserNameExists() );
      if( user_str_is_default ) {
        WebPubView.makeUserNameDefault();
      }
      main_view.saveUserSettings();

      WebPubView.debugPrint( 2, "Set user name to: \"" + name_str + "\"" );
      // Reloads the pane when there was no previous name or the new one differs; entering the same
      // name again does not reload.
      if(   (prev_user_str == null)
         || (name_str.compareTo( prev_user_str ) != 0) ) {
        // Re-read contents.
        main_view.paneHandler.reload();
      }
    }

    // Checked again because the name dialog can return OK with an empty field; then no password
    // field is built and false is returned.
    if(   (WebPubView.userName() != null)
       && (WebPubView.userName().length() != 0) ) {
      FontMetrics  metrics;
      int          title_width;

      metrics = plainFont().fontMetrics();
      user_string = i18nApplication.getUIString("userPasswordOnlyLabel") + WebPubView.userName();
      title_width = metrics.stringWidth( user_string );
      messageField1 = new DlgTextField( DialogWindow.leftMargin, leftMargin,
                                        title_width, editFieldHeight );
      messageField1.setStringValue( user_string );
      contentView().addSubview( messageField1 );

      // The password field is indented 5 pixels and sits one row below the label; its width is the
      // content width less both margins and the indent.
      editField2 = new PasswordField( DialogWindow.leftMargin + 5,
                                      leftMargin + 5 + DialogWindow.editFieldHeight,
                                      content_width - (2 * DialogWindow.leftMargin) - 5 );
      editField2.setStringValue( "" );
      contentView().addSubview( editField2 );

      setFocusField( editField2 );

      setTitle( i18nApplication.getUIString("userDlgTitle") );
      ((TitleFitButton)okButton).setTitle( i18nApplication.getUIString("userOKButtonTitle") );
      okPressed = false;
      return( true );
    }
    return( false );
  }

  public String password() {

    return( editField2.passwordStringValue() );
  }

  public boolean okWasPressed() {

    return( okPressed );
  }

  public String basicAuthString() {
    String   clear_str;
    String   encoded_str;
    String   basic_str;

    // Joins name and password with a colon and base64-encodes the result, so name "u" and password
    // "p" yield "Basic " followed by the encoding of "u:p", the value form used for HTTP Basic
    // authorization.
    clear_str = WebPubView.userName() + ":" + password();
    encoded_str = base64Encode( clear_str );
    basic_str = "Basic " + encoded_str;
    return( basic_str );
  }

  // OnOK or OnCancel can be overridden to add user properties.
  protected void onOK( Object arg ) {

    okPressed = true;
  }

}
