/*
 * Stand-in for the netscape.application UI kit's View: a rectangle in its
 * superview with subviews. The stand-in kit paints nothing and has no event
 * loop: drawing calls do nothing, and events reach a view only when a caller
 * hands them to keyDown or the mouse methods.
 */
package netscape.application;

import java.util.Vector;

public class View {
    /** Resize instructions, as the views' callers give them. */
    static final int WIDTH_CAN_CHANGE = 2;
    static final int TOP_MARGIN_CAN_CHANGE = 8;
    static final int HEIGHT_CAN_CHANGE = 16;

    public Rect bounds;
    View superview;
    Vector<View> subviews = new Vector<View>();
    int horizResizeInstruction, vertResizeInstruction;

    public View(int x, int y, int width, int height) {
        bounds = new Rect(x, y, width, height);
    }

    public Rect bounds() {
        return new Rect(bounds);
    }

    public Rect localBounds() {
        return new Rect(0, 0, bounds.width, bounds.height);
    }

    public int x() {
        return bounds.x;
    }

    public int y() {
        return bounds.y;
    }

    public int width() {
        return bounds.width;
    }

    public int height() {
        return bounds.height;
    }

    public void moveTo(int x, int y) {
        bounds.moveTo(x, y);
    }

    public void moveBy(int dx, int dy) {
        moveTo(bounds.x + dx, bounds.y + dy);
    }

    public void sizeTo(int width, int height) {
        int dw = width - bounds.width, dh = height - bounds.height;
        bounds.sizeTo(width, height);
        didSizeBy(dw, dh);
    }

    public void sizeBy(int dw, int dh) {
        sizeTo(bounds.width + dw, bounds.height + dh);
    }

    /** The smallest size the view's contents take; a plain view takes its own size. */
    public Size minSize() {
        return new Size(bounds.width, bounds.height);
    }

    public void sizeToMinSize() {
        Size s = minSize();
        sizeTo(s.width, s.height);
    }

    /** After a resize, moves and sizes the subviews as their resize instructions say. */
    public void didSizeBy(int dw, int dh) {
        for (int i = 0; i < subviews.size(); i++) {
            View v = subviews.elementAt(i);
            int w = v.bounds.width, h = v.bounds.height;
            if (v.horizResizeInstruction == WIDTH_CAN_CHANGE) {
                w += dw;
            }
            if (v.vertResizeInstruction == HEIGHT_CAN_CHANGE) {
                h += dh;
            } else if (v.vertResizeInstruction == TOP_MARGIN_CAN_CHANGE) {
                v.moveBy(0, dh);
            }
            if (w != v.bounds.width || h != v.bounds.height) {
                v.sizeTo(w, h);
            }
        }
    }

    public void setHorizResizeInstruction(int instruction) {
        horizResizeInstruction = instruction;
    }

    public void setVertResizeInstruction(int instruction) {
        vertResizeInstruction = instruction;
    }

    public void addSubview(View view) {
        if (view == null) {
            return;
        }
        if (view.superview != null) {
            view.removeFromSuperview();
        }
        subviews.addElement(view);
        view.superview = this;
    }

    public void removeFromSuperview() {
        if (superview != null) {
            superview.subviews.removeElement(this);
            superview = null;
        }
    }

    public View superview() {
        return superview;
    }

    /** True once the view has been added to a superview. */
    public boolean isInViewHierarchy() {
        return superview != null;
    }

    /** The root view at the top of this view's superviews, or null. */
    public RootView rootView() {
        return superview == null ? null : superview.rootView();
    }

    /** Makes this view the one its root view sends keys to. */
    public void setFocusedView() {
        RootView root = rootView();
        if (root != null) {
            root.setFocusedView(this);
        }
    }

    public void startFocus() {
    }

    public void stopFocus() {
    }

    public void draw() {
    }

    public void drawView(Graphics g) {
    }

    public void setDirty(boolean dirty) {
    }

    public void addDirtyRect(Rect rect) {
    }

    public void disableDrawing() {
    }

    public void reenableDrawing() {
    }

    public void keyDown(KeyEvent event) {
    }

    public String toString() {
        return getClass().getName() + bounds;
    }
}
