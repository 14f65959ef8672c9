/*
 * Builds the "Create Search Agent" dialog: a top strip with the agent-name field and a Create
 * button, and below it a four-page radio view whose pages (query, timer, destination, attachment)
 * all read and write one Hashtable of settings. drawRootWin lays out the strip first, because the
 * pages are placed just below its height. Button clicks come back to performCommand under their
 * titles, and Create calls getState on the query, timer and destination pages in turn.
 */
import netscape.application.Button;
import netscape.application.Color;
import netscape.application.View;
import netscape.util.Hashtable;

public class SearchAgent extends AgentTool {
    /**
     * Settings table handed to every setup page through setState.
     */
    Hashtable state;
    String agentNameTxt = "Agent Name:";
    EntryField agentNameEntry;
    Label agentNameLabel;
    AgentTimer timer;
    Attachment      attachment;
    RoundedButton timerbutton;
    SearchPattern pattern;
    RoundedButton patternbutton;
    RoundedButton destinationbutton;
    Destination      destination;
    Browse browse;
    Button browsebutton;
    Button create;
    Button cancel;
    RadioViewItem active;
    RadioView radioview;
    View docsel;
    TabFlow tabflow;
    
    public SearchAgent(AgentToolBox _toolbox, int x, int y, int width, int height) {
	super(_toolbox, x, y, width, height);
    }
    
    public SearchAgent(AgentToolBox _toolbox) {
	super(_toolbox);
    }

    public void drawRootWin() {
	rootwin.setTitle("Create Search Agent");
	drawDocSelector(0, 5);
	// The pages start at the bottom of the strip: a strip 60 high at y 5 puts them at y 65.
	drawSetupViews(0, docsel.height() + 5);
    }
    
    void drawDocSelector(int x, int y) {
	docsel = new View(x, y, rootwin.width(), 60);
	// The name label sits 10 pixels down and 20 pixels in.
	int y2 = 10; x += 20;
	drawAgentName(docsel, x, y2);
	// The Create button sits 100 pixels in from the right edge, 5 below the label's top, e.g. y 15
	// for a label at y 10.
	int bx = docsel.width() - 100;
	int by = agentNameLabel.y() + 5;
	create = addPushButton("Create", bx, by);
	by += 25;
	rootwin.addSubview(docsel);
	rootwin.setDirty(true);
	setTabFlow();
    }
    
    /**
     * The command equals the title, so a click reaches performCommand as "Create". Buttons are 80
     * by 35 and go into docsel, so docsel must exist before this is called.
     */
    Button addPushButton(String title, int x, int y) {
	Button b = Button.createPushButton(x, y, 80, 35);
	b.setTitle(title);
	b.setTarget(this);
	b.setCommand(title);
	b.setLoweredColor(Color.white);
	docsel.addSubview(b);
	return b;
    }

    void drawSetupViews(int x, int y) {
	// This table is handed to every setup page built below, so all pages read and write the same
	// one. It is made here, as the constructors run this before their own bodies.
	if (state == null) state = new Hashtable();
	int n = 4;
	int width = rootwin.width();
	int height = rootwin.height() - y;
	// n sets both the number of buttons and the number of pages; the radio view fills the window
	// height left below y.
	radioview = new RadioView(rootwin, this, n, x, y,  width, height);
	radioview.buttonitem[0].setTitle("Search Query");
	radioview.buttonitem[1].setTitle("Timer");
	radioview.buttonitem[2].setTitle("Destination");
	radioview.buttonitem[3].setTitle("Attachment");

	pattern = new SearchPattern(radioview.view, radioview, x, 20, width, radioview.getViewHeight());
	pattern.setState(state);
	// Each page goes in the viewitem slot with the same index as its button, so button i shows
	// page i.
	radioview.viewitem[0] = pattern;
	timer = new AgentTimer(radioview.view, radioview, x, 20, width, radioview.getViewHeight());
	timer.setState(state);
	radioview.viewitem[1] = timer;

	destination = new Destination(radioview.view, radioview, x, 20, width, radioview.getViewHeight());
	destination.setState(state);
	radioview.viewitem[2] = destination;

	attachment = new Attachment(radioview.view, radioview, x, 20, width, radioview.getViewHeight());
	attachment.setState(state);
	radioview.viewitem[3] = attachment;

	// Opens the first page and marks its button pressed, so the view starts on the query page.
	radioview.performCommand("0", radioview.buttonitem[0]);
	radioview.buttonitem[0].setState(true);
    }
    
    void drawAgentName(View docsel, int x, int y) {
	agentNameLabel = new Label(x, y, 10, 10, "Agent Name:");
	docsel.addSubview(agentNameLabel);
	y += agentNameLabel.height() + 5;
	// The entry goes 5 pixels under the label, using the label's height at this point.
	agentNameEntry = new EntryField(docsel, null, x, y, 280, 20);
	agentNameEntry.setSelectable(true);
	agentNameEntry.setStringValue("");
	docsel.addSubview(agentNameEntry);
    }
    
    /**
     * Empties the name field, makes it unselectable, detaches it, then marks the given view for
     * redraw.
     */
    void hide(View _docsel) {
	agentNameEntry.setSelectable(false);
	agentNameEntry.setStringValue("");
	agentNameEntry.removeFromSuperview();
	_docsel.setDirty(true);
    }

    void drawMailTo(int x, int y) {
    }

    void drawPostTo(int x, int y) {
    }

    void setTargets() {
	agentNameEntry.setTarget(this);
    }

    void setTabFlow() {
	tabflow = new TabFlow();
	tabflow.add(agentNameEntry);
    }

    public void performCommand(String command, Object arg) {
	if (command.equals("browse")) {
	    // A later "browse" command returns without making another Browse window.
	    if (browse == null) {
		browse = new Browse(rootwin, 100, 100);
	    } else {
		return;
	    }
	} else if (command.equals(agentNameEntry.getId())) {

	} else if (command.equals("Create")) {
	    // Create collects state from three of the pages, one after another.
	    pattern.getState();
	    timer.getState();
	    destination.getState();
	} else if (command.equals("Cancel")) {
	    
	}
    }
}
