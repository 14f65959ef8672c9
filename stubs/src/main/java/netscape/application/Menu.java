/*
 * Stand-in for the netscape.application UI kit's Menu: a menu bar (top
 * level) or a pull-down menu of MenuItems, each a copy of the prototype item.
 */
package netscape.application;

import java.util.Vector;

public class Menu {
    boolean topLevel;
    Vector<MenuItem> items = new Vector<MenuItem>();
    MenuItem prototypeItem = new MenuItem();

    public Menu(boolean topLevel) {
        this.topLevel = topLevel;
    }

    public void setPrototypeItem(MenuItem item) {
        prototypeItem = item;
    }

    public MenuItem addItem(String title, String command, Target target) {
        MenuItem item = (MenuItem) prototypeItem.clone();
        item.title = title;
        item.command = command;
        item.target = target;
        items.addElement(item);
        return item;
    }

    public MenuItem addItem(String title, char key, String command, Target target) {
        MenuItem item = addItem(title, command, target);
        item.key = key;
        return item;
    }

    /** Adds an item that opens a new, empty menu with the same prototype item. */
    public MenuItem addItemWithSubmenu(String title) {
        MenuItem item = addItem(title, null, null);
        item.submenu = new Menu(false);
        item.submenu.prototypeItem = prototypeItem;
        return item;
    }

    MenuItem itemAt(int index) {
        return items.elementAt(index);
    }

    int count() {
        return items.size();
    }
}
