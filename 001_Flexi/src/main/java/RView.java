import netscape.application.Target;

/**
 * A radio group over buttons and views made elsewhere: button i sends "i", which turns that button
 * on and the others off, and shows view i (there may be none) while hiding the others.
 */
public class RView implements Target
{
	int count;
	ButtonFactory buttons;
	ViewItemFactory views;

	public RView(int count, ButtonFactory buttons, ViewItemFactory views)
	{
		this.count = count;
		this.buttons = buttons;
		this.views = views;
		for (int i = 0; i < count; i++)
		{
			buttons.getItem(i).setTarget(this);
			buttons.getItem(i).setCommand(String.valueOf(i));
		}
	}

	public void performCommand(String index, Object item)
	{
		int selected = Integer.parseInt(index);
		for (int i = 0; i < count; i++)
		{
			buttons.getItem(i).setState(i == selected);
			if (i != selected && views.getItem(i) != null)
				views.getItem(i).hide();
		}
		if (views.getItem(selected) != null)
			views.getItem(selected).show();
	}
}
