/*
 * Stand-in for the netscape.application UI kit's ContainerView: a view with
 * a background and a title (the stand-in kit draws neither).
 */
package netscape.application;

public class ContainerView extends View {

    public ContainerView(int x, int y, int width, int height) {
        super(x, y, width, height);
    }

    public void setTitle(String title) {
    }

    public void setBackgroundColor(Color color) {
    }
}
