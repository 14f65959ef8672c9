/*
 * Stand-in for the netscape.application UI kit's WindowOwner: told when its
 * window shows, hides, becomes main or is resized.
 */
package netscape.application;

public interface WindowOwner {
    boolean windowWillShow(Window window);

    void windowDidShow(Window window);

    boolean windowWillHide(Window window);

    void windowDidHide(Window window);

    void windowDidBecomeMain(Window window);

    void windowDidResignMain(Window window);

    void windowWillSizeBy(Window window, Size deltaSize);
}
