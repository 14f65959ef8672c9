import netscape.application.Button;

/**
 * A check button beside an entry (EntryField, ScrollEntry) that shows the entry while it is on
 * and hides it while it is off. The entry is its target and knows its clicks by this class.
 */
public class ToggleButton extends Button {

    public ToggleButton(int x, int y, int w, int h) {
	super(x, y, w, h);
    }
}
