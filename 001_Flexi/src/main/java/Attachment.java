/*
 * Lays out a search-scope box, then a URL toggle with a one-line entry field, then a message
 * toggle with a scrolling text area, stacked from the top of the given view. Each toggle's target
 * is the field beside it, so the toggle's command goes to that field. showView and hideView add or
 * remove a view under this one only when its current state calls for it, and they ignore null.
 */
import netscape.application.Button;
import netscape.application.Target;
import netscape.application.View;

public class Attachment extends RadioViewItem
{
	SearchScope searchscope;

	Button userMsgButton;
	ScrollEntry userMsgEntry;
	Button urlButton;
	EntryField urlEntry;
	TabFlow tabflow;
	int containerWidth = 400;

	public Attachment(View pv, Target tg, int x, int y, int w, int h)
	{
		super(pv,tg,x,y,w,h);
	}

	public void drawRadioView(View vw)
	{
		int lldrawX = 20;
		int lldrawY = 10;
		searchscope=new SearchScope(lldrawX,lldrawY,vw.width()-lldrawX-20,60);
		vw.addSubview(searchscope);

		lldrawY += (searchscope.height()+10);

		urlButton = new ToggleButton(lldrawX, lldrawY, 10, 10);
		urlButton.setTitle("Url to Attach:");
		urlButton.setCommand("toggleclick");
		urlButton.setType(1);
		urlButton.sizeToMinSize();
		urlButton.setState(false);
		vw.addSubview(urlButton);

		// The entry field begins where the sized toggle ends and stretches to 20 px from the right
		// edge.
		lldrawX = urlButton.x() + urlButton.width();
		urlEntry = new EntryField(vw,null,lldrawX,lldrawY,vw.width()-lldrawX-20,20);
		urlEntry.setSelectable(true);
		urlButton.setTarget(urlEntry);

//		Message Radio-Button and Field
		lldrawX = 20;
		lldrawY = urlEntry.y() + urlEntry.height() + 10;

		userMsgButton = new ToggleButton(lldrawX, lldrawY, 10, 10);
		userMsgButton.setTitle("Message to Attach:");
		userMsgButton.setCommand("TOGGLECLICK");
		userMsgButton.setType(1);
		userMsgButton.sizeToMinSize();
		userMsgButton.setState(false);
		vw.addSubview(userMsgButton);

		lldrawX = 20;
		lldrawY = (userMsgButton.y() + userMsgButton.height()) + 5;
		userMsgEntry = new ScrollEntry(lldrawX, lldrawY, vw.width()-lldrawX, 60);
		userMsgEntry.setSuperView(vw);

		userMsgButton.setTarget(userMsgEntry);
		lldrawX = 20;
		lldrawY = (userMsgEntry.y() + userMsgEntry.height()) + 20;

		// The TabFlow is made on the first draw only; later draws add urlEntry to the same one.
		if (tabflow == null)
			tabflow = new TabFlow();
			
		tabflow.add(urlEntry);

	}
	
	public void showView(View vw)
	{
		if(vw != null)
		{
			if(!vw.isInViewHierarchy()) 
			{
				addSubview(vw);
				setDirty(true);
			}
		}
	}
	
	public void hideView(View vw)
	{
		if(vw != null)
		{
			if (vw.isInViewHierarchy()) 
			{
				vw.removeFromSuperview();
				setDirty(true);
			}
		}
	}
	
	public void performCommand( String command, Object source )
	{

	}
}
