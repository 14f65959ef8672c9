/*
 * Stand-in for the browser's netscape.plugin.composer.Document: the page
 * editor of the browser. editDocument hands the URL to the browser
 * stand-in that hosts the running applet, which shows it on standard output.
 */
package netscape.plugin.composer;

import stubs.browser.Page;

public class Document {

    /** Opens the page at the URL in the browser's editor. */
    public static void editDocument(String url) {
        Page page = Page.hosting(netscape.application.AWTCompatibility.awtApplet());
        if (page != null) {
            page.editDocument(url);
        } else {
            System.out.println("editDocument " + url);
        }
    }
}
