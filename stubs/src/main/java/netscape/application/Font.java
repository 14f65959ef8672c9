/*
 * Stand-in for the netscape.application UI kit's Font: a name, style and
 * point size, kept as a java.awt.Font.
 */
package netscape.application;

public class Font {
    public static final int PLAIN = java.awt.Font.PLAIN;
    public static final int BOLD = java.awt.Font.BOLD;

    java.awt.Font awtFont;
    private FontMetrics metrics;

    public Font(String name, int style, int size) {
        awtFont = new java.awt.Font(name, style, size);
    }

    public static Font defaultFont() {
        return fontNamed("Helvetica", PLAIN, 12);
    }

    public static Font fontNamed(String name, int style, int size) {
        return new Font(name, style, size);
    }

    public String name() {
        return awtFont.getName();
    }

    public int style() {
        return awtFont.getStyle();
    }

    public int size() {
        return awtFont.getSize();
    }

    public FontMetrics fontMetrics() {
        if (metrics == null) {
            metrics = new FontMetrics(this);
        }
        return metrics;
    }

    public String toString() {
        return name() + "," + size() + "," + style();
    }
}
