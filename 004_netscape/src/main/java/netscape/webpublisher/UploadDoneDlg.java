/*
 * Shows an upload-finished notice with the file name on the second line and a check box in place
 * of the third message line. becomeVisible clears okWasPressed, so okPressed reports only the
 * latest showing, and callers read it and dontAskAgain afterwards. hideNoMoreButton and
 * startAskingAgain remove and re-add the check box, and addedToContentView keeps either of them
 * from acting twice.
 */
package netscape.webpublisher;

import netscape.application.Button;
import netscape.application.FontMetrics;
import netscape.i18n.application.i18nApplication;

public class UploadDoneDlg extends ThreeTextDlg {

  private Button  dontAskAgainButton;
  private boolean addedToContentView;
  private boolean okWasPressed;

  public UploadDoneDlg( WebPubView main_wnd ) {
    int  dont_ask_again_wid;

    super.init( main_wnd, i18nApplication.getUIString("uploadDoneDlgLine1"), "?", "X" );
    FontMetrics  metrics = super.font().fontMetrics();
    // The box width is the label's text width plus 13 plus 8, so a 120-pixel label gives a
    // 141-pixel box.
    dont_ask_again_wid = metrics.stringWidth( i18nApplication.getUIString("uploadDoneDlgNoMore") )
                             + 13
                             + 8;

    dontAskAgainButton = Button.createCheckButton(
                            leftMargin,
                            messageField3.bounds.y + 5,
                            dont_ask_again_wid, DialogWindow.editFieldHeight );
    dontAskAgainButton.setTitle( i18nApplication.getUIString("uploadDoneDlgNoMore") );
    dontAskAgainButton.setState( false );
    contentView().addSubview( dontAskAgainButton );
    // The third message field is removed only after its y was read, so the box sits 5 pixels below
    // where that line was.
    messageField3.removeFromSuperview();
    addedToContentView = true;
    okWasPressed = false;

    setTitle( i18nApplication.getUIString("uploadDoneDlgTitle") );
    setFocusField( hiddenEditField );
  }

  public void setFileToUpload( String filename ) {

    messageField2.setStringValue( filename );
  }

  public void startAskingAgain() {
    if( !addedToContentView ) {
      contentView().addSubview( dontAskAgainButton );
      addedToContentView = true;
    }
    // Showing the box again also unticks it, even if it was already in the view.
    dontAskAgainButton.setState( false );
  }

  public void hideNoMoreButton() {

    if( addedToContentView ) {
      dontAskAgainButton.removeFromSuperview();
      addedToContentView = false;
    }
  }

  public boolean dontAskAgain() {
    return( dontAskAgainButton.state() );

  }

  protected void onOK( Object arg ) {

    okWasPressed = true;
  }

  public void becomeVisible() {

    mainView().stopWaitCursor();
    okWasPressed = false;
    super.becomeVisible();
  }

  public boolean okPressed() {
    return( okWasPressed );
  }

}
