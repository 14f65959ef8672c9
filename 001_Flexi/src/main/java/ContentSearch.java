/*
 * Wraps a text entry as a search input widget: show and hide add or remove the entry and its
 * optional label in the given view. stringValue turns the typed text into a query expression
 * wrapped in the current search command, which is <near> by default.
 */
import netscape.application.Target;
import netscape.application.View;

public class ContentSearch implements Target, InputWidget
{
  View view;
  Target target;

  Label label;
  EntryField entry;

  boolean infocuse = true;
  boolean tokenize = true; /* text analyzer treatment of phrases */

  boolean quote = false;
  String searchCommand = "<near>";

  public ContentSearch(View sp, 
    int x, int y, int width, int height)
  {
    view = sp;
    // This constructor builds no label; the entry starts at x 73 whatever the x argument.
    int entryX = 10 + 63;
    int entryY = y;
    entry = new EntryField(view, null,
      entryX, entryY, width - entryX, 20);
    entry.setTarget(this);
    entry.setCommand("InputWidget.OK");
    entry.setStringValue("");
  }

  public ContentSearch(View sp, String labelText, 
    int x, int y, int width, int height)
  {
    view = sp;

    if (labelText != null)
    {
      label = new Label(x, y, 120, 20, labelText);
      x += label.width() + 10;
    }

    entry = new EntryField(view, null, x, y,
      width - x, 20);
    entry.setTarget(this);
    entry.setCommand("InputWidget.OK");
    entry.setStringValue("");
  }

  public void hide()
  {
    infocuse = false;
    if (entry.isInViewHierarchy())
      entry.removeFromSuperview();
    if (label != null && label.isInViewHierarchy())
      label.removeFromSuperview();

    view.setDirty(true);
  }

  /**
   * setFocusedView is called only after an earlier hide cleared infocuse; subviews already present
   * are not added twice.
   */
  public void show()
  {
    if (!infocuse)
    {
      view.setFocusedView();
      infocuse = true;
    }
    if (!entry.isInViewHierarchy())
      view.addSubview(entry);
    if (label != null && !label.isInViewHierarchy())
      view.addSubview(label);

    view.setDirty(true);
  }

  /**
   * The entry's target becomes the given one instead of this object, so its OK command no longer
   * reaches performCommand here.
   */
  void setTarget(Target target)
  {
    this.target = target;
    entry.setTarget(this.target);
  }

  public void setTokenize(boolean flag)
  {
    tokenize = flag;
  }

  public void setQuotes(boolean flag)
  {
    quote = flag;
  }

  /**
   * Empty text yields an empty string; otherwise tokenizing takes precedence over quoting. With
   * tokenize off, quote on and the text red car, the result is <near>("red car"); with both off it
   * is <near>( red car ).
   */
  public String stringValue()
  {
    if (entry.stringValue().length() == 0)
      return "";
    else if (tokenize)
    {
      TokenSequence ts = new TokenSequence();
      return searchCommand + "( " + 
          ts.scanTokens(entry.stringValue()) + " )";
    }
    else if (quote)
    {
      StringBuffer sb = new StringBuffer("\"");
      sb.append(entry.stringValue());
      sb.append("\")");
      return searchCommand + "(" + sb.toString();
    }
    else
      return searchCommand + "( " + entry.stringValue() + " )";
  }

  public void setStringValue(String value)
  {
    entry.setStringValue(value);
  }

  public void setSearchCommand(String value)
  {
    searchCommand = value;
  }

  public void performCommand(String TheTarget, Object sender)
  {
    if (TheTarget.equals("InputWidget.OK"))
    {
    }
    else if (TheTarget.equals("InputWidget.CLEAR"))
    {
      entry.setStringValue("");
      entry.setDirty(true);
    }
  }
}
