/*
 * Stand-in for the netscape.application UI kit's Target: what a control
 * sends its command to.
 */
package netscape.application;

public interface Target {
    void performCommand(String command, Object sender);
}
