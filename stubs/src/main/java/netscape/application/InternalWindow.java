/*
 * Stand-in for the netscape.application UI kit's InternalWindow: a window
 * drawn inside a root view, with a title bar and a content view. Showing adds
 * it to its root view; showModally() shows it and returns at once, as there
 * is no event loop to wait in: the user who answers the window meanwhile is
 * whoever set modalUser (a test).
 */
package netscape.application;

public class InternalWindow extends View implements Window {
    static final int BORDER = 1, TITLE_BAR = 20;

    RootView root;
    WindowOwner owner;
    ContainerView contentView;
    String title = "";
    boolean resizable = true;
    boolean visible;

    /** Answers a window while showModally() runs, as its user would. */
    public static java.util.function.Consumer<InternalWindow> modalUser;

    public InternalWindow() {
        super(0, 0, 2 * BORDER, TITLE_BAR + BORDER);
        contentView = new ContainerView(BORDER, TITLE_BAR, 0, 0);
        contentView.setHorizResizeInstruction(WIDTH_CAN_CHANGE);
        contentView.setVertResizeInstruction(HEIGHT_CAN_CHANGE);
        addSubview(contentView);
    }

    public ContainerView contentView() {
        return contentView;
    }

    /** The window size whose content view has the given size. */
    public Size windowSizeForContentSize(int width, int height) {
        return new Size(width + 2 * BORDER, height + TITLE_BAR + BORDER);
    }

    public void setRootView(RootView root) {
        this.root = root;
    }

    /** The root view the window shows in; when unset, the application's main root view. */
    public RootView rootView() {
        if (root == null && Application.application() != null) {
            root = Application.application().mainRootView();
        }
        return root;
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

    public void setResizable(boolean resizable) {
        this.resizable = resizable;
    }

    public Font font() {
        return Font.defaultFont();
    }

    /** Moves the window to the middle of its root view. */
    public void center() {
        RootView r = rootView();
        if (r != null) {
            moveTo((r.width() - width()) / 2, (r.height() - height()) / 2);
        }
    }

    /** Asks the owner, adds the window to its root view and tells the owner. */
    public void show() {
        if (owner != null && !owner.windowWillShow(this)) {
            return;
        }
        if (rootView() != null) {
            root.addSubview(this);
        }
        visible = true;
        if (owner != null) {
            owner.windowDidShow(this);
        }
    }

    public void showModally() {
        show();
        if (modalUser != null) {
            modalUser.accept(this);
        }
    }

    /** Asks the owner, takes the window off its root view and tells the owner. */
    public void hide() {
        if (owner != null && !owner.windowWillHide(this)) {
            return;
        }
        removeFromSuperview();
        visible = false;
        if (owner != null) {
            owner.windowDidHide(this);
        }
    }

    public boolean isVisible() {
        return visible;
    }
}
