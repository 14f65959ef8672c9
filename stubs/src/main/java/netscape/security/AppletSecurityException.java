/*
 * Stand-in for the browser's netscape.security.AppletSecurityException:
 * an applet's operation the browser's security forbids.
 */
package netscape.security;

public class AppletSecurityException extends SecurityException {
}
