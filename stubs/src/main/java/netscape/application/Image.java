/*
 * Stand-in for the netscape.application UI kit's Image: something of a
 * width and height that draws itself at a point.
 */
package netscape.application;

public abstract class Image {

    public Image() {
    }

    public abstract int width();

    public abstract int height();
}
