/*
 * Stand-in for the netscape.application UI kit's DragSource: the view a
 * drag starts from.
 */
package netscape.application;

public interface DragSource {
}
