/*
 * Lays out the destination choices inside a RadioViewItem: drawRadioView stacks three toggle
 * buttons (mail, newsgroup and URL), each paired with an entry field to its right, followed by a
 * notify label and entry. setEntryFlow registers the three destination entries in a TabFlow, and
 * getState copies their text into the inherited state table. Both rely on drawRadioView having
 * created the entries first.
 */
import netscape.application.Button;
import netscape.application.Target;
import netscape.application.View;
import netscape.util.Hashtable;

public class Destination extends RadioViewItem
{
    Button mailtoButton, nntppostButton, httppostButton;
    EntryField mailtoEntry, nntppostEntry, httppostEntry;
    TabFlow tabflow;
    Label notifyLabel;
    EntryField notifyEntry;

    // Constructor...
    public Destination( View superView, Target target, int x, int y,
			int w, int h ) {
	super( superView, target, x, y, w, h );
    }


    // Draw method...
    public void drawRadioView( View superView ) {
	// Rows are spaced by the 20-pixel entry height plus 10, so the three destination rows sit at y
	// 20, 50 and 80 and the notify row at 110.
	int y = 20;

	mailtoButton = new ToggleButton( 20, y, 10, 10 );
	mailtoButton.setTitle("Mail To:");
	mailtoButton.setCommand("toggleclick");
	mailtoButton.setType( 1 );
	mailtoButton.sizeToMinSize();
	mailtoButton.setState(true);
	superView.addSubview( mailtoButton);
	// Each entry starts at its button's right edge and stretches to 20 pixels short of the
	// parent's right edge.
	mailtoEntry = new EntryField( superView, null, mailtoButton.x() + 
				      mailtoButton.width(),
				      y, 
				      superView.width() - 
				      (mailtoButton.x() + mailtoButton.width() +
				       20), 20);
	mailtoEntry.setId("mailtoEntry");
	mailtoEntry.setSelectable(true);

	// The button's toggleclick command is aimed at its own entry field rather than at this item.
	mailtoButton.setTarget( mailtoEntry );

	y = mailtoEntry.y() + mailtoEntry.height() + 10;

	nntppostButton = new ToggleButton( 20, y, 10, 10 );
	nntppostButton.setTitle("Post To a Newsgroup:");
	nntppostButton.setCommand("toggleclick");
	nntppostButton.setType( 1 );
	nntppostButton.sizeToMinSize();
	nntppostButton.setState(false);
	superView.addSubview( nntppostButton );
	nntppostEntry = new EntryField( superView, null, nntppostButton.x() + 
				      nntppostButton.width(),
				      y, 
				      superView.width() - 
				      (nntppostButton.x() + nntppostButton.width() +
				       20), 20);

	nntppostEntry.setId("nntppostEntry");
	nntppostEntry.setSelectable(true);

	nntppostButton.setTarget( nntppostEntry );
	y = nntppostEntry.y() + nntppostEntry.height() + 10;

	httppostButton = new ToggleButton( 20, y, 10, 10 );
	httppostButton.setTitle("Post To a Location (URL):");
	httppostButton.setCommand("toggleclick");
	httppostButton.setType( 1 );
	httppostButton.sizeToMinSize();
	httppostButton.setState(false);
	superView.addSubview( httppostButton );
	httppostEntry = new EntryField( superView, null, httppostButton.x() + 
				      httppostButton.width(),
				      y, 
				      superView.width() - 
				      (httppostButton.x() + httppostButton.width() +
				       20), 20);
	httppostEntry.setId("httppostEntry");
	httppostEntry.setSelectable(true);

	httppostButton.setTarget( httppostEntry );

	superView.addSubview( mailtoEntry );

	// Mail-to starts chosen, so only its entry accepts selection; the other two entries are made
	// unselectable.
	mailtoButton.setState( true );
	nntppostEntry.setSelectable(false);
	httppostEntry.setSelectable(false);
	superView.setDirty( true );

	

	setEntryFlow();


	y = httppostEntry.y()+httppostEntry.height()+10;
	notifyLabel = new Label(20, y, 10, 10,
				"On Agent Creation Notify:");
	superView.addSubview(notifyLabel);

	notifyEntry = new EntryField(superView, null, 
				     notifyLabel.x()+notifyLabel.width(),
				     y, superView.width()-
				     (notifyLabel.x()+notifyLabel.width()+20),
				     20);
	notifyEntry.setSelectable(true);
	superView.addSubview(notifyEntry);

    }

    void setEntryFlow() {
	// The TabFlow is created once and reused across calls.
	if (tabflow == null) {
	    tabflow = new TabFlow();
	}
	tabflow.add(mailtoEntry);
	tabflow.add(nntppostEntry);
	tabflow.add(httppostEntry);
    }

    /**
     * A null inherited state is returned as it is. Otherwise the three destination texts are
     * stored under mailto, nntppost and httppost, overwriting earlier values; the notify entry is
     * not included.
     */
    public Hashtable getState() {

	if (state == null) {
	    return state;
	}

	state.put("mailto", mailtoEntry.stringValue());
	state.put("nntppost", nntppostEntry.stringValue());
	state.put("httppost", httppostEntry.stringValue());
	return state;

    }

    /**  Handles this views target
     *@param command - String representing the command to be executed.
     *@param source - The object that sent the target.
     */
    public void performCommand(String command, Object source) {
    }
}
