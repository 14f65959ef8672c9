/*
 * Stand-in for the netscape.application UI kit's DragSource: the view a
 * drag starts from.
 */
package netscape.application;

public interface DragSource {
    View sourceView(DragSession session);

    void dragWasAccepted(DragSession session);

    boolean dragWasRejected(DragSession session);
}
