/*
 * Stand-in for the netscape.application UI kit's Graphics: the drawing
 * calls of a view. The stand-in kit paints nothing and makes no Graphics,
 * so these calls do nothing.
 */
package netscape.application;

public class Graphics {

    public void setColor(Color color) {
    }

    public void setFont(Font font) {
    }

    public void fillRect(Rect r) {
    }

    public void drawRect(Rect r) {
    }

    public void drawLine(int x1, int y1, int x2, int y2) {
    }

    public void drawPoint(int x, int y) {
    }

    public void fillPolygon(Polygon p) {
    }

    public void drawPolygon(Polygon p) {
    }

    public void drawString(String s, int x, int y) {
    }

    public void drawStringInRect(String s, int x, int y, int width, int height, int justification) {
    }

    public void drawBitmapAt(Bitmap b, int x, int y) {
    }
}
