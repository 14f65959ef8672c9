/*
 * Provides the And/Or choice row for the advanced search, with Help, Add line and Search buttons.
 * stringValue reports the chosen operator command ("<and>" or "<or>"), and setSearchPattern sends
 * the buttons' commands directly to the SearchPattern.
 */
import netscape.application.Button;
import netscape.application.Color;
import netscape.application.Target;
import netscape.application.View;

public class BoolExp extends View implements Target, InputWidget {

    static final String AND = "<and>";
    static final String OR = "<or>";
    static final String NEXT = "next";
    /**
     * Records whether show still needs to restore focus; hide clears it and show sets it again.
     */
    boolean infocuse= true;
    Button and;
    Button or;
    Button activeButton;
    Button next;
    Button search;
    Button help;
    Target target;
    SearchPattern sp;

    public BoolExp(int x, int y, int width, int height) {
	super(x, y, width, height);
	int px = 0;
	int py = 10;
	and = Button.createRadioButton(px, py, width, height);
	and.setTitle(LangPhrase.lp.And_search_for);
	and.sizeToMinSize();
	// radio type
	and.setType(2);
	and.setCommand(AND);
	and.setTarget(this);
	and.setState(true);

	addSubview(and);
	
	this.performCommand(AND, this);

	or = Button.createRadioButton(px, py + (and.height() + 8), width, height);
	or.setTitle(LangPhrase.lp.Or_search_for);
	or.sizeToMinSize();
	or.setType(2);
	or.setCommand(OR);
	or.setTarget(this);
	or.setState(false);
	addSubview(or);

	// The pushbuttons sit 5 pixels above the Or row. Three 70-pixel buttons with 5-pixel gaps
	// start at width - 230 and end 10 pixels from the right edge.
	int by = or.y() - 5;
	int bx = width - 225 - 5;

	help = Button.createPushButton(bx, by, 70, 20);
	help.setTitle(LangPhrase.lp.Help);
	help.setTarget(this);
	help.setCommand("help");
	help.setLoweredColor(Color.white);
	addSubview(help);

	int nx = bx + (help.width() + 5);
	next = Button.createPushButton(nx, by, 70, 20);
	next.setTitle(LangPhrase.lp.Add_line);
	next.setTarget(this);
	next.setCommand(NEXT);
	next.setLoweredColor(Color.white);
	addSubview(next);

	search = Button.createPushButton(nx + (help.width() + 5), by, 70, 20);
	search.setTitle(LangPhrase.lp.Search);
	search.setTarget(this);
	search.setCommand("search");
	search.setLoweredColor(Color.white);
	addSubview(search);


    }


    public void setSearchPattern(SearchPattern sp) {
	this.sp = sp;
	help.setTarget(this.sp);
	search.setTarget(this.sp);
	next.setTarget(this.sp);
    }
    public void hide() {
	rootView().setFocusedView(null);
	infocuse = false;
    }

    public void show() {

	if(!infocuse) {
	    superview().setFocusedView();
	    infocuse = true;
	}
    }

    public String stringValue() {
	if(activeButton != null) {
	    return activeButton.command();
	}
	return "";
    }

    /**
     * The argument is ignored; any call resets the operator to And.
     */
    public void setStringValue(String s) {
	activeButton = and;
    }

    public void setTarget(Target t) {
	target = t;
    }

    public void performCommand(String cmd, Object sender) {

	// Add line is reported to the target as an OK command. Once setSearchPattern has run, though,
	// the Next button sends "next" to the SearchPattern instead of here.
	if(cmd.equals(NEXT)) {
	    if(target != null) {
		target.performCommand("InputWidget.OK", this);
	    }
	}
	if(cmd.equals("InputWidget.CLEAR")) {
	    if(target != null) {
		target.performCommand("InputWidget.CLEAR", this);
	    }
	}
	if(cmd.equals(AND)) {
	    activeButton = and;
	    return;
	}
	if(cmd.equals(OR)) {
	    activeButton = or;
	    return;
	}
    }
}
