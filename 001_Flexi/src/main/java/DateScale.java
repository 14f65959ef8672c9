/*
 * Combines three DigiScale spinners into a month, day and year picker. Each spinner reports its
 * steps here, and performCommand narrows the day range to the selected month so the shown day
 * stays valid.
 */
import netscape.application.Target;
import netscape.application.View;

public class DateScale extends View implements Target
{
  DigiScale Day, Month, Year;

  public DateScale(int x, int y, int width, int height)
  {
    super(x, y, width, height);

    int dx = 0;
    int dy = 0;

    if (height < 140) height = 140;

    Month = new DigiScale(dx, dy, 40, 40);
    dx += 40;

    Day = new DigiScale(dx, dy, 40, 40);
    dx += 40;

    Year = new DigiScale(dx, dy, 50, 40, 40);
    dx += 50;

    Day.setTarget(this);
    Month.setTarget(this);
    Year.setTarget(this);

    // Limits must come before reset: setMinMax on an unset scale moves it to its maximum, so day
    // and month start at 31 and 12, and reset(int) falls back to the maximum for out-of-range
    // values.
    Day.setMinMax(1, 31); Month.setMinMax(1, 12); Year.setMinMax(1997, 2037);

    Day.reset(); Month.reset(); Year.reset(1997);

    addSubview(Day); addSubview(Month); addSubview(Year);
  }

  public int getDay() { return Day.current; }
  public int getMonth() { return Month.current; }
  public int getYear() { return Year.current; }

  public void setDay(int day) { Day.reset(day); }
  public void setMonth(int month) { Month.reset(month); }
  public void setYear(int year) { Year.reset(year); }

  public void performCommand(String TheTarget, Object sender)
  {
    if (TheTarget.equals("up") || TheTarget.equals("down"))
    {
      // Days below 28 fit every month, so the range is only recomputed from 28 upward; for
      // example, day 31 with the month stepped to 4 becomes 30.
      if (Day.getValue() < 28) return;

      if (Month.getValue() == 4 ||
        Month.getValue() == 6 ||
        Month.getValue() == 9 ||
        Month.getValue() == 11)
      {
        Day.setMinMax(1, 30);
        if (Day.getValue() == 31)
          Day.reset(30);
      }
      else if (Month.getValue() == 2)
      {
        // Years divisible by 4 get a 29th of February here.
        if (Year.getValue() % 4 == 0)
        {
          Day.setMinMax(1, 29);
          if (Day.getValue() > 29)
            Day.reset(29);
        }
        else
        {
          Day.setMinMax(1, 28);
          if (Day.getValue() > 28)
            Day.reset(28);
        }
      }
      else
        Day.setMinMax(1, 31);
    }
  }
}
