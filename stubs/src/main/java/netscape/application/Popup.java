/*
 * Stand-in for the netscape.application UI kit's Popup: a pop-up menu of
 * items, one of them selected. sendCommand() sends the selected item's command
 * (else the popup's) to the target, as a choice from the menu does.
 */
package netscape.application;

import java.util.Vector;

public class Popup extends Control {
    Vector<ListItem> items = new Vector<ListItem>();
    int selectedIndex = -1;

    public Popup(int x, int y, int width, int height) {
        super(x, y, width, height);
    }

    public ListItem addItem(String title, String command) {
        ListItem item = new ListItem();
        item.setTitle(title);
        item.setCommand(command);
        items.addElement(item);
        if (selectedIndex < 0) {
            selectItemAt(0);
        }
        return item;
    }

    public void removeAllItems() {
        items.removeAllElements();
        selectedIndex = -1;
    }

    public ListItem itemAt(int index) {
        return index < 0 || index >= items.size() ? null : items.elementAt(index);
    }

    public int count() {
        return items.size();
    }

    public void selectItemAt(int index) {
        if (index >= 0 && index < items.size()) {
            if (selectedIndex >= 0) {
                items.elementAt(selectedIndex).setSelected(false);
            }
            selectedIndex = index;
            items.elementAt(index).setSelected(true);
        }
    }

    public void selectItem(ListItem item) {
        selectItemAt(items.indexOf(item));
    }

    /** The selected item, or null when the popup is empty. */
    public ListItem selectedItem() {
        return itemAt(selectedIndex);
    }

    public int selectedIndex() {
        return selectedIndex;
    }

    public void sendCommand() {
        ListItem item = selectedItem();
        if (target != null) {
            target.performCommand(item != null && item.command() != null ? item.command() : command, this);
        }
    }
}
