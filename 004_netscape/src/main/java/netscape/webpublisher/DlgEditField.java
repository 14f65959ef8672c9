package netscape.webpublisher;

import netscape.application.Button;
import netscape.application.KeyEvent;
import netscape.application.Rect;
import netscape.application.TextField;

/**
 *  This class is a text field for use in the modal dialog windows that
 *  are implemented using DialogWindow.java.  In an attempt to simulate
 *  as closely as possible how a text field really works, this subclass
 *  adds the concept of a default button, that is associated with the
 *  Return key.  Typically this would be the "OK" button in a dialog
 *  window. <p>
 *
 * Also, this subclass takes care of keyboard events in the Text field
 * to simulate the way that dialog box UI elements work (Return == OK button)
 *
 * @see DialogWindow
 */

public class DlgEditField extends TextField {
	/** * "OK" button for a dialog - clicked when Return key hit. */
	protected Button buttonToClick;
	/** * "Cancel" button for a dialog - clicked when Esc key hit. */
    protected Button buttonForEsc;
   
    /**
     * Creates a dialog control panel edit field
     * @param  int x, y, width, height.
     */

	DlgEditField(int x, int y, int wid, int ht) 
	{
		// Editable and selectable so the user can type and select; the selection colour comes from
		// DialogWindow, like the background and font.
		super(x, y, wid, ht);
		setBackgroundColor(DialogWindow.editFieldColor());
		setFont(DialogWindow.plainFont());
		super.setEditable(true);
		super.setSelectable(true);
		super.setSelectionColor(DialogWindow.selectionColor());
		super.setJustification(0);
	}

	/**
	 * Creates a dialog control panel edit field
	 * Height will automatically be calculated based on font size.
 	 * @param  int x, y, width
 	 */

	DlgEditField(int x, int y, int wid)
	{
		// Height is the shared DialogWindow.editFieldHeight, so every edit field built this way
		// has the same height.
		this(x, y, wid, DialogWindow.editFieldHeight);
	}

	/** Creates a dialog control panel edit field; params are taken from a Rect
	 * @param  Rect - a valid rectangle, which contains x, y, width, and height values.
	 */

	DlgEditField(Rect r)
	{
		// r must be non-null; its four values are read once, and later changes to r do not move
		// the field.
		this(r.x, r.y, r.width, r.height);
	}

	/**
	 * Specifies a button (i.e. dialog Ok button) to be clicked if user hits RETURN.
	 * @param aButton - The button to be clicked if RETURN keystroke intercepted.
	 */
	 
	public void setButtonToClick(Button aButton) {
		// Passing null clears the default button, after which Return is no longer turned into a
		// click.
		buttonToClick = aButton;
	}

	/**
	 * Specifies a button (i.e. dialog Cancel button) to be clicked if
	 * user hits ESCAPE.
	 * @param aButton - The button to be clicked if ESC keystroke intercepted.
	 */

	public void setButtonForEsc(Button aButton) {
		buttonForEsc = aButton;
	}
	
	/**
	 * Determines whether or not the user has pressed a key. If (and only if)
	 * RETURN or ESC was pressed, then call appropriate button. If some other
	 * key was pressed (i.e., A) do nothing here, but call super.keyDown().
	 * @param KeyEvent kev - Netscape Application event (key down) to be interpreted.
	 */

	public void keyDown(KeyEvent kev) {

		// Return is never passed to TextField.keyDown; with no default button set, the key is
		// simply dropped.
		if (kev.isReturnKey()) {
			if (buttonToClick != null) {
				// Return right after the click so the key does not also reach TextField.
				buttonToClick.click();
				return;
			}
		}
		else
		{
		  // Escape follows the same rule as Return: click the cancel button if set, otherwise drop
		  // the key.
		  if (kev.isEscapeKey()) {
			if (buttonForEsc != null) {
				buttonForEsc.click();
				return;
			}
		  }
		  else
			super.keyDown(kev);
		}
	}
}
