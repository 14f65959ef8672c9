/*
 * Stand-in for the browser's netscape.security.ForbiddenTargetException:
 * a privilege the user refused.
 */
package netscape.security;

public class ForbiddenTargetException extends RuntimeException {
}
