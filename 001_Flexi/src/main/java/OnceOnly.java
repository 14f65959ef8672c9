import netscape.application.Target;
import netscape.application.View;

/**
 * Timer option that triggers the agent once: nothing to choose, only a line saying so.
 */
public class OnceOnly extends RadioViewItem
{
	public OnceOnly(View supervw, Target supercmd,
                int xx, int yy, int ww, int hh)
	{
		super(supervw,supercmd,xx,yy,ww,hh);
	}

	public void drawRadioView(View vw)
	{
		vw.addSubview(new Label(0, 5, 10, 10, "The agent is triggered once, when it is activated."));
	}
}
