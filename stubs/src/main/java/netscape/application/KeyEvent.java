/*
 * Stand-in for the netscape.application UI kit's KeyEvent: one key pressed.
 * The key is its character, or one of the arrow key codes below.
 */
package netscape.application;

public class KeyEvent {
    public static final int UP_ARROW_KEY = java.awt.Event.UP;
    public static final int DOWN_ARROW_KEY = java.awt.Event.DOWN;

    public int key;

    public KeyEvent(int key) {
        this.key = key;
    }

    public boolean isReturnKey() {
        return key == '\n' || key == '\r';
    }

    public boolean isEscapeKey() {
        return key == 27;
    }

    public boolean isBackspaceKey() {
        return key == 8;
    }

    public boolean isDeleteKey() {
        return key == 127;
    }

    boolean isTabKey() {
        return key == '\t';
    }

    public boolean isUpArrowKey() {
        return key == UP_ARROW_KEY;
    }

    public boolean isDownArrowKey() {
        return key == DOWN_ARROW_KEY;
    }

    /** A character that shows: space to '~', and Latin-1 from no-break space on. */
    public boolean isPrintableKey() {
        return (key >= 32 && key < 127) || (key >= 160 && key < 256);
    }
}
