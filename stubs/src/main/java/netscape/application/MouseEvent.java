/*
 * Stand-in for the netscape.application UI kit's MouseEvent: a press,
 * drag or release at a point of the view it is sent to.
 */
package netscape.application;

public class MouseEvent {
    public static final int CONTROL_MASK = java.awt.Event.CTRL_MASK;

    public int x, y;
    int modifiers;
    int clickCount;

    /** clickCount is 1 for a single click and 2 for a double click. */
    public MouseEvent(int x, int y, int modifiers, int clickCount) {
        this.x = x;
        this.y = y;
        this.modifiers = modifiers;
        this.clickCount = clickCount;
    }

    public boolean isControlKeyDown() {
        return (modifiers & CONTROL_MASK) != 0;
    }

    int clickCount() {
        return clickCount;
    }
}
