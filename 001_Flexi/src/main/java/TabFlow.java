import netscape.util.Vector;

/**
 * The tab order of a page's entry fields: Tab goes from each field to the next one added, from
 * the last back to the first, passing over the fields that are not selectable (hidden ones).
 */
public class TabFlow {

    Vector fields = new Vector();

    public void add(EntryField field) {
	field.setTabFlow(this);
	fields.addElement(field);
	reset();
    }

    /** Links the fields again, after one of them became selectable or not. */
    public void reset() {
	int n = fields.count();
	for (int i = 0; i < n; i++) {
	    field(i).next = field((i + 1) % n);
	    field(i).red = false;
	}
	for (int i = 0; i < n; i++) {
	    EntryField f = field(i);
	    if (f.isSelectable()) {
		EntryField to = f.setNext(f.next);
		if (to != null)
		    to.setPrev(f);
	    }
	}
    }

    EntryField field(int i) {
	return (EntryField) fields.elementAt(i);
    }
}
