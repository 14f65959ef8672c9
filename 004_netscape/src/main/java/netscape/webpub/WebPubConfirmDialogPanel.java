package netscape.webpub;

import java.awt.Insets;
import java.awt.Panel;

/**
 * A panel of WebPubConfirmDialog with fixed margins around its contents.
 */
class WebPubConfirmDialogPanel extends Panel {

/**
 * The margins given at construction
 */
    protected               Insets panelInsets;

    WebPubConfirmDialogPanel(Insets insets) {
        panelInsets = insets;
    }

    /**
     * return the margins given at construction
     * 
     */
    public Insets insets() {
        return panelInsets;
    }
}
