/*
 * Stand-in for the netscape.application UI kit's ScrollView: shows part of
 * its content view, which moves inside it to scroll.
 */
package netscape.application;

public class ScrollView extends View {
    View contentView;

    ScrollView(int x, int y, int width, int height) {
        super(x, y, width, height);
    }

    void setContentView(View view) {
        if (contentView != null) {
            contentView.removeFromSuperview();
        }
        contentView = view;
        addSubview(view);
    }

    View contentView() {
        return contentView;
    }
}
