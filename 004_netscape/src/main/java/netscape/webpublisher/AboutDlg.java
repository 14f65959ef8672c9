/*
 * Shows an about box with three lines of text: a first line that depends on the host environment,
 * a version line, and a fixed third line. The first line is the "no editor" text for Navigator
 * with the plugin but no editor, the "no plugin" text for Navigator without the plugin, and the
 * standard text otherwise. After the base class sets up the three message fields, the dialog drops
 * its cancel button, sets its title, and repaints the content and all three fields grey with black
 * text.
 */
package netscape.webpublisher;

import netscape.application.Color;
import netscape.application.Target;
import netscape.i18n.application.i18nApplication;

public class AboutDlg extends ThreeTextDlg implements Target {
  private String currentVersionString = "1.0  02Jun97 (for Communicator)";

  // *** IMPORTANT *** this String has to be updated to the current version info!

  AboutDlg( WebPubView main_wnd ) {
    // Version line is the localized prefix followed directly by currentVersionString, with no
    // separator added here.
    String versionString = new StringBuffer().append(i18nApplication.getUIString("aboutDlgVersionLine")).append(currentVersionString).toString();
    // Only the first line varies between these branches. A non-Navigator host gets the same text
    // as a Navigator with both plugin and editor.
    if (WebPubView.browserIsNavigator()) {
          if (WebPubView.pluginLoaded()) {
        if (WebPubView.navigatorHasEditor()) {
              super.init(main_wnd,
                     i18nApplication.getUIString("aboutDlgLine1"),
                     versionString,
                     i18nApplication.getUIString("aboutDlgLine3"));
        } else {
              super.init(main_wnd,
                     i18nApplication.getUIString("aboutDlgNoEditorLine1"),
                     versionString,
                     i18nApplication.getUIString("aboutDlgLine3"));
        }
          } else {
        super.init(main_wnd,
                   i18nApplication.getUIString("aboutDlgNoPluginLine1"),
                   versionString,
                   i18nApplication.getUIString("aboutDlgLine3"));
          }
    } else {
          super.init(main_wnd,
             i18nApplication.getUIString("aboutDlgLine1"),
             versionString,
             i18nApplication.getUIString("aboutDlgLine3"));
    }

        setHasCancel(false);
        setTitle(i18nApplication.getUIString("aboutDlgTitle"));
    contentView().setBackgroundColor(WebPubView.generalGrey);
    super.messageField1.setBackgroundColor(WebPubView.generalGrey);
    super.messageField2.setBackgroundColor(WebPubView.generalGrey);
    super.messageField3.setBackgroundColor(WebPubView.generalGrey);
    super.messageField1.setTextColor(Color.black);
    super.messageField2.setTextColor(Color.black);
    super.messageField3.setTextColor(Color.black);

        // Focus is parked on the base class's hiddenEditField rather than on any of the three
        // message fields.
        setFocusField(super.hiddenEditField);
  }

  /**
   * Empty body: confirming this dialog changes no state of its own.
   */
  public void onOK(Object target) {
  }
}
