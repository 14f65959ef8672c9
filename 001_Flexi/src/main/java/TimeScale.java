import netscape.application.View;

/**
 * Time of day in DateScale's style: scales for hours (0 to 23), minutes and seconds (0 to 59) in
 * a row, 40 px each.
 */
public class TimeScale extends View
{
  DigiScale Hours, Minutes, Seconds;

  public TimeScale(int x, int y, int width, int height)
  {
    super(x, y, width, height);

    Hours = new DigiScale(0, 0, 40, 40);
    Minutes = new DigiScale(40, 0, 40, 40);
    Seconds = new DigiScale(80, 0, 40, 40);

    Hours.setMinMax(0, 23); Minutes.setMinMax(0, 59); Seconds.setMinMax(0, 59);

    // Starts at midnight.
    Hours.reset(0); Minutes.reset(0); Seconds.reset(0);

    addSubview(Hours); addSubview(Minutes); addSubview(Seconds);
  }

  public int getHours() { return Hours.current; }
  public int getMinutes() { return Minutes.current; }
  public int getSeconds() { return Seconds.current; }

  public void setHours(int hours) { Hours.reset(hours); }
  public void setMinutes(int minutes) { Minutes.reset(minutes); }
  public void setSeconds(int seconds) { Seconds.reset(seconds); }
}
