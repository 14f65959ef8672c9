import netscape.application.Button;
import netscape.application.ContainerView;

/**
 * The agent's search scope: all the documents, or only those new or changed since it last ran.
 */
public class SearchScope extends ContainerView {
    Button all, changed;

    public SearchScope(int x, int y, int w, int h) {
	super(x, y, w, h);
	setTitle("Search Scope");
	all = Button.createRadioButton(10, 15, 10, 10);
	all.setTitle("All documents");
	all.sizeToMinSize();
	all.setState(true);
	addSubview(all);
	changed = Button.createRadioButton(10, 35, 10, 10);
	changed.setTitle("New and changed documents only");
	changed.sizeToMinSize();
	addSubview(changed);
    }
}
