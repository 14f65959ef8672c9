import java.util.Date;

import netscape.application.Target;
import netscape.application.View;

/**
 * Radio view item for one point in time: a date (month, day, year) and beside it a time of day.
 */
public class TimePoint extends RadioViewItem
{
	DateScale date;
	TimeScale time;

	public TimePoint(View supervw, Target supercmd,
                int xx, int yy, int ww, int hh)
	{
		super(supervw,supercmd,xx,yy,ww,hh);
	}

	public void drawRadioView(View vw)
	{
		date = new DateScale(0, 0, 130, vw.height());
		vw.addSubview(date);
		time = new TimeScale(date.width()+10, 0, 120, vw.height());
		vw.addSubview(time);
	}

	/**
	 * The scales take the day of the month, the month from 1 and the full year, so 2001-03-04
	 * shows as 3, 4, 2001.
	 */
	public void setValue(Date value)
	{
		date.setYear(value.getYear()+1900);
		date.setMonth(value.getMonth()+1);
		date.setDay(value.getDate());
		time.setHours(value.getHours());
		time.setMinutes(value.getMinutes());
		time.setSeconds(value.getSeconds());
	}
}
