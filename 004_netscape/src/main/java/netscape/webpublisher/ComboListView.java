package netscape.webpublisher;

import netscape.application.DragDestination;
import netscape.application.DragSession;
import netscape.application.ListItem;
import netscape.application.ListView;
import netscape.application.MouseEvent;
import netscape.application.Point;
import netscape.application.Rect;
import netscape.application.ScrollGroup;
import netscape.application.View;
import netscape.util.Vector;

/**
 * List view that is also its own drop target: items are dragged out of it and dropped onto
 * directory items in the same list.
 */
public class ComboListView extends CommonListView implements DragDestination {
   DragSession dragSession;             // Session started by the last drag

   Point mouseDownPoint;                // Saves mouse down value for drag distance calc.
   /**
    * Movement of up to 3 pixels on both axes is ignored; a drag starts once either axis moves more
    * than 3 pixels from the press point.
    */
   int startDragDist = 3;               // When mouse is dragged this far, we start drag session

   /**
    * Cleared only in dragDropped; dragExited unhighlights the item but keeps the reference.
    */
   ComboListItem highlightedAcceptingItem;  // The last item accepting a drop.

   int iconSize;                        // Real icon size, based on prototype bitmap

   ComboListView(int x, int y, int width, int height, WebPubView mainView) {
    // Width and height are swapped here and swapped back in CommonListView, so ListView receives
    // them in declared order; changing one call alone transposes the view.
    super(x, y, height, width, mainView);
    setCommand("clickedComboView");
    setDoubleCommand("doubleClickedComboView");

    setAllowsEmptySelection(false);

    // Used to centre the drag image on the pointer in mouseDragged.
    iconSize = WebPubView.prototypeBitmap().height();
   }

  public boolean mouseDown(MouseEvent ev) {
    // mouseDragged measures from this point and takes the dragged item from it, so it relies on
    // this press having been recorded.
    mouseDownPoint = new Point(ev.x, ev.y);    
    // If user clicked on list but not on an item, just return. 
    // Avoid selection case where last item was deleted and
    // the list thinks we want to select next-to-last.
    
    mainView.fileListHeadingsView.columnWidth(0);
    mainView.fileListHeadingsView.columnWidth(1);

    ComboListItem item = (ComboListItem) itemForPoint(ev.x, ev.y);
    Rect itemBounds = rectForItem(item);

    if (itemBounds.contains(ev.x, ev.y)) {
      // assume itemBounds is correct rectangle for icon bounds
      item.font().fontMetrics().stringWidth(item.title());
      int hotspot_start = item.hotSpotStartX();
      // The hotspot is 13 pixels wide and exclusive at both ends: with hotSpotStartX 20, offsets
      // 21 to 32 hit it. The root item ignores it.
      if ( (ev.x - itemBounds.x > hotspot_start) &&
           (ev.x - itemBounds.x < hotspot_start + 13)) {
	if(!item.isRoot()) {
	  selectOnly(item);	  
	  mainView.paneHandler.doubleClickedDir(false);
	  mainView.enableItemsForDirSelected(item.expanded(), false);
	}
	// We've handled the mouse down
	return false;
      }
    } else {
      // Click not on an item
      mainView.enableItemsForDirSelected(false, false);
      super.mouseDown(ev);
      return false;
    }
    
    // Control-click extends the selection instead of replacing it.
    if(!ev.isControlKeyDown()) {
      // Remove all other selected items
      selectOnly(item);
    }
    else {
      // Add to currently selected items
      selectItem(item);
    }
    if(item.isDir()) {
      mainView.enableItemsForDirSelected(false, item.isRoot());
    }
    else {
      mainView.enableItemsForFileSelected(item);
    }
    addDirtyRect(itemBounds);
    super.mouseDown(ev);
    return true;
  }
  
