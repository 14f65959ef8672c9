/*
 * Stand-in for the netscape.application UI kit's ContainerView: a view with
 * a background and a title.
 */
package netscape.application;

public class ContainerView extends View {
    String title = "";
    Color backgroundColor = Color.lightGray;

    public ContainerView(int x, int y, int width, int height) {
        super(x, y, width, height);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setBackgroundColor(Color color) {
        backgroundColor = color;
    }
}
