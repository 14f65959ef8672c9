package netscape.webpub;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;

/**
 * This dialog brings up a prompt asking for confiramtion
 * from the user to proceed with an operation likely to
 * be fraught with peril.
 * For example, deleting a file. Or overwriting it. Or
 * even trying to read it.
 * 
 */
class WebPubConfirmDialog extends Frame {

/**
 * Whether the user confirmed the dialog
 */
    protected               boolean confirmed = false;

/**
 * The prompt text field
 */
    protected               Label promptField;

/**
 * The name text field
 */
    protected               TextField nameField;

/**
 * The panel containing the buttons
 */
    protected               Panel buttonPanel;

/**
 * The panel containing the prompt
 */
    protected               Panel promptPanel;

/**
 * The deny button
 */
    protected               Button denyButton;

/**
 * The confirm button
 */
    protected               Button confirmButton;

/**
 * The minimum width for the dialog
 */
    static final int        MIN_WIDTH = 300;

/**
 * Standard panel insets
 */
    static final int        STD_INSET = 13;

/**
 * Panel separation
 */
    static final int PANEL_SEP = 3;

/**

 * Confirm button title
 */
    private static final String     CONFIRM_TITLE = "Ok";

/**
 * Deny button title
 */
    private static final String     DENY_TITLE = "Cancel";

/**
 * Default title
 */
    static final String     DIALOG_TITLE = "Local file access!";

/**
 * Default read prompt
 */
    static final String     CONFIRM_READ = "OK to read local file?";

/**
 * Default read prompt
 */
    static final String     CONFIRM_READ_DIR = "OK to read local directory?";

/**
 * Default write prompt
 */
    static final String     CONFIRM_WRITE = "OK to write local file?";

/**
 * Default execute prompt
 */
    static final String     CONFIRM_EXECUTE = "OK to execute local file?";

/**
 * Default delete prompt
 */
    static final String     CONFIRM_DELETE = "OK to delete local file?";

/**
 * Default rename prompt
 */
    static final String     CONFIRM_RENAME = "OK to rename local file?";

/**
 * Default mkdir prompt
 */
    static final String     CONFIRM_MKDIR = "OK to make local directory?";

/**
 * Default edit prompt
 */
    static final String     CONFIRM_EDIT = "OK to edit local file?";

/**
 * Default denied message
 */
    static final String     DENIED = "denied by user";

    /**
     * Create the dialog and its controls, lay out
     * the controls, and bring the dialog up.
     * @param x the desired x position
     * @param y the desired y position
     * @param title the dialog title (or null if default)
     * @param prompt the question shown to the user
     * @param name the name of the file being accessed
     */
    public WebPubConfirmDialog (    int x,
                                    int y,
                                    String title,
                                    String prompt,
                                    String name) {
        // A null title falls back to DIALOG_TITLE.
        super(title == null ? DIALOG_TITLE : title);
        setResizable(false); // fixed layout, no resizing

        // Both panels use PANEL_SEP on the edges they share, giving 3 + 3 = 6 between them,
        // against STD_INSET 13 on the outer edges.
        promptPanel = new WebPubConfirmDialogPanel(new Insets(STD_INSET, STD_INSET, PANEL_SEP, STD_INSET));
        promptPanel.setFont(new Font("Helvetica", Font.PLAIN, 12));
        promptPanel.setLayout(new BorderLayout());
        add("North", promptPanel);

        promptField = new Label(prompt);
        promptField.disable();
        promptPanel.add("North", promptField);

        nameField = new TextField(name);
        // Shows the full path and cannot be edited.
        nameField.setEditable(false);
        promptPanel.add("South", nameField);

        buttonPanel = new WebPubConfirmDialogPanel(new Insets(PANEL_SEP, STD_INSET, STD_INSET, STD_INSET));
        buttonPanel.setFont(new Font("Helvetica", Font.BOLD, 12));
        buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
        add("South", buttonPanel);

        denyButton = new Button(DENY_TITLE);
        buttonPanel.add(denyButton);

        confirmButton = new Button(CONFIRM_TITLE);
        buttonPanel.add(confirmButton);

        pack();

        move(x,y);
        // The dialog is already visible when the constructor returns. Ok has focus by default, so
        // Return confirms.
        show();
        toFront();
        confirmButton.requestFocus();
    }

    /**
     * The caller calls this method and we wait until
     * the confirm value is set.
     */
    public synchronized boolean confirm() {
        // Blocks until handleEvent calls notify and disposes the dialog; an answer given before
        // this call has already disposed it. Never call this on the thread that delivers the
        // dialog's events, or that notify can never run.
        try {
            while (isShowing())
                wait();
        } catch (InterruptedException e) {
        }
        // After an interrupt this returns confirmed as it stands, which is false unless Ok was
        // already pressed.
        return confirmed;
    }

    /**
     * return reasonable preferred size (can't be too narrow)
     * 
     */
    public Dimension preferredSize() {
	Dimension dim = super.preferredSize();
	// Only the width is clamped, to at least 300; the height stays as laid out.
	if (dim.width < MIN_WIDTH) {
	    dim.width = MIN_WIDTH;
	}
	return dim;
    }

    /**
     * handle ok, cancel and the close box
     * 
     */
    public synchronized boolean handleEvent(Event event) {
        // The close box leaves confirmed false, so closing the window counts as denial.
        if (event.id == Event.WINDOW_DESTROY) {
            notify();
            dispose();
            return true;
        } else if (event.id == Event.ACTION_EVENT) {
            // Any action event ends the dialog. Only the Ok button sets true.
            confirmed = event.target == confirmButton;
            notify();
            dispose();
            return true;
        } else if (event.id == Event.GOT_FOCUS && !(event.target instanceof Button)) {
	    denyButton.requestFocus(); // focus outside the buttons goes to cancel
	    return true;
	} else if (event.id == Event.KEY_RELEASE && event.key == Event.ENTER) {
	    confirmed = event.target == confirmButton; // return confirms only on the confirm button
	    notify();
	    dispose();
	    return true;
        } else {
            return super.handleEvent(event);
        }
    }
}
