/*
 * Stores up to 256 buttons in a fixed array, appended in order and read back by index; its command
 * handler does nothing.
 */
import netscape.application.Button;
import netscape.application.Target;

public class ButtonFactory implements Target {


    int count;
    int max = 256;
    Button item[] = new Button[max];
	
    public ButtonFactory() {
    }


    public void addItem(Button newitem) {
	item[count] = newitem;
	// After 256 additions count wraps to 0, so the next add overwrites slot 0. getItem then
	// returns null for any index at or above the new count.
	count = (count + 1) % max;
    }

    public Button getItem(int index) {
	if((index >= 0) && (index < count)) {
	    return item[index];
	} else {
	    return null;
	}
    }

    public void performCommand(String cmd, Object target) {
    }

}
