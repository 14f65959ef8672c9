/*
 * An edit field that shows a star for each typed character while keeping the real text in
 * actualValue, which passwordStringValue returns.
 */
package netscape.webpublisher;

import netscape.application.KeyEvent;
import netscape.application.TextFilter;
import netscape.util.Vector;

public class PasswordField extends DlgEditField implements TextFilter {

	private String actualValue;
	
	PasswordField(int x, int y, int wid) {
		super(x, y, wid);
		setFilter(this);
		actualValue = "";
	}
	
	public boolean acceptsEvent(Object textObject, KeyEvent kev, Vector events) {
		if (kev.isPrintableKey()) {
			// The real character is kept before the event's key is swapped, so the field shows
			// only stars.
			actualValue += (char) kev.key;
			kev.key = '*';		// always interpret as a star
			return true;
		} else if (kev.isBackspaceKey()) {
			// Backspace on an empty value leaves it empty; all other keys pass unchanged.
			int len = actualValue.length();
			if (len > 0) 
				actualValue = actualValue.substring(0, len-1);
			return true;
		} else
			return true;
	}
	
	public void setStringValue(String val) {
		actualValue = val;
		// Shows a star for each character, as typing does.
		String stars = "";
		for (int i = 0; i < val.length(); i++)
			stars += '*';
		super.setStringValue(stars);
	}
	
	public String passwordStringValue() {
		return actualValue;
	}
}
