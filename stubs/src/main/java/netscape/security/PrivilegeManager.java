/*
 * Stand-in for the browser's netscape.security.PrivilegeManager: where a
 * signed applet asks for a privilege (the browser asked the user). The stand-in
 * grants every target, and Java's own checks then apply.
 */
package netscape.security;

public class PrivilegeManager {

    public static void enablePrivilege(String target) {
    }
}
