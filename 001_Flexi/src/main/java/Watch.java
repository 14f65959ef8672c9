import java.text.SimpleDateFormat;
import java.util.Date;

import netscape.application.Color;
import netscape.application.Graphics;
import netscape.application.TextField;

/**
 * Read-only field showing the current time of day; it reads the clock each time it is drawn.
 */
public class Watch extends TextField
{
	public Watch(int x, int y, int w, int h)
	{
		super(x, y, w, h);
		setBorder(null);
		setBackgroundColor(Color.lightGray);
		setEditable(false);
		setSelectable(false);
		setStringValue(now());
	}

	public void drawView(Graphics g)
	{
		setStringValue(now());
		super.drawView(g);
	}

	String now()
	{
		return new SimpleDateFormat("HH:mm:ss").format(new Date());
	}
}
