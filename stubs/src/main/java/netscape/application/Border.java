/*
 * Stand-in for the netscape.application UI kit's Border: the frame drawn
 * around a view (the stand-in kit draws none).
 */
package netscape.application;

public abstract class Border {
}
