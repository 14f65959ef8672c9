/*
 * Stand-in for the netscape.application UI kit's Graphics: the drawing
 * calls of a view, handed on to a java.awt.Graphics. The stand-in kit paints
 * nothing itself, so only a caller that supplies an AWT Graphics draws.
 */
package netscape.application;

public class Graphics {
    private java.awt.Graphics awtGraphics;

    public Graphics(java.awt.Graphics awtGraphics) {
        this.awtGraphics = awtGraphics;
    }

    public void setColor(Color color) {
        awtGraphics.setColor(color.awtColor);
    }

    public void setFont(Font font) {
        awtGraphics.setFont(font.awtFont);
    }

    public void fillRect(Rect r) {
        awtGraphics.fillRect(r.x, r.y, r.width, r.height);
    }

    public void drawRect(Rect r) {
        awtGraphics.drawRect(r.x, r.y, r.width - 1, r.height - 1);
    }

    public void drawLine(int x1, int y1, int x2, int y2) {
        awtGraphics.drawLine(x1, y1, x2, y2);
    }

    public void drawPoint(int x, int y) {
        awtGraphics.drawLine(x, y, x, y);
    }

    public void fillPolygon(Polygon p) {
        awtGraphics.fillPolygon(p.points);
    }

    public void drawPolygon(Polygon p) {
        awtGraphics.drawPolygon(p.points);
    }

    public void drawString(String s, int x, int y) {
        awtGraphics.drawString(s, x, y);
    }

    /**
     * Draws the text on the rectangle's vertical middle; justification 0 is
     * left, 1 centred, 2 right.
     */
    public void drawStringInRect(String s, int x, int y, int width, int height, int justification) {
        java.awt.FontMetrics fm = awtGraphics.getFontMetrics();
        int tx = x;
        if (justification == 1) {
            tx = x + (width - fm.stringWidth(s)) / 2;
        } else if (justification == 2) {
            tx = x + width - fm.stringWidth(s);
        }
        awtGraphics.drawString(s, tx, y + (height + fm.getAscent() - fm.getDescent()) / 2);
    }

    public void drawBitmapAt(Bitmap b, int x, int y) {
        awtGraphics.drawImage(b.awtImage, x, y, null);
    }
}
