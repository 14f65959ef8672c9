package netscape.webpublisher;

import netscape.application.ListView;
import netscape.application.MouseEvent;

/**
 * Editor list that enables the owning EditorPrefsDlg's edit and delete buttons once an item is
 * selected.
 */
public class EditorListView extends ListView {
  
  EditorPrefsDlg owningDlg;
  
  public EditorListView(EditorPrefsDlg owner, int x, int y, int wid, int ht) {
    super(x, y, wid, ht);
    owningDlg = owner;   
  }
  
  /**
   * Override mouseDown so the owning dialog's edit and
   * delete buttons are enabled once an item is selected.
   */
  public boolean mouseDown(MouseEvent mev) {
    
    // The superclass runs first so the selection is updated before it is checked; the buttons are
    // never disabled here.
    boolean ret_val = super.mouseDown(mev);
    if (selectedItem() != null) {
      owningDlg.enableEditAndDeleteButtons(true);
    }
    return ret_val;
  }
  
}
