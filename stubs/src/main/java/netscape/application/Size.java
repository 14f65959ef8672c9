/*
 * Stand-in for the netscape.application UI kit's Size: a width and a height.
 */
package netscape.application;

public class Size {
    public int width, height;

    public Size() {
    }

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void sizeTo(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public String toString() {
        return "Size(" + width + ", " + height + ")";
    }
}
