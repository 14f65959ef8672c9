import netscape.application.Button;
import netscape.application.Target;
import netscape.application.View;

/**
 * Timer option "Every chosen weekday": one check button per day, Monday first.
 */
public class WeekDay extends RadioViewItem
{
	Button Mon, Tue, Wed, Thu, Fri, Sat, Sun;

	public WeekDay(View supervw, Target supercmd,
                int xx, int yy, int ww, int hh)
	{
		super(supervw,supercmd,xx,yy,ww,hh);
	}

	public void drawRadioView(View vw)
	{
		Mon = addDay(vw, "Mon", 0);
		Tue = addDay(vw, "Tue", 1);
		Wed = addDay(vw, "Wed", 2);
		Thu = addDay(vw, "Thu", 3);
		Fri = addDay(vw, "Fri", 4);
		Sat = addDay(vw, "Sat", 5);
		Sun = addDay(vw, "Sun", 6);
	}

	// Days sit 52 px apart in one row.
	Button addDay(View vw, String title, int day)
	{
		Button b = Button.createCheckButton(day*52, 5, 50, 20);
		b.setTitle(title);
		b.setState(false);
		vw.addSubview(b);
		return b;
	}
}
