/**
 * The pages of an RView, in order, as ButtonFactory holds its buttons. A slot may be null.
 */
public class ViewItemFactory {

    int count;
    int max = 256;
    RadioViewItem item[] = new RadioViewItem[max];

    public ViewItemFactory() {
    }

    public void addItem(RadioViewItem newitem) {
	item[count] = newitem;
	count = (count + 1) % max;
    }

    public RadioViewItem getItem(int index) {
	if((index >= 0) && (index < count)) {
	    return item[index];
	} else {
	    return null;
	}
    }
}
