/*
 * Stand-in for the netscape.application UI kit's RootView: the top view of
 * an applet or window. It keeps the focused view and hands it the keys it is given.
 */
package netscape.application;

public class RootView extends View {
    ExternalWindow externalWindow;
    View focusedView;
    Color color = Color.lightGray;
    int overrideCursor = -1;
    FontChooser fontChooser;

    public RootView(int x, int y, int width, int height) {
        super(x, y, width, height);
    }

    public RootView rootView() {
        return this;
    }

    /** The external window this root view fills, or null inside an applet. */
    public ExternalWindow externalWindow() {
        return externalWindow;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    /** Moves the focus to the view (none when null), stopping the old one's focus. */
    public void setFocusedView(View view) {
        if (focusedView == view) {
            return;
        }
        View old = focusedView;
        focusedView = view;
        if (old != null) {
            old.stopFocus();
        }
        if (view != null) {
            view.startFocus();
        }
    }

    /** Sends the key to the focused view. */
    public void keyDown(KeyEvent event) {
        if (focusedView != null && focusedView != this) {
            focusedView.keyDown(event);
        }
    }

    /** Shows the cursor over every view until removeOverrideCursor. */
    public void setOverrideCursor(int cursor) {
        overrideCursor = cursor;
    }

    public void removeOverrideCursor() {
        overrideCursor = -1;
    }

    public void updateCursor() {
    }

    public void updateCursorLater() {
    }

    /** Shows a font chooser in a window of this root view. */
    public void showFontChooser() {
        if (fontChooser == null) {
            InternalWindow window = new InternalWindow();
            window.setRootView(this);
            fontChooser = new FontChooser();
            fontChooser.setWindow(window);
        }
        fontChooser.show();
    }
}
