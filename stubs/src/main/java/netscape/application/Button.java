/*
 * Stand-in for the netscape.application UI kit's Button: a push, toggle,
 * radio or auto-repeat button with a title or image. click() does what a
 * mouse click on it does.
 */
package netscape.application;

public class Button extends Control {
    /** Types, as the callers give them: 3 is a button that repeats while held. */
    static final int PUSH_TYPE = 0, TOGGLE_TYPE = 1, RADIO_TYPE = 2;

    String title = "";
    Font font = Font.defaultFont();
    Image image;
    Color loweredColor = Color.lightGray;
    int type = PUSH_TYPE;
    int repeatDelay;
    boolean state;

    public Button(int x, int y, int width, int height) {
        super(x, y, width, height);
    }

    public static Button createPushButton(int x, int y, int width, int height) {
        return new Button(x, y, width, height);
    }

    public static Button createCheckButton(int x, int y, int width, int height) {
        Button b = new Button(x, y, width, height);
        b.setType(TOGGLE_TYPE);
        return b;
    }

    public static Button createRadioButton(int x, int y, int width, int height) {
        Button b = new Button(x, y, width, height);
        b.setType(RADIO_TYPE);
        return b;
    }

    public void setTitle(String title) {
        this.title = title == null ? "" : title;
    }

    public String title() {
        return title;
    }

    public void setFont(Font font) {
        this.font = font;
    }

    public Font font() {
        return font;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public void setLoweredColor(Color color) {
        loweredColor = color;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setRepeatDelay(int delay) {
        repeatDelay = delay;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public boolean state() {
        return state;
    }

    /** Title (or image) plus a margin of 8 pixels on each side, and 20 more for a check or radio box. */
    public Size minSize() {
        FontMetrics fm = font.fontMetrics();
        int w = fm.stringWidth(title), h = fm.height();
        if (image != null) {
            w = Math.max(w, image.width());
            h = Math.max(h, image.height());
        }
        if (type == TOGGLE_TYPE || type == RADIO_TYPE) {
            w += 20;
        }
        return new Size(w + 16, h + 8);
    }

    public void drawViewBackground(Graphics g, Rect rect, boolean lowered) {
    }

    /**
     * A click: a toggle button changes state; a radio button turns on and the
     * other radio buttons of its superview off; then the command goes to the target.
     * A disabled button ignores it.
     */
    public void click() {
        if (!enabled) {
            return;
        }
        if (type == TOGGLE_TYPE) {
            state = !state;
        } else if (type == RADIO_TYPE) {
            if (superview != null) {
                for (int i = 0; i < superview.subviews.size(); i++) {
                    View v = superview.subviews.elementAt(i);
                    if (v instanceof Button && ((Button) v).type == RADIO_TYPE) {
                        ((Button) v).state = false;
                    }
                }
            }
            state = true;
        }
        sendCommand();
    }
}
