/*
 * Applies the font picked in the shared fontChooser to the main view and resizes list rows to fit
 * it. The "setFont" command applies the font at once. The "hide" command hides the dialog, but
 * first reapplies the font if canPerformCommand was never asked about "setFont". OK saves user
 * settings. Row height is the larger of bitmap height + 3 and font height + 1: a 16 px bitmap and
 * a 14 px font give max(19, 15) = 19.
 */
package netscape.webpublisher;

import netscape.application.ExtendedTarget;
import netscape.application.ListView;
import netscape.application.Target;

public class SetFontDlg extends DialogWindow implements Target, ExtendedTarget {

  /**
   * Set only by canPerformCommand when it is asked about "setFont"; it is read when the dialog
   * hides.
   */
  private boolean setFontCommandResponseChecked;

  SetFontDlg(WebPubView main_view) {
    super.init(main_view);

    setFontCommandResponseChecked = false;
  }

  protected void onOK(Object arg) {

    mainView().saveUserSettings();

  }

  public void performCommand(String command, Object sender) {
    int new_row_height;

    System.out.println("setFontDlg.performCommand() entered...");

    if (command.compareTo("setFont") == 0) {
      WebPubView.debugPrint(1, "SetFontDlg got SET_FONT command.  Setting to: " + mainView().fontChooser.font() );
      // After the font and row height change, the list is resized and the view refreshed so that
      // rows are laid out again.
      mainView().setPlainFont(WebPubView.fontChooser.font() );
      new_row_height = Math.max(mainView().prototypeBitmap().height() + 3,
                                WebPubView.settableFont().fontMetrics().height() + 1);
      System.out.println("SetFontDlg sees WebPubView.settableFont().fontMetrics().height() = " +
                         WebPubView.settableFont().fontMetrics().height() );

      ((ListView)mainView().comboListView).setRowHeight(new_row_height);
      mainView().paneHandler.adjustListSize();
      mainView().refresh();
      draw();
    } else if (command.compareTo("hide") == 0) {
      WebPubView.debugPrint(1, "  setFontDlg going to hide...");
      // The flag is still false, which means "setFont" was never queried, so the font and row
      // height are applied here before hiding.
      if (this.setFontCommandResponseChecked == false) {
        WebPubView.debugPrint(0, "WARNING: Detected wierd mode of FontChooser where \"Set\" sent no command!");
        WebPubView.debugPrint(0, " going to go ahead and re-set font parameters just in case...");

        mainView().setPlainFont(WebPubView.fontChooser.font());
        new_row_height = Math.max(mainView().prototypeBitmap().height() + 3,
                                  WebPubView.settableFont().fontMetrics().height() + 1);
        System.out.println("SetFontDlg sees WebPubView.settableFont().fontMetrics().height() = " +
                     WebPubView.settableFont().fontMetrics().height() );

        ((ListView)mainView().comboListView).setRowHeight(new_row_height);
        mainView().paneHandler.adjustListSize();
      }
      hide();
      mainView().refresh();
    } else {
      // OK saves the settings (onOK) and Cancel closes
      super.performCommand(command, sender);
    }
  }

  /**
   * Returns true only for "setFont", and records that the query happened; null and every other
   * command return false.
   */
  public boolean canPerformCommand(String cmd_str) {

    WebPubView.debugPrint(1, "setFontDlg.canPerformCommand( " + cmd_str + " ) called...");
    if (cmd_str == null)   { return false; }

    if (cmd_str.compareTo("setFont") == 0) {
      this.setFontCommandResponseChecked = true;
      return true;
    } else {
      return false;
    }
  }

}
