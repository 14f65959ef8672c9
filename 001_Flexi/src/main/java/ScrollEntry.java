import netscape.application.ScrollGroup;
import netscape.application.Target;
import netscape.application.View;

/**
 * A scrolling entry for a longer message. Like EntryField it is shown in its superview while its
 * ToggleButton is on, and cleared and taken away while it is off.
 */
public class ScrollEntry extends ScrollGroup implements Target {
    View superView;
    EntryField entry;

    public ScrollEntry(int x, int y, int w, int h) {
	super(x, y, w, h);
	entry = new EntryField(this, null, 0, 0, w, h);
	setContentView(entry);
	setHasVertScrollBar(true);
    }

    public void setSuperView(View superView) {
	this.superView = superView;
    }

    public void performCommand(String command, Object arg) {
	if (((ToggleButton)arg).state()) {
	    superView.addSubview(this);
	} else {
	    entry.setStringValue("");
	    removeFromSuperview();
	}
	superView.setDirty(true);
    }
}
