/*
 * Builds a 120 by 500 toolbox panel of seven rounded buttons and, when one is pressed, shows the
 * matching agent tool in the application's main root view. Each button targets this object with
 * its own command string, so all clicks arrive in performCommand. There the search, document and
 * maintain tools are created on first use and then kept. active_tool tracks the tool on screen, so
 * activateRootWin can hide it before showing the next one.
 */
import netscape.application.Application;
import netscape.application.Button;
import netscape.application.Color;
import netscape.application.ContainerView;
import netscape.application.Target;
import netscape.application.View;

/**
*	AgentToolBox.java is a class which is used to set up a toolbox for agents.
* 	it contains seven types buttons. when the user clicks one of them, its correspondent
*	tool view is added and displayed in the application's main root view.
*/

public class AgentToolBox implements Target
{
	/* buttons displayed in the tool box */
	RoundedButton searchbutton;
	RoundedButton documentbutton;
	RoundedButton folderbutton;
	RoundedButton timerbutton;
	RoundedButton maintainbutton;
	RoundedButton miscbutton;
	RoundedButton profilebutton;
	SearchAgent searchagent;
	DocumentAgent documentagent;
	Maintain maintain;
	MiscAgents miscagent;
	UserProfile profile;

	/**
	 * The tool currently shown, null before the first pick; activateRootWin hides it and returns
	 * the tool that replaces it.
	 */
	AgentTool active_tool;
	
	ContainerView view;
	
	public Application application;

	public AgentToolBox(Application app)
	{
		// Initialize application
		this.application = app;
		
		// and the background
		this.application.mainRootView().setColor(Color.lightGray);
		
		view = new ContainerView(0, 0, 120, 500);
		view.setTitle("Toolbox");
		int x = 10;
		int y = 20;
		int toolwidth = 95;
		int toolheight = 35;

		// Buttons stack 35 px apart from y 20, touching with no gap, so the seventh sits at y 230
		// (20 + 6 × 35).
		searchbutton = new RoundedButton(x, y, toolwidth, toolheight);
		searchbutton.setType(2);
		searchbutton.setTitle("Search Agent");
		searchbutton.setTarget(this);
		searchbutton.setCommand("search");
		view.addSubview (searchbutton);
		
		y += toolheight;

		documentbutton = new RoundedButton(x, y, toolwidth, toolheight);
		documentbutton.setType(2);
		documentbutton.setTitle("Document Agent");
		documentbutton.setTarget(this);
		documentbutton.setCommand("document");

		view.addSubview (documentbutton);
		
		y += toolheight;
		folderbutton = new RoundedButton(x, y, toolwidth, toolheight);
		folderbutton.setType(2);
		folderbutton.setTitle("Folder Agent");
		folderbutton.setTarget(this);
		folderbutton.setCommand("folder");

		view.addSubview (folderbutton);

		y += toolheight;
		timerbutton = new RoundedButton(x, y, toolwidth, toolheight);
		timerbutton.setType(2);
		timerbutton.setTitle("Timer Agent");
		timerbutton.setTarget(this);
		timerbutton.setCommand("timer");
		view.addSubview (timerbutton);

		y += toolheight;
		maintainbutton = new RoundedButton(x, y, toolwidth, toolheight);
		maintainbutton.setType(2);
		maintainbutton.setTitle("Maintain Agents");
		maintainbutton.setTarget(this);
		maintainbutton.setCommand("maintain");
		view.addSubview (maintainbutton);

		y += toolheight;
		miscbutton = new RoundedButton(x, y, toolwidth, toolheight);
		miscbutton.setType(2);
		miscbutton.setTitle("Miscellaneous");
		miscbutton.setTarget(this);
		miscbutton.setCommand("misc");

		view.addSubview (miscbutton);
		
		y += toolheight;
		profilebutton = new RoundedButton(x, y, toolwidth, toolheight);
		profilebutton.setType(2);
		profilebutton.setTitle("User Profile");
		profilebutton.setTarget(this);
		profilebutton.setCommand("user_profile");

		view.addSubview (profilebutton);
	}

	public View getView()
	{
		return view;
	}
    public void performCommand( String command, Object source )
    {
		try {
		    // A source that is not a RoundedButton throws ClassCastException here, which the catch
		    // below only prints. For the buttons built above, the target is this toolbox, so the
		    // casts below hand this object to each new tool.
		    Button button = (RoundedButton) source;

		System.out.println( command );
		System.out.println("object:" + button.target());

		if (command.equals("search"))
		{
			if(searchagent == null)
				searchagent = new SearchAgent((AgentToolBox)(button.target()));
			active_tool = searchagent.activateRootWin(active_tool);
		}
		else if (command.equals("document"))
		{
			if(documentagent == null)
				documentagent = new DocumentAgent((AgentToolBox)(button.target()));
			active_tool = documentagent.activateRootWin(active_tool);
		}
		else if (command.equals("maintain"))
		{
			// This branch hides the current tool itself and then passes it to activateRootWin,
			// which calls hide on it again.
			if (active_tool != null)
				active_tool.hide();
			if(maintain == null)
				maintain = new Maintain((AgentToolBox)(button.target()));
			active_tool = maintain.activateRootWin(active_tool);
		}

		else if (command.equals("misc"))
		{
			// The misc and profile tools are built anew on every click, and active_tool is left
			// unchanged.
			miscagent=new MiscAgents((AgentToolBox)(button.target()));
		}

		else if (command.equals("user_profile"))
		{
			profile=new UserProfile((AgentToolBox)(button.target()));
		}
		}
		catch (Exception e)
	 	{
	 		System.out.println("Exception:" + e + source);
		}

    }
}
