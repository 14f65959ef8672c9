/*
 * Stand-in for the netscape.application UI kit's ExternalWindow: a window
 * of its own on the screen, with a root view, a title and a menu bar. No
 * frame is opened: the window keeps its bounds and a visible flag.
 */
package netscape.application;

public class ExternalWindow implements Window {
    static final int BORDER = 4, TITLE_BAR = 24;

    Rect bounds = new Rect(0, 0, 2 * BORDER, TITLE_BAR + BORDER);
    RootView rootView = new RootView(0, 0, 0, 0);
    WindowOwner owner;
    String title = "";
    Menu menu;
    boolean visible;

    public ExternalWindow() {
        rootView.externalWindow = this;
    }

    public RootView rootView() {
        return rootView;
    }

    public void setOwner(WindowOwner owner) {
        this.owner = owner;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String title() {
        return title;
    }

    public void setMenu(Menu menu) {
        this.menu = menu;
    }

    public Rect bounds() {
        return new Rect(bounds);
    }

    public Size windowSizeForContentSize(int width, int height) {
        return new Size(width + 2 * BORDER, height + TITLE_BAR + BORDER);
    }

    public Size contentSize() {
        return new Size(rootView.width(), rootView.height());
    }

    public void moveTo(int x, int y) {
        bounds.moveTo(x, y);
    }

    /** Sizes the window, its root view following; the owner may change the change first. */
    public void sizeTo(int width, int height) {
        Size delta = new Size(width - bounds.width, height - bounds.height);
        if (owner != null) {
            owner.windowWillSizeBy(this, delta);
        }
        bounds.sizeBy(delta.width, delta.height);
        rootView.sizeTo(bounds.width - 2 * BORDER, bounds.height - TITLE_BAR - BORDER);
    }

    public void show() {
        if (owner != null && !owner.windowWillShow(this)) {
            return;
        }
        visible = true;
        if (owner != null) {
            owner.windowDidShow(this);
        }
    }

    public void hide() {
        if (owner != null && !owner.windowWillHide(this)) {
            return;
        }
        visible = false;
        if (owner != null) {
            owner.windowDidHide(this);
        }
    }

    /** Hides the window for good. */
    public void dispose() {
        visible = false;
    }

    public boolean isVisible() {
        return visible;
    }
}
