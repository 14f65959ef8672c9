/*
 * Stand-in for the netscape.application UI kit's Color: an RGB colour,
 * kept as a java.awt.Color.
 */
package netscape.application;

public class Color {
    public static final Color white = new Color(255, 255, 255);
    public static final Color black = new Color(0, 0, 0);
    public static final Color lightGray = new Color(192, 192, 192);
    public static final Color red = new Color(255, 0, 0);
    public static final Color green = new Color(0, 255, 0);
    public static final Color blue = new Color(0, 0, 255);
    public static final Color yellow = new Color(255, 255, 0);

    java.awt.Color awtColor;

    public Color(int red, int green, int blue) {
        awtColor = new java.awt.Color(red, green, blue);
    }
}
