/*
 * Stand-in for the netscape.application UI kit's ListView: rows of equal
 * height, one of them selected at most. A mouse press on a row selects it and
 * sends the row's command (else the list's) to the target; a double click
 * sends the double command.
 */
package netscape.application;

import java.util.Vector;

public class ListView extends Control {
    Vector<ListItem> items = new Vector<ListItem>();
    ListItem prototypeItem = new ListItem();
    String doubleCommand;
    int rowHeight = 17;
    boolean allowsEmptySelection = true;
    Color backgroundColor = Color.white;

    public ListView(int x, int y, int width, int height) {
        super(x, y, width, height);
    }

    public void setPrototypeItem(ListItem item) {
        prototypeItem = item;
    }

    /** Appends a copy of the prototype item. */
    public ListItem addItem() {
        return addItem((ListItem) prototypeItem.clone());
    }

    public ListItem addItem(ListItem item) {
        items.addElement(item);
        return item;
    }

    /** Inserts a copy of the prototype item at the index. */
    public ListItem insertItemAt(int index) {
        ListItem item = (ListItem) prototypeItem.clone();
        items.insertElementAt(item, index);
        return item;
    }

    public void removeItem(ListItem item) {
        if (items.removeElement(item) && item.isSelected()) {
            item.setSelected(false);
        }
    }

    public void removeAllItems() {
        while (!items.isEmpty()) {
            removeItem(items.lastElement());
        }
    }

    public ListItem itemAt(int index) {
        return index < 0 || index >= items.size() ? null : items.elementAt(index);
    }

    public int count() {
        return items.size();
    }

    public int indexOfItem(ListItem item) {
        return items.indexOf(item);
    }

    public ListItem selectedItem() {
        for (int i = 0; i < items.size(); i++) {
            if (items.elementAt(i).isSelected()) {
                return items.elementAt(i);
            }
        }
        return null;
    }

    public int selectedIndex() {
        return indexOfItem(selectedItem());
    }

    /** Selects the item, which must be in the list, and deselects the one selected before. */
    public void selectItem(ListItem item) {
        if (item == null || !items.contains(item) || item.isSelected()) {
            return;
        }
        ListItem old = selectedItem();
        if (old != null) {
            old.setSelected(false);
        }
        item.setSelected(true);
    }

    public void selectItemAt(int index) {
        selectItem(itemAt(index));
    }

    public void selectOnly(ListItem item) {
        selectItem(item);
    }

    public void setAllowsEmptySelection(boolean allows) {
        allowsEmptySelection = allows;
    }

    public void setDoubleCommand(String command) {
        doubleCommand = command;
    }

    public void setRowHeight(int height) {
        rowHeight = height;
    }

    public int rowHeight() {
        return rowHeight;
    }

    public void setBackgroundColor(Color color) {
        backgroundColor = color;
    }

    /** The item's row; an empty Rect for an item not in the list. */
    public Rect rectForItem(ListItem item) {
        int i = indexOfItem(item);
        return i < 0 ? new Rect() : new Rect(0, i * rowHeight, bounds.width, rowHeight);
    }

    /** The item whose row holds the point, or null. */
    public ListItem itemForPoint(int x, int y) {
        if (x < 0 || x >= bounds.width || y < 0) {
            return null;
        }
        return itemAt(y / rowHeight);
    }

    /** As wide as the list, and as high as its rows. */
    public Size minSize() {
        return new Size(bounds.width, items.size() * rowHeight);
    }

    /** In a ScrollView, moves the list so that the item's row shows. */
    public void scrollItemToVisible(ListItem item) {
        if (!(superview instanceof ScrollView) || indexOfItem(item) < 0) {
            return;
        }
        Rect r = rectForItem(item);
        int visible = superview.bounds.height;
        if (r.y + bounds.y < 0) {
            moveTo(bounds.x, -r.y);
        } else if (r.y + r.height + bounds.y > visible) {
            moveTo(bounds.x, visible - r.y - r.height);
        }
    }

    public void drawItemAt(int index) {
    }

    /** The selected item's command if it has one, else the list's, goes to the target. */
    public void sendCommand() {
        ListItem item = selectedItem();
        if (target != null) {
            target.performCommand(item != null && item.command() != null ? item.command() : command, this);
        }
    }

    private void sendDoubleCommand() {
        if (target != null) {
            target.performCommand(doubleCommand, this);
        }
    }

    /**
     * Selects the item under the point and sends the command, or the double
     * command on a double click. A press beside the rows only clears the
     * selection, where an empty selection is allowed.
     */
    public boolean mouseDown(MouseEvent event) {
        if (!enabled) {
            return false;
        }
        ListItem item = itemForPoint(event.x, event.y);
        if (item == null) {
            if (allowsEmptySelection && selectedItem() != null) {
                selectedItem().setSelected(false);
            }
        } else if (event.clickCount() > 1) {
            selectItem(item);
            sendDoubleCommand();
        } else {
            selectItem(item);
            sendCommand();
        }
        return true;
    }
}
