import netscape.application.ContainerView;
import netscape.application.Target;

/**
*	AgentTool.java is a abstract base class which is used to
*	set up a Tool Object.
*/

public abstract class AgentTool extends ContainerView implements Target
{
	/* base class for tools such as search agent, folder agent etc */
	AgentToolBox toolbox;

	ContainerView rootwin;
	int x=125, y;
	int toolwidth=430, toolheight=410;


	public AgentTool(AgentToolBox toolbox, int x, int y, int toolwidth, int toolheight)
	{
		super(x,y,toolwidth,toolheight);

		this.x = x;
		this.y = y;
		this.toolwidth = toolwidth;
		this.toolheight = toolheight;

		rootwin = this;
		this.toolbox = toolbox;
		rootwin = this;
		// Runs from the superclass constructor, before subclass field initializers have run.
		// Overrides must not rely on their own initialized fields.
		drawRootWin();
	}

	public AgentTool(AgentToolBox toolbox)
	{
		super(125,0,430,410);
		rootwin = this;
		this.toolbox = toolbox;
		drawRootWin();
	}
	public abstract void drawRootWin();

	/**
	 * All the agent tools implement the following function to perform whatever actions
 	 * are required by the specific tool and/or agent.
 	 */
	public abstract void performCommand( String command, Object source );


	/**
	 * Does nothing without a toolbox. Marking the main root view dirty makes the removal repaint.
	 */
	public void hide()
	{
		if (toolbox != null)
		{
			rootwin.removeFromSuperview();
			toolbox.application.mainRootView().setDirty(true);
		}
	}

	public void show()
	{
		if (toolbox != null)
		{
			toolbox.application.mainRootView().addSubview(rootwin);
			toolbox.application.mainRootView().setDirty(true);
		}
	}

	/**
	 * Hides the previously active tool, if any, and shows this one. The caller stores the returned
	 * tool as the new active tool.
	 */
	public AgentTool activateRootWin(AgentTool active_tool)
	{
		System.out.println("activate object:" + this);
		if (active_tool == null)
		{
			show();

			return this;
		}
		else
		{
			active_tool.hide();
			show();

			return this;
		}
	}
}
