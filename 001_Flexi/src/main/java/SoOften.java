/*
 * Builds the "Every n unit" timer option: a 1 to 99 count beside a popup of six units from minutes
 * to years, with 1 minute preselected.
 */
import netscape.application.Popup;
import netscape.application.Target;
import netscape.application.View;

/**
 * Timer option "Every [n] [unit]". Unit item i is timer type i+1; type 7 is the weekday timer.
 */
public class SoOften extends RadioViewItem
{
	/**
	 * These fields are assigned in drawRadioView, which runs inside the superclass constructor.
	 * Giving them initializers would reset them to null afterwards.
	 */
	DigiScale digiscale;
	Popup unit;

	public SoOften(View supervw, Target supercmd,
                int xx, int yy, int ww, int hh)
	{
		super(supervw,supercmd,xx,yy,ww,hh);
	}

	public void drawRadioView(View vw)
	{
		Label every = new Label(0, 5, 10, 10, "Every");
		vw.addSubview(every);

		digiscale = new DigiScale(every.width()+5, 5, 40, 40);
		digiscale.setMinMax(1, 99);
		digiscale.reset(1);
		vw.addSubview(digiscale);

		// The popup sits 5 pixels right of the 40-wide scale.
		unit = new Popup(digiscale.x()+45, 5, 90, 20);
		unit.addItem("minutes", "minutes");
		unit.addItem("hours", "hours");
		unit.addItem("days", "days");
		unit.addItem("weeks", "weeks");
		unit.addItem("months", "months");
		unit.addItem("years", "years");
		unit.selectItemAt(0);
		vw.addSubview(unit);
	}
}
