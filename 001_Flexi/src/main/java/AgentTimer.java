/*
 * Builds a timer form of three stacked bordered groups (when to start, how often to repeat, when
 * to expire) and turns the user's choices into schedule values. drawRadioView must run first,
 * because it creates every button and TimePoint the getters read. Within it, drawActivateOnAt
 * stores the current time in date, which drawDeactivateOnAt then copies into the expiry field and
 * clears. getCurrentStartDate must be called before any getStart method, since it picks
 * currentStartDate from the Now or Later choice. The getters then combine the chosen TimePoint
 * fields into millisecond times, a seven-letter weekday string, a period and a timer type code.
 */
import java.util.Date;

import netscape.application.Button;
import netscape.application.ContainerView;
import netscape.application.Target;
import netscape.application.View;

public class AgentTimer extends RadioViewItem
{
	int containerWidth = 400;
	/**
	 * Set only by getCurrentStartDate; until then it is null, so the getStart methods would
	 * dereference null if called earlier.
	 */
	TimePoint currentStartDate;
	TimePoint WhenDeactivate;
	/**
	 * Holds the draw time only between drawActivateOnAt and drawDeactivateOnAt;
	 * getCurrentStartDate later sets it again to the moment of that call.
	 */
	Date date;

	Button asapButton;
	Button activateLaterButton;
	RadioViewItem  viewAsap;
	RadioViewItem  viewAsapShadow;
	RadioViewItem  viewLater;
	RView whenActivateRView;

	Button onceButton;
	Button softenButton;
	Button weekdayButton;
	ButtonFactory buttonFactory;
	ViewItemFactory viewFactory;
	RadioViewItem viewOnceOnly;
	RadioViewItem viewSoften;
	RadioViewItem viewWeekday;
	RView triggerwhenRView;
	ContainerView viewTriggerWhen;

	Watch watch;

	public AgentTimer(View supervw, Target supercmd,
                int xx, int yy, int ww, int hh)
	{
		super(supervw,supercmd,xx,yy,ww,hh);
	}

	public void drawRadioView(View vw)
	{
		// Groups stack vertically: activate at y 10 (75 high), trigger at y 95 (130 high), expire
		// at y 235 (55 high), leaving 10 px between each.
		int lldrawX = 10;
		int lldrawY = 10;

		drawActivateOnAt(vw,lldrawX,lldrawY);
		lldrawY += 85;
		drawTriggerWhen(vw, lldrawX, lldrawY);
		lldrawY += 140;
		drawDeactivateOnAt(vw, lldrawX, lldrawY);
	}

	void drawTriggerWhen(View vw, int lldrawX, int lldrawY)
	{
		containerWidth = 400;

		viewTriggerWhen = new ContainerView(lldrawX, lldrawY, containerWidth, 130);
		viewTriggerWhen.setTitle("How often to trigger");

		lldrawX = 10;
		lldrawY = 15;
		onceButton = Button.createRadioButton(lldrawX, lldrawY, 10, 10);
		onceButton.setTitle("Only once");
		onceButton.sizeToMinSize();
		onceButton.setState(false);
		onceButton.setType(2);
		onceButton.setTarget(null);
		viewTriggerWhen.addSubview(onceButton);

		lldrawY += 20;
		softenButton = Button.createRadioButton(lldrawX,lldrawY, 10, 10);
		softenButton.setTitle("Every so often");
		softenButton.sizeToMinSize();
		softenButton.setState(false);
		softenButton.setType(2);
		softenButton.setTarget(null);
		viewTriggerWhen.addSubview(softenButton);

		lldrawY += 20;
		weekdayButton = Button.createRadioButton(lldrawX,lldrawY, 10, 10);
		weekdayButton.setTitle("Every chosen weekday");
		weekdayButton.sizeToMinSize();
		weekdayButton.setState(false);
		weekdayButton.setType(2);
		weekdayButton.setTarget(null);
		viewTriggerWhen.addSubview(weekdayButton);

		vw.addSubview(viewTriggerWhen);

		// The option panels start 75 px down the group, just below the third button at y 55.
		lldrawY += 20;

		buttonFactory = new ButtonFactory();
		buttonFactory.addItem(onceButton);
		buttonFactory.addItem(softenButton);
		buttonFactory.addItem(weekdayButton);

		// All three option panels share the same spot and size (380 by 60), and their order
		// matches the order of the buttons in buttonFactory.
		viewOnceOnly= new OnceOnly(viewTriggerWhen, this,lldrawX, lldrawY,containerWidth-20,60);
		viewSoften = new SoOften(viewTriggerWhen, this,lldrawX, lldrawY,containerWidth-20,60);
		viewWeekday= new WeekDay(viewTriggerWhen, this,lldrawX, lldrawY,containerWidth-20,60);

		viewFactory = new ViewItemFactory();
		viewFactory.addItem(viewOnceOnly);
		viewFactory.addItem(viewSoften);
		viewFactory.addItem(viewWeekday);

		// The count 3 matches the three entries in each factory; the call passes "1" with
		// viewSoften, the second entry of both.
		triggerwhenRView = new RView(3,buttonFactory,viewFactory);
		triggerwhenRView.performCommand("1",viewSoften);
	}

