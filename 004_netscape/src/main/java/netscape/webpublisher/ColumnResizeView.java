/*
 * Paints a view as a solid black rectangle filling its own area, with no other state or behavior.
 */
package netscape.webpublisher;

import netscape.application.Color;
import netscape.application.Graphics;
import netscape.application.Rect;
import netscape.application.View;

public class ColumnResizeView extends View {

    ColumnResizeView(int x, int y, int wid, int ht) {
        super(x, y, wid, ht);
    }

    public void drawView (Graphics g) {

		g.setColor(Color.black);
		Rect my_rect = new Rect(bounds);

		// move my_rect into local-space coords instead of global-space coords
		my_rect.moveBy(-bounds.x, -bounds.y);
		g.fillRect(my_rect);
    }
}
