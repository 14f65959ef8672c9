/*
 * Stand-in for the netscape.application UI kit's ExtendedTarget: a target
 * that is asked first whether it takes a command.
 */
package netscape.application;

public interface ExtendedTarget extends Target {
}
