/*
 * Stand-in for the netscape.application UI kit's FontChooser: a panel for
 * picking a font, shown in the window it is given, whose target gets its
 * "setFont" command.
 */
package netscape.application;

public class FontChooser {
    Font font = Font.defaultFont();
    Window window;

    public FontChooser() {
    }

    public void setFont(Font font) {
        this.font = font;
    }

    public Font font() {
        return font;
    }

    public void setWindow(Window window) {
        this.window = window;
    }

    /** Shows the chooser's window. */
    public void show() {
        if (window != null) {
            window.show();
        }
    }
}
