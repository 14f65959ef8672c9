/*
 * Stand-in for the netscape.application UI kit's DragSession: an image
 * dragged from a source view with some data. With no event loop the image
 * stays where the drag began and no key is held during it.
 */
package netscape.application;

public class DragSession {
    Rect imageBounds;
    Object data;
    boolean controlKeyDown;

    public DragSession(DragSource source, Image image, int initialX, int initialY,
                       int mouseDownX, int mouseDownY, String dataType, Object data) {
        this.imageBounds = new Rect(initialX, initialY, image.width(), image.height());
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
