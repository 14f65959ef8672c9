import netscape.application.Target;
import netscape.application.View;
import netscape.util.Hashtable;

/**
 * One page of a radio group (RadioView, RView). The constructor draws the page's contents into the
 * page itself through drawRadioView, but does not add the page to its parent: show() and hide()
 * put it into and take it out of that parent. The pages of one editor share a state table.
 */
public class RadioViewItem extends View implements Target {

    View parent;
    Hashtable state;

    public RadioViewItem(View parent, Target radio, int x, int y, int width, int height) {
	super(x, y, width, height);
	this.parent = parent;
	drawRadioView(this);
    }

    /**
     * Builds the page's contents in v, which is the page itself. Runs before a subclass's
     * constructor body and field initializers.
     */
    public void drawRadioView(View v) {
    }

    public View getView() {
	return this;
    }

    public void show() {
	if (!isInViewHierarchy()) {
	    parent.addSubview(this);
	    parent.setDirty(true);
	}
    }

    public void hide() {
	if (isInViewHierarchy()) {
	    removeFromSuperview();
	    parent.setDirty(true);
	}
    }

    public void setState(Hashtable state) {
	this.state = state;
    }

    public Hashtable getState() {
	return state;
    }

    public void performCommand(String command, Object sender) {
    }
}
