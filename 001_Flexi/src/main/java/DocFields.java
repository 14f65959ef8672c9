/*
 * Implements the attribute search widget: a popup of document attributes, an operator popup held
 * in a DocFieldOps and a text entry, which stringValue joins into one clause. A CollectionView
 * drives it by calling performCommand with a collection name. That refills the attribute popup,
 * caches the collection's description in cd and rebuilds the operators; later popup changes
 * rebuild operators only when the attribute type changes, with currentItem recording the attribute
 * they were built for.
 */
import netscape.application.Color;
import netscape.application.Popup;
import netscape.application.Target;
import netscape.application.TextField;
import netscape.application.View;

public class DocFields implements Target, InputWidget
{
  View view;
  Target target;

  Popup field;
  boolean infocuse = true;

  DocFieldOps docfieldops;
  EntryField entry;
  String activeOp = "";

  TextField label;
  CollectionDesc cd;
  CollectionView collectView;

  int currentItem;

  public DocFields(View sp, int x, int y, int width, int height)
  {
    view = sp;
    // The popup ends 20 pixels short of the right edge; the That label sits 25 pixels below it,
    // the operators to the label's right, and the entry one row lower.
    int fieldWidth = width - x - 20 - 5;
    field = new Popup(x + 5, y, fieldWidth, 20);
    field.setTarget(this);

    /* Add the That label */
    int labelX = 10;
    int labelY = y + (field.height() + 5);
    label = new TextField(labelX, labelY+2, 60, 20);
    label.setBorder(null);
    label.setBackgroundColor(Color.lightGray);
    label.setTextColor(Color.black);
    label.setStringValue(LangPhrase.lp.That);
    label.setEditable(false);
    label.setSelectable(false);
    label.setTarget(null);
    label.setJustification(2);

    int opsX = labelX + (label.width() + 5);
    docfieldops = 
      new DocFieldOps(opsX, labelY, 130, 20);
    docfieldops.setTarget(this);

    int entryX = 10 + (label.width() + 5);
    int entryY = labelY + (docfieldops.height() + 5);
    entry = new EntryField(view, null,
      entryX, entryY, width - entryX - 20, 20);
    entry.setTarget(this);
    entry.setCommand("InputWidget.OK");
  }

  void setTarget(Target target)
  {
    this.target = target;
    entry.setTarget(this.target);
  }

  public void hide()
  {
    infocuse = false;
    if (field.isInViewHierarchy())
      field.removeFromSuperview();
    if (docfieldops.isInViewHierarchy())
      docfieldops.removeFromSuperview();
    if (entry.isInViewHierarchy())
      entry.removeFromSuperview();
    if (label.isInViewHierarchy())
      label.removeFromSuperview();
    view.setDirty(true);
  }

  public void show()
  {
    if (!infocuse)
    {
      view.setFocusedView();
      infocuse = true;
    }
    if (!field.isInViewHierarchy())
      view.addSubview(field);
    if (!docfieldops.isInViewHierarchy())
    {
      // An empty operator popup is filled from the first attribute, which needs cd to have been
      // set by a CollectionView call first.
      if (docfieldops.op.count() == 0)
      {
        currentItem = 0;
        docfieldops.makeOpsPopup(cd.attrDesc[currentItem]);
      }
      view.addSubview(docfieldops);
    }
    if (!entry.isInViewHierarchy())
    {
      view.addSubview(entry);
    }
    if (!label.isInViewHierarchy())
    {
      view.addSubview(label);
    }

    view.setDirty(true);
  }

  public String stringValue()
  {
    // Builds ( attribute operator text ) from the two popups' commands, for example ( author op
    // smith ); empty text gives an empty string and the popups are not read.
    if (entry.stringValue().length() > 0)
    {
      StringBuffer sb = new StringBuffer("( ");
      sb.append(field.selectedItem().command());
      sb.append(" ");
      sb.append(docfieldops.op.selectedItem().command());
      sb.append(" ");
      sb.append(entry.stringValue());
      sb.append(" )");
      return sb.toString();
    }
    else
      return "";
  }

  public void setStringValue(String value)
  {
    entry.setStringValue(value);
  }

  public boolean hasAttributes()
  {
    if (cd != null && cd.attrcount > 0)
    {
      return true;
    }
    else return false;
  }

  public void performCommand(String TheTarget, Object sender)
  {
    if (sender instanceof CollectionView)
    {
      collectView = (CollectionView)sender;

      // Here TheTarget is the collection name; the field popup is refilled first so its count and
      // selection match the new collection before the operators are built.
      collectView.updateDocFields(field, TheTarget);

      cd = collectView.rdmp.collectionDesc(TheTarget);

      entry.setStringValue("");

      if (field.count() > 0)
      {
        activeOp = field.selectedItem().command();

        currentItem = field.selectedIndex();
        docfieldops.makeOpsPopup(cd.attrDesc[field.selectedIndex()]);

        view.setDirty(true);
      }
      else
      {
        // With no attributes, currentItem -1 blocks the popup-change branch below until a
        // collection with attributes is chosen.
        activeOp = null;
        currentItem = -1;
      }
    }
    else
    {
      if (TheTarget.equals("InputWidget.OK"))
      {
      }
      else if (TheTarget.equals("InputWidget.CLEAR"))
      {
        activeOp = "";
        entry.setStringValue("");
        entry.setDirty(true);
      }
      else if ((sender == docfieldops || sender == field) && // old field
          currentItem >= 0) 
      {
        activeOp = TheTarget;

        // The operators are rebuilt only when they are not yet in place or the newly selected
        // attribute's type differs from the one they were built for, so an operator choice
        // survives moving between attributes of the same type.
        if (!docfieldops.op.isInViewHierarchy() ||
            !(cd.attrDesc[currentItem].type.equals(cd.attrDesc[field.selectedIndex()].type)))
        {
          docfieldops.makeOpsPopup(cd.attrDesc[field.selectedIndex()]);
        }
    
        currentItem = field.selectedIndex();
      }
    }
  }
}
