/*
 * Stand-in for the netscape.application UI kit's netscape.util.Enumeration:
 * java.util's, under the kit's name.
 */
package netscape.util;

public interface Enumeration extends java.util.Enumeration<Object> {
}
