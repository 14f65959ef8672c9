/*
 * Stand-in for the netscape.application UI kit's Rect: a rectangle of
 * origin and size in pixels.
 */
package netscape.application;

public class Rect {
    public int x, y, width, height;

    public Rect() {
    }

    public Rect(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public Rect(Rect r) {
        this(r.x, r.y, r.width, r.height);
    }

    public void moveTo(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public void moveBy(int dx, int dy) {
        moveTo(x + dx, y + dy);
    }

    public void sizeTo(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void sizeBy(int dw, int dh) {
        sizeTo(width + dw, height + dh);
    }

    /** True when the point lies inside; the right and bottom edges are outside. */
    public boolean contains(int px, int py) {
        return px >= x && px < x + width && py >= y && py < y + height;
    }

    public String toString() {
        return "Rect(" + x + ", " + y + ", " + width + ", " + height + ")";
    }
}
