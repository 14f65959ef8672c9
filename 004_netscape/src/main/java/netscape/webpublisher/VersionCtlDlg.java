/*
 * Base for version-control dialogs. Each is a non-resizable window with a heading, a URL edit
 * field resolved against a base URL, and a version label and popup on the row below. Subclasses
 * pass their title and heading to the constructor, and they can change the heading or prefill the
 * URL field later.
 */
package netscape.webpublisher;

import java.net.URL;

import netscape.application.FontMetrics;
import netscape.application.Popup;

public abstract class VersionCtlDlg extends DialogWindow {
  DlgTextField       headingField;
  DlgEditURLField    fileURLField;
  DlgTextField       versionLabel;
  Popup              versionPopup;

  final int contentWidth  = 350;
  /**
   * Three field rows, two row gaps and 5 pixels of padding.
   */
  final int contentHeight = DialogWindow.editFieldHeight * 3 +
                              (2*DialogWindow.interRowGap) +
                               5;

  VersionCtlDlg( WebPubView main_view, String title, String heading, URL baseURL ) {

    super.init( main_view );

    setBaseURL( baseURL );
    setTitle( title );
    setResizable( false );

    // Lay out the content field.
    FontMetrics  metrics = DialogWindow.plainFont().fontMetrics();

    int title_width = metrics.stringWidth( heading );

    headingField = new DlgTextField( leftMargin, leftMargin, title_width );
    headingField.setStringValue( heading );
    contentView().addSubview( headingField );

    // The URL field starts 5 pixels right of the heading and fills the rest of the 350-pixel
    // width, so a longer heading leaves a narrower field.
    fileURLField = new DlgEditURLField( leftMargin + title_width + 5, leftMargin,
                                        contentWidth - (2 * leftMargin) - 5 - title_width );
    // The base string comes from the base URL set just above, so setBaseURL must run before this
    // line.
    fileURLField.setBaseString( baseURL().toString() );
    fileURLField.setStringValue( "" );
    contentView().addSubview( fileURLField );

    versionLabel = new DlgTextField( leftMargin,
                         leftMargin + DialogWindow.editFieldHeight + DialogWindow.interRowGap,
                         100 );

    // The popup is 60 pixels wide, lined up with the URL field's left edge and the version label's
    // row.
    versionPopup = new Popup( fileURLField.bounds.x,
                              versionLabel.bounds.y,
                              60, DialogWindow.editFieldHeight );

    setUpdatedURLField( fileURLField );
  }

  protected void setHeading( String str ) {

    headingField.setStringValue( str );
  }

  public void setFileURLField( String str ) {
 
    fileURLField.setStringValue( str );
  }
}
