/*
 * Holds the operator popup for one document attribute: makeOpsPopup replaces its items with the
 * titles and commands AttrTypeOp gives for the attribute's type.
 */
import netscape.application.Popup;
import netscape.application.Target;
import netscape.application.View;

public class DocFieldOps extends View implements Target
{
  Popup op;
  Target target;

  public DocFieldOps(int x, int y, int width, int height)
  {
    super(x, y, width, height);

    op = new Popup(0, 0, width, height);
    op.setTarget(this);
  }

  void makeOpsPopup(AttributeDesc type)
  {
    op.removeAllItems();
    if (type != null)
    {
      AttrTypeOp ops = new AttrTypeOp();
      // Titles and commands pair by index, so the command array must be at least as long as the
      // title array. A null type leaves the popup empty but still shown.
      String[] opTitle = ops.getOpTitle(type.type);
      String[] opCommand = ops.getOpCommand(type.type);
  
      for(int i=0; i<opTitle.length; i++)
      {
        op.addItem(opTitle[i], opCommand[i]);
      }
    }
    if (!op.isInViewHierarchy()) addSubview(op);

    setDirty(true);
  }

  public void setTarget(Target target)
  {
    this.target = target;
  }

  public void performCommand(String TheTarget, Object sender)
  {
  }
}
