/*
 * Stand-in for the browser's netscape.plugin.Plugin: the Java peer of a browser
 * plug-in. No plug-in is loaded here, so a subclass's native methods stay unlinked.
 */
package netscape.plugin;

public class Plugin {

    public Plugin() {
    }
}
