/*
 * Stand-in for the netscape.application UI kit's Point.
 */
package netscape.application;

public class Point {
    public int x, y;

    public Point(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public void moveBy(int dx, int dy) {
        x += dx;
        y += dy;
    }

    public String toString() {
        return "Point(" + x + ", " + y + ")";
    }
}
