import netscape.application.Button;
import netscape.application.Color;
import netscape.application.Target;
import netscape.application.View;

/**
 * The query built so far: a text area with one line per clause, and the "Undo Line" and "Clear"
 * buttons. Their commands (SearchPattern's UNDO and CLEAR) go to the page that shows this view.
 */
public class QueryClipBoard extends View implements Target {

    QueryArea area;
    Button undo;
    Button clear;

    public QueryClipBoard(int x, int y, int width, int height) {
	super(x, y, width, height);

	area = new QueryArea(20, 0, width - 130, height - 10);
	addSubview(area);

	undo = addPushButton(LangPhrase.lp.Undo_line, SearchPattern.UNDO, width - 100, 0);
	clear = addPushButton(LangPhrase.lp.Clear, SearchPattern.CLEAR, width - 100, 25);
    }

    Button addPushButton(String title, String command, int x, int y) {
	Button b = Button.createPushButton(x, y, 80, 20);
	b.setTitle(title);
	b.setTarget(this);
	b.setCommand(command);
	b.setLoweredColor(Color.white);
	addSubview(b);
	return b;
    }

    public void performCommand(String command, Object sender) {
	if (command.equals(InputWidget.CLEAR)) {
	    area.performCommand(command, this);
	} else {
	    ((Target)superview()).performCommand(command, this);
	}
    }
}
