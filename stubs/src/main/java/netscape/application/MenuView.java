/*
 * Stand-in for the netscape.application UI kit's MenuView: shows a Menu,
 * as a bar of titles when it is top level.
 */
package netscape.application;

public class MenuView extends View {
    Menu menu;
    int type;

    public MenuView(Menu menu) {
        super(0, 0, 0, 0);
        this.menu = menu;
    }

    public void setType(int type) {
        this.type = type;
    }

    /** A bar as wide as its titles, with 10 pixels either side of each, and as high as the tallest. */
    public Size minSize() {
        int w = 0, h = 0;
        for (int i = 0; i < menu.count(); i++) {
            MenuItem item = menu.itemAt(i);
            FontMetrics fm = item.font().fontMetrics();
            w += fm.stringWidth(item.title()) + 20;
            h = Math.max(h, fm.height() + 4);
        }
        return new Size(w, h);
    }
}
