/*
 * Stand-in for the netscape.application UI kit's TextFilter: sees each key
 * typed into a TextField first and may change it or turn it down.
 */
package netscape.application;

public interface TextFilter {
    boolean acceptsEvent(Object textObject, KeyEvent event, netscape.util.Vector events);
}