  // Handle a drag to move file or dir to another dir.
  // Set up drag & drop here.
  public void mouseDragged(MouseEvent ev) {
    // Don't do anything if the user has just wiggled the mouse
    if(Math.abs(ev.x - mouseDownPoint.x) <= startDragDist &&
       Math.abs(ev.y - mouseDownPoint.y) <= startDragDist) {
      return;
    }

    // The item comes from the press point, not the current one, so the drag carries what was
    // pressed on.
    ComboListItem listItem = (ComboListItem) itemForPoint(mouseDownPoint.x, 
							  mouseDownPoint.y);

    rectForItem((ListItem) listItem);

    String draggedItemLabel;

    if(listItem.isDir()) {
      if(listItem.isRoot()) {
	return;  // root can't be dragged
      }

      // The label is the full path minus the parent path, e.g. parent "/a/" and full "/a/b/" give
      // "b/", then "b".
      String head_path = listItem.getParentPath();
      draggedItemLabel = listItem.getFullPath().substring(head_path.length());
      // Strip trailing slash
      if(draggedItemLabel.endsWith("/")) {
	int lab_len = draggedItemLabel.length();
	draggedItemLabel = draggedItemLabel.substring(0, lab_len - 1);
      }
    }
    else {
      draggedItemLabel = DialogWindow.fileString(listItem.getFullPath());
    }

    DragFileImage fileImage = new DragFileImage(listItem.isDir(), 
						draggedItemLabel);
    Point newOrigin = new Point(0, 0);
				
     // These offsets map list coordinates to the coordinates of the main view; the list must sit
     // two levels inside a ScrollGroup, or the cast below fails.
     newOrigin.moveBy(superview().bounds.x, superview().bounds.y);
     newOrigin.moveBy(superview().superview().bounds.x, 
		      superview().superview().bounds.y);

     ScrollGroup scroll_group = (ScrollGroup) superview().superview();
     int vert_scroll = scroll_group.contentView().bounds.y;

     newOrigin.moveBy(0, vert_scroll);

     // The image's corner is offset by half the icon size so the icon is centred, e.g. iconSize 16
     // gives 8 pixels. dragMoved and dragDropped cast the item passed here back to ComboListItem.
     dragSession = new DragSession (mainView(), fileImage, 
				    ev.x + newOrigin.x - iconSize/2,
				    ev.y + newOrigin.y - iconSize/2,
				    ev.x + newOrigin.x,
				    ev.y + newOrigin.y,
				    "Object Type String",
				    listItem);

  }

  public DragDestination acceptsDrag(DragSession session, int x, int y) {
    // Every drag is accepted here; dragMoved decides per item whether a drop is allowed.
    return this;
  }

  public void dragExited(DragSession session) {
    if(highlightedAcceptingItem != null) {
      highlightedAcceptingItem.setHighlighted(false);
      addDirtyRect(rectForItem(highlightedAcceptingItem));
    }
  }

  public boolean dragMoved (DragSession session) {
    ComboListItem draggedListItem =  (ComboListItem) session.data();
    Rect dropRect = session.destinationBounds();
    // The drop point is the left edge of the dragged image at its vertical middle.
    Point dropPt = new Point(dropRect.x, dropRect.y + dropRect.height / 2);

    ComboListItem dropItem = (ComboListItem) itemForPoint(dropPt.x, 
							  dropPt.y);
    Rect dropItemRect = rectForItem(dropItem);

    // If no item under drag point, return false
    if(!dropItemRect.contains(dropPt.x, dropPt.y)) {
      return false;
    }

    // There's an item under the drag point. Check the item status...
    // Unhighlight the last highlighted item.
    if(highlightedAcceptingItem != null) {
      highlightedAcceptingItem.setHighlighted(false);
      addDirtyRect(rectForItem(highlightedAcceptingItem));
    }
    else {
      // With nothing highlighted yet, the whole view is redrawn.
      addDirtyRect(bounds);
    }

    // If the item is a dir that isn't being dragged, highlight it and
    // return true
    if(dropItem.isDir()) {
      // An item cannot be dropped on itself.
      if(dropItem != draggedListItem) {
	dropItem.setHighlighted(true);
	highlightedAcceptingItem = dropItem;
	addDirtyRect(rectForItem(dropItem));
	return true;
      }
      else {
	return false;
      }
    }
    else {
      return false;
    }
  }

