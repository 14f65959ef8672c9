/*
 * Base list view for the publisher's panes: it keeps the main view reference and a one-pixel
 * column resize view, accepts every drag on entry, and leaves sorting and the rest of the drag
 * handling to subclasses. showColumnResizeView enlarges the list to the size stored by setFullSize
 * and hideColumnResizeView shrinks it back, so setFullSize should come before show and show before
 * hide.
 */
package netscape.webpublisher;

import netscape.application.DragDestination;
import netscape.application.DragSession;
import netscape.application.ListView;
import netscape.application.Rect;
import netscape.application.View;

public abstract  class CommonListView extends ListView implements DragDestination {
  WebPubView mainView;            // Main application view
  ColumnResizeView columnResizeView;   // Used to change widths of columns
  Rect fullSize, normalSize;

  CommonListView(int x, int y, int width, int height, WebPubView mainView) {
    super(x, y, height, width);
    this.mainView = mainView;
    columnResizeView = new ColumnResizeView(x+20, y, 1, height);
    fullSize = new Rect();   // Filled in when sized to full contents
  }

  public int cursorForPoint(int x, int y) {
    return 0;
  }

  public abstract void setSortColumn(int columnNumber);

  /**
   * Records the current size in normalSize so hideColumnResizeView can restore it.
   */
  public void showColumnResizeView() {
    normalSize = localBounds();
    sizeTo(fullSize.width, fullSize.height);
    columnResizeView.sizeTo(1, fullSize.height);
    addSubview(columnResizeView);
  }

  public void hideColumnResizeView() {
    sizeTo(normalSize.width, normalSize.height);
    ((View)columnResizeView).removeFromSuperview();
  }

  public void setFullSize(int width, int height) {
    fullSize.sizeTo(width, height);
  }

  public boolean dragEntered(DragSession session) {
      return true;
  }

  public WebPubView mainView() {
      return mainView;
  }

  public abstract boolean dragMoved(DragSession session);

  public abstract void dragExited(DragSession session); 

   public abstract boolean dragDropped(DragSession session);
}