	public void getCurrentStartDate()
	{
		// Refreshes the shadow TimePoint to the moment of this call, so Now means call time rather
		// than the time the form was drawn.
		date = new Date();
		((TimePoint)viewAsapShadow).setValue(date);

		// Any state other than Now selected, including neither button selected, falls to the Later
		// TimePoint.
		if (asapButton.state() == true)
			currentStartDate = (TimePoint)viewAsapShadow;
		else
			currentStartDate = (TimePoint)viewLater;
	}
	public int getStartSeconds()
	{
		return currentStartDate.time.getSeconds();
	}
	public int getStartMinutes()
	{
		return currentStartDate.time.getMinutes();
	}
	public int getStartHours()
	{
		return currentStartDate.time.getHours();
	}
	public int getStartDay()
	{
		return currentStartDate.date.getDay();
	}
	public int getStartMonth()
	{
		return currentStartDate.date.getMonth();
	}
	public int getStartYear()
	{
		return currentStartDate.date.getYear();
	}
	public int getExpiryDay()
	{
		return WhenDeactivate.date.getDay();
	}
	public int getExpiryMonth()
	{
		return WhenDeactivate.date.getMonth();
	}
	public int getExpiryYear()
	{
		return WhenDeactivate.date.getYear();
	}
	public int getExpirySeconds()
	{
		return WhenDeactivate.time.getSeconds();
	}
	public int getExpiryMinutes()
	{
		return WhenDeactivate.time.getMinutes();
	}
	public int getExpiryHours()
	{
		return WhenDeactivate.time.getHours();
	}
	public long getStartTime()
	{
		// The Date constructor takes years since 1900 and a zero-based month, so the subtractions
		// assume TimePoint stores a full year and a month counted from 1; a stored month of 3
		// becomes month index 2. The result is read in the local time zone.
		return new Date(getStartYear()-1900,getStartMonth()-1,getStartDay(),
							 getStartHours(), getStartMinutes(), getStartSeconds()).getTime();
	}
	public long getEndTime()
	{
		return new Date(getExpiryYear()-1900,getExpiryMonth()-1,getExpiryDay(),
		getExpiryHours(), getExpiryMinutes(), getExpirySeconds()).getTime();
	}
	public void setEndTime(long time)
	{
		// Takes milliseconds such as getEndTime returns, wraps them in a Date and loads that into
		// the expiry TimePoint.
		WhenDeactivate.setValue(new Date(time));
	}
	public String getDayVector()
	{	
		String dayVector = "";
		// Letters run Monday to Sunday, Y for a checked day; for example Monday and Friday checked
		// gives "YNNNYNN". Any timer type other than weekday yields all N.
		if (weekdayButton.state() == true)
		{
			if (((WeekDay)viewWeekday).Mon.state() == true)
				dayVector = dayVector + "Y";
			else
				dayVector = dayVector + "N";
			if (((WeekDay)viewWeekday).Tue.state() == true)
				dayVector = dayVector + "Y";
			else
				dayVector = dayVector + "N";
			if (((WeekDay)viewWeekday).Wed.state() == true)
				dayVector = dayVector + "Y";
			else
				dayVector = dayVector + "N";
			if (((WeekDay)viewWeekday).Thu.state() == true)
				dayVector = dayVector + "Y";
			else
				dayVector = dayVector + "N";
			if (((WeekDay)viewWeekday).Fri.state() == true)
				dayVector = dayVector + "Y";
			else
				dayVector = dayVector + "N";
			if (((WeekDay)viewWeekday).Sat.state() == true)
				dayVector = dayVector + "Y";
			else
				dayVector = dayVector + "N";
			if (((WeekDay)viewWeekday).Sun.state() == true)
				dayVector = dayVector + "Y";
			else
				dayVector = dayVector + "N";
		}
		else
			dayVector = "NNNNNNN";

		return dayVector;
	}
	public int getPeriod()
	{
		// The scale value is returned only while Every so often is selected; every other choice
		// gives 0.
		if (softenButton.state() == true)
		{
			return ((SoOften)viewSoften).digiscale.getValue();
		}
		return 0;
	}
	public String getTimerType()
	{
		// Checked in order once, so-often, weekday. The so-often code is 1 plus the unit list
		// index, so index 0 gives "1" and index 2 gives "3". Weekday gives "7", and no selection
		// gives "0" just like once.
		if (onceButton.state() == true)
			return "0";
		if (softenButton.state() == true)
			return Integer.toString(1+((SoOften)viewSoften).unit.selectedIndex());
		if (weekdayButton.state() == true)
			return "7";
		return "0";
	}
	void drawActivateOnAt(View vw, int lldrawX, int lldrawY)
	{
		containerWidth = 400;

		ContainerView viewActivate = new ContainerView(lldrawX, lldrawY, containerWidth,75);
		viewActivate.setTitle("When to activate this agent");

		lldrawX = 10;
		lldrawY = 20;
		asapButton = Button.createRadioButton(lldrawX, lldrawY, 10, 10);
		asapButton.setTitle("Now");
		asapButton.sizeToMinSize();
		asapButton.setState(false);
		asapButton.setType(2);
		asapButton.setTarget(null);
		viewActivate.addSubview(asapButton);
		// The clock sits 100 px right of the Now button, on the same row.
		watch=new Watch(asapButton.x()+100,asapButton.y(),200,20);
		viewActivate.addSubview(watch);

		lldrawY += 25;
		activateLaterButton = Button.createRadioButton(lldrawX, lldrawY, 10, 10);
		activateLaterButton.setTitle("Later");
		activateLaterButton.sizeToMinSize();
		activateLaterButton.setState(false);
		activateLaterButton.setType(2);
		activateLaterButton.setTarget(null);
		viewActivate.addSubview(activateLaterButton);

		ButtonFactory activateFactory = new ButtonFactory();
		activateFactory.addItem(asapButton);
		activateFactory.addItem(activateLaterButton);

		// Time fields start 100 px right of the Later button and are sized to end 10 px inside the
		// 400 px group.
		lldrawX = activateLaterButton.x()+100;
		viewLater = new TimePoint(viewActivate,this,lldrawX,activateLaterButton.y(),
								  containerWidth-lldrawX-10,20);
		date = new Date();
		((TimePoint)viewLater).setValue(date);
		// The Now choice has no panel of its own: a null entry is the first item in the factory,
		// paired with asapButton.
		viewAsap = null;
		// The shadow TimePoint sits 5 px above viewLater and is not in the factory;
		// getCurrentStartDate refreshes it and returns it when Now is chosen.
		viewAsapShadow = new TimePoint(viewActivate,this,lldrawX,activateLaterButton.y()-5,
								containerWidth-lldrawX-10,20);
		((TimePoint)viewAsapShadow).setValue(date);

		// drawTriggerWhen reassigns this field later, so once drawRadioView finishes it holds the
		// trigger factory.
		viewFactory = new ViewItemFactory();
		viewFactory.addItem(viewAsap);
		viewFactory.addItem(viewLater);

		whenActivateRView = new RView(2,activateFactory,viewFactory);
		// Passes "0" with the null view, the first entry in both factories.
		whenActivateRView.performCommand("0",viewAsap);
		vw.addSubview(viewActivate);
	}

	void drawDeactivateOnAt(View vw, int lldrawX, int lldrawY)
	{
		containerWidth = 400;

		ContainerView viewDeactivate= new ContainerView(lldrawX, lldrawY, containerWidth,55);
		viewDeactivate.setTitle("When to expire");
		vw.addSubview(viewDeactivate);

		lldrawX = 10;
		WhenDeactivate = new TimePoint(viewDeactivate,this,lldrawX,22,
								  containerWidth-lldrawX-10,20);
		// Expiry starts at the time that drawActivateOnAt saved in date; if this method ran first,
		// it would be given null.
		WhenDeactivate.setValue(date);
		viewDeactivate.addSubview(WhenDeactivate);
		// From here date stays null until getCurrentStartDate sets it.
		date = null;
	}

	public void performCommand( String command, Object source )
	{

	}
}