  public boolean dragDropped(DragSession session) {
    boolean copy_it = false;
    Rect dropRect = session.destinationBounds();
    Point dropPt = new Point(dropRect.x, dropRect.y + dropRect.height / 2);
    ComboListItem draggedListItem = (ComboListItem) session.data();
    ComboListItem dropItem = (ComboListItem) itemForPoint(dropPt.x, 
							  dropPt.y);
    Rect dropItemRect = rectForItem(dropItem);

    // If no item under drag point, return false
    if(!dropItemRect.contains(dropPt.x, dropPt.y)) {
      return false;
    }

    // There's an item under the drag point. Unhighlight it.
    dropItem.setHighlighted(false);
    addDirtyRect(rectForItem(dropItem));
    highlightedAcceptingItem = null;

    // If the item is a dir that isn't being dragged, move or copy
    // onto it and return true
    if(dropItem.isDir()) {
      if(dropItem != draggedListItem) {
	// Check drag mods for option (ctrl key) held down
	if(session.isControlKeyDown()) {
	  copy_it = true;
	}
	
	TwoEditDlg moveDialog;

	if(copy_it) {
	  moveDialog = new CopyDlg();
	}
	else {
	  moveDialog = new MoveDlg();
	}

	String fromURLString = draggedListItem.getURL().toString();
	String toURLString = dropItem.getURL().toString();

	if(fromURLString.indexOf("/") != -1) {
	  // Appends the source from its last slash onward to the target directory URL.
	  toURLString += fromURLString.substring(fromURLString.lastIndexOf("/"));
	}

	if(!copy_it) {
	  toURLString = DialogWindow.dirString(toURLString);
	}

	// Directory URLs end in a slash on both sides; CopyDlg.performCopy uses the trailing slash to
	// detect a directory copy.
	if(draggedListItem.isDir()) {
	  if(!fromURLString.endsWith("/")) {
	    fromURLString += "/";
	  }
	  if(!toURLString.endsWith("/")) {
	    toURLString += "/";
	  }
	}

    	moveDialog.setBaseURL(mainView.baseURL());
	
	if(copy_it) {
	  ((CopyDlg)moveDialog).init(mainView, mainView.baseURL());
	}
	else {
	  ((MoveDlg)moveDialog).init(mainView, mainView.baseURL());
	}
	// init fills both fields with the base URL, so these values must be set after init to replace
	// them. An empty target becomes "/".
	moveDialog.setStringValue1(fromURLString);
	moveDialog.setStringValue2(toURLString);
	if(moveDialog.editField2.fieldStringValue().length() == 0) {
	  moveDialog.editField2.setFieldStringValue("/");
	}
        moveDialog.setUpdatedURLField(null);
        moveDialog.setUpdatedURLField2(null);

        // Without confirmation, onOK runs at once with the values set above.
        if (mainView.userPrefs.confirmDragAndDrop())
           moveDialog.becomeVisible();
        else {
            if (copy_it)
                ((CopyDlg)moveDialog).onOK(null);
            else
                ((MoveDlg)moveDialog).onOK(null);
        }


       moveDialog.setUpdatedURLField(moveDialog.editField1);
       moveDialog.setUpdatedURLField2(moveDialog.editField2);

	return true;
      }
      else {
	return false;
      }
    }
    else {
      return false;
    }
  }

  public void setSortColumn(int columnNumber) {
    mainView.setSortColumn(columnNumber);
  }

  // Save all open dirs for re-display after change
  //  (saved in order of level).
  public Vector openDirsVector() {
    // Scans levels from 0 upward and stops at the first level with no expanded directory, so paths
    // come out grouped by level.
    Vector retVec = new Vector();
    boolean thisLevelHasExpandedDir = false;

    int level = 0;  // Levels start from 0
    do {
        thisLevelHasExpandedDir = false;
        for(int i = 0; i < count(); i++) {
            ComboListItem cl = (ComboListItem) itemAt(i);
            if (cl.level() == level) {
                if(cl.expanded()) {
                    retVec.addElement(cl.getFullPath());
                    thisLevelHasExpandedDir = true;
                }
            }
        }
        level++;
    }   while (thisLevelHasExpandedDir == true);
    return retVec;
  }
}
