/*
 * Implements a numeric spinner: an uneditable text field shows current, and small up and down
 * buttons step it between min and max, wrapping at either end. After each step the display is
 * refreshed and the command is passed on to the optional target, which DateScale uses to adjust
 * dependent limits.
 */
import netscape.application.Button;
import netscape.application.Color;
import netscape.application.Target;
import netscape.application.TextField;
import netscape.application.View;

public class DigiScale extends View implements Target
{
  static final String UP = "up";
  static final String DOWN = "down";

  TextField digiscale;
  Button up, down;

  int min, max; // min max value allowed, set by setMinMax()
  int current; // current value

  int buttonHeight = 9; // height of each button: up or down

  Target target;

  public DigiScale(int x, int y, int width, int height)
  {
    super(x, y, width, height);

    int digitWidth = 25;

    _DigiScale(x, y, width, height, digitWidth);
  }

  public DigiScale(int x, int y, int width, int height, int digitWidth)
  {
    super(x, y, width, height);

    _DigiScale(x, y, width, height, digitWidth);
  }

  /**
   * The display is digitWidth wide and 18 pixels tall, with the 9-pixel up and down buttons beside
   * it at y 0 and y 10.
   */
  public void _DigiScale(int x, int y, int width, int height, int digitWidth)
  {
    int dx = 0;
    int dy = 0;

    digiscale = new TextField(dx, dy, digitWidth, 2*buttonHeight);
    digiscale.setSelectable(false);
    digiscale.setEditable(false);
    digiscale.setTarget(null);
    digiscale.setTextColor(Color.black);
    digiscale.setBorder(null);
    digiscale.setBackgroundColor(new Color(255, 254, 195));
    digiscale.setJustification(2);

    up = new Button(dx+digitWidth, dy, 10, buttonHeight);
    up.setTarget(this);
    up.setCommand(UP);
    up.setRepeatDelay(100);
    up.setType(3);
    addSubview(up);

    down = new Button(dx+digitWidth, dy+10, 10, buttonHeight);
    down.setTarget(this);
    down.setCommand(DOWN);
    down.setRepeatDelay(100);
    down.setType(3);
    addSubview(down);

    addSubview(digiscale);
  }

  // set the values this scale can have
  public void setMinMax(int min, int max)
  {
    this.min = min;
    this.max = max;

    // An inverted range is repaired by raising max to min+1, so setMinMax(5, 3) gives 5 to 6. A
    // current of 0 is treated as unset and moved to max.
    if (this.min > this.max)
    {
      this.max = this.min+1;
    }
    if (current == 0) current = this.max;
  }

  // set scale field value to max
  public void reset() 
  { 
    current = max;
    digiscale.setStringValue(String.valueOf(current));
  }

  public int getValue()
  {
    return current;
  }

  public void reset(int value) 
  {
    // Out-of-range values fall back to max rather than to the nearer limit: with range 1 to 30,
    // both reset(31) and reset(0) give 30.
    if (value<min||value>max)
    {
      current = max;
    }
    else
    {
      current = value;
    }

    setCurrent();
  }

  void setCurrent()
  {
    digiscale.setStringValue(String.valueOf(current));
    System.out.flush();
  }

  public void setTarget(Target target)
  {
    this.target = target;
  }

  // step the value up or down, wrapping around at the limits
  public void performCommand(String TheTarget, Object sender)
  {
    // Up from 12 on a 1 to 12 scale gives 1, and down from 1 gives 12. The target is told after
    // the display changes, so it reads the new value.
    if (TheTarget.equals(UP))
    {
      if (current == max) current = min;
      else current++;

      setCurrent();

      if (target != null)
        target.performCommand(TheTarget, this);
    }
    else if (TheTarget.equals(DOWN))
    {
      if (current == min) current = max;
      else current--;

      setCurrent();

      if (target != null)
        target.performCommand(TheTarget, this);
    }
  }
}
