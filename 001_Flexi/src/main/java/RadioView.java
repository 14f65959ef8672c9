import netscape.application.Button;
import netscape.application.Target;
import netscape.application.View;

/**
 * A row of n tab buttons over one page area. The caller titles the buttons and fills viewitem
 * with the pages, built in view at y = 20 and getViewHeight() high. Button i sends "i", which
 * shows page i and hides the others.
 */
public class RadioView implements Target {
    public Button buttonitem[];
    public RadioViewItem viewitem[];
    public View view;

    public RadioView(View parent, Target owner, int n, int x, int y, int w, int h) {
	buttonitem = new Button[n];
	viewitem = new RadioViewItem[n];
	view = new View(x, y, w, h);
	for (int i = 0; i < n; i++) {
	    buttonitem[i] = new Button(i * w / n, 0, w / n, 20);
	    buttonitem[i].setType(2);
	    buttonitem[i].setTarget(this);
	    buttonitem[i].setCommand(String.valueOf(i));
	    view.addSubview(buttonitem[i]);
	}
	parent.addSubview(view);
    }

    public int getViewHeight() {
	return view.height() - 20;
    }

    public void performCommand(String command, Object sender) {
	int index = Integer.parseInt(command);
	for (int i = 0; i < viewitem.length; i++) {
	    buttonitem[i].setState(i == index);
	    if (i != index && viewitem[i] != null)
		viewitem[i].hide();
	}
	viewitem[index].show();
	view.setDirty(true);
    }
}
