/*
 * Stand-in for the netscape.application UI kit's ScrollGroup: a ScrollView
 * with its scroll bars and border. The content view sits in the ScrollView,
 * which fills the group.
 */
package netscape.application;

public class ScrollGroup extends View {
    ScrollView scrollView;
    boolean hasVertScrollBar;
    Color backgroundColor = Color.white;
    Border border = BezelBorder.loweredBezel();

    public ScrollGroup(int x, int y, int width, int height) {
        super(x, y, width, height);
        scrollView = new ScrollView(0, 0, width, height);
        scrollView.setHorizResizeInstruction(WIDTH_CAN_CHANGE);
        scrollView.setVertResizeInstruction(HEIGHT_CAN_CHANGE);
        addSubview(scrollView);
    }

    public ScrollView scrollView() {
        return scrollView;
    }

    public void setContentView(View view) {
        scrollView.setContentView(view);
    }

    public View contentView() {
        return scrollView.contentView();
    }

    public void setHasVertScrollBar(boolean has) {
        hasVertScrollBar = has;
    }

    public boolean hasVertScrollBar() {
        return hasVertScrollBar;
    }

    public void setBackgroundColor(Color color) {
        backgroundColor = color;
    }

    public void setBorder(Border border) {
        this.border = border;
    }
}
