/*
 * Stand-in for the netscape.application UI kit's Polygon: a list of points.
 */
package netscape.application;

public class Polygon {
    java.awt.Polygon points = new java.awt.Polygon();

    public Polygon() {
    }

    public void addPoint(int x, int y) {
        points.addPoint(x, y);
    }
}
