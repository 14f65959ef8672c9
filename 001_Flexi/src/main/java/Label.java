/*
 * A read-only, unselectable text field that shows black text on light gray and is sized to fit its
 * text.
 */
import netscape.application.Color;
import netscape.application.TextField;

public class Label extends TextField {

    public Label(int x, int y, int w, int h, String label){
	super(x,y,w,h);
	setBorder(null);
        setBackgroundColor(Color.lightGray);
        setTextColor(Color.black);
	setStringValue(label);
	setEditable(false);
	setSelectable(false);
	sizeToMinSize();
	setTarget(null);
    }
}
