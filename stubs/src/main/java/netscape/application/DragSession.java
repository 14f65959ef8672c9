/*
 * Stand-in for the netscape.application UI kit's DragSession: an image
 * dragged from a source view with some data. With no event loop the image
 * stays where the drag began and no key is held during it.
 */
package netscape.application;

public class DragSession {
    DragSource source;
    Image image;
    Rect imageBounds;
    Point mouseDownPoint;
    String dataType;
    Object data;
    boolean controlKeyDown;

    public DragSession(DragSource source, Image image, int initialX, int initialY,
                       int mouseDownX, int mouseDownY, String dataType, Object data) {
        this.source = source;
        this.image = image;
        this.imageBounds = new Rect(initialX, initialY, image.width(), image.height());
        this.mouseDownPoint = new Point(mouseDownX, mouseDownY);
        this.dataType = dataType;
        this.data = data;
    }

    public Object data() {
        return data;
    }

    /** Where the image is now. */
    public Rect destinationBounds() {
        return new Rect(imageBounds);
    }

    public boolean isControlKeyDown() {
        return controlKeyDown;
    }
}
