/*
 * Stand-in for the netscape.application UI kit's DragDestination: what a
 * drag is dropped on.
 */
package netscape.application;

public interface DragDestination {
}
