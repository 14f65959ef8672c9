/*
 * Stand-in for the netscape.application UI kit's WindowOwner: told when its
 * window shows, hides or is resized.
 */
package netscape.application;

public interface WindowOwner {
    boolean windowWillShow(Window window);

    void windowDidShow(Window window);

    boolean windowWillHide(Window window);

    void windowDidHide(Window window);

    void windowWillSizeBy(Window window, Size deltaSize);
}
