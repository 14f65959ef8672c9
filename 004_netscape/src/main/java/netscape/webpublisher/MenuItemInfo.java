/*
 * Plain holder for one menu entry's title, command string, separator-above flag, type code and
 * accelerator character. The constructor without a key stores the zero char. The type constants
 * give each entry's role, from title through submenu items to the last item.
 */
package netscape.webpublisher;

public
class MenuItemInfo {
    public MenuItemInfo(String command, boolean line_above, int type_code, String name) {
        itemTitle = name;
        itemCommand = command;
        seperatorAbove = line_above;
        typeCode = type_code;
        itemKey = (char) 0;
    }

    public MenuItemInfo(String command, boolean line_above, int type_code, String name, char accel_key) {
        itemTitle = name;
        itemCommand = command;
        seperatorAbove = line_above;
        typeCode = type_code;
        itemKey = accel_key;
    }

    //--------------------
    public String title() {
        return itemTitle;
    }

    //--------------------
    public String command() {
        return itemCommand;
    }

    //--------------------
    public boolean seperator() {
        return seperatorAbove;
    }

    //--------------------
    public char key() {
        return (char) 0;
    }

    //--------------------
    public int code() {
        return typeCode;
    }

    //--------------------
    private String itemTitle;
    private String itemCommand;
    private boolean seperatorAbove;
    private char itemKey;
    private int typeCode;

    /**
     * Values for typeCode as returned by code(), running 0 to 4.
     */
    public static final int TITLE_ITEM = 0;
    public static final int NORMAL_ITEM = 1;
    public static final int SUBMENU_TITLE = 2;
    public static final int SUBMENU_ITEM = 3;
    public static final int LAST_ITEM = 4;

} // eofc
