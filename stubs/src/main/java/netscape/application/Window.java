/*
 * Stand-in for the netscape.application UI kit's Window: an internal
 * (in-view) or external (own frame) window.
 */
package netscape.application;

public interface Window {
    void show();
}
