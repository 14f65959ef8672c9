/*
 * Stand-in for the netscape.application UI kit's Polygon: a list of points
 * to draw (the stand-in kit draws none, so it keeps none).
 */
package netscape.application;

public class Polygon {

    public Polygon() {
    }

    public void addPoint(int x, int y) {
    }
}
