/*
 * Stand-in for the netscape.application UI kit's FontMetrics: text sizes
 * taken from java.awt's metrics for the font (off screen, so no display is needed).
 */
package netscape.application;

import java.awt.image.BufferedImage;

public class FontMetrics {
    private static final java.awt.Graphics2D measurer =
        new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics();

    private java.awt.FontMetrics awtMetrics;

    public FontMetrics(Font font) {
        synchronized (measurer) {
            awtMetrics = measurer.getFontMetrics(font.awtFont);
        }
    }

    /** Width of the text in pixels; null is as wide as the empty string. */
    public int stringWidth(String s) {
        return s == null ? 0 : awtMetrics.stringWidth(s);
    }

    /** Height of a line: ascent, descent and leading. */
    public int height() {
        return awtMetrics.getHeight();
    }

    /** Height of the characters alone: ascent and descent. */
    public int charHeight() {
        return awtMetrics.getAscent() + awtMetrics.getDescent();
    }
}
