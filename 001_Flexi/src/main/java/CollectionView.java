/*
 * Builds the search-collection chooser: the constructor fetches collection descriptions over HTTP
 * and parses them with RdmParser. When any collections exist, it lays out a label, a popup of
 * collections and an advanced check button. Events from the popup and the button are forwarded to
 * the SearchPattern given by setSearchPattern, while updateDocFields, activeCollection and the
 * selection methods let other widgets read and drive the same parsed data and popup.
 */
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import netscape.application.AWTCompatibility;
import netscape.application.Button;
import netscape.application.Color;
import netscape.application.ListItem;
import netscape.application.Popup;
import netscape.application.Target;
import netscape.application.TextField;
import netscape.application.View;

public class CollectionView extends View implements Target
{
  TextField label;
  Popup menu;
  ListItem webpub;

  RdmParser rdmp;

  WebPubCollection webpubCollection;

  Button advancedButton;

  SearchPattern sp;

  public CollectionView(int x, int y, int width, int height)
  {
    super(x, y, width, height);

    /*
      get collection info from /search?NS-search-page=contents&NS-rdm-output=YES
    */

    String body = null;

    try
    {
      // The query goes back to the host and port the applet was loaded from; a null code base or
      // an empty host selects the fixed address below instead.
      URL codeBase = AWTCompatibility.awtApplet().getCodeBase();
      String url;
      if (codeBase != null && (!codeBase.getHost().equals("")))
      {
        url = "http://" + codeBase.getHost() + ":" + codeBase.getPort() + 
          "/search?NS-search-page=contents&NS-rdm-output=YES";
      }
      else // if running under StandAlone
      {
        url = "http://search-host.example:80/search?NS-search-page=contents&NS-rdm-output=YES";
      }

      HttpMethod method = new HttpGet(url, "");
      // A non-OK status leaves body null, as does an IOException caught below; the parser is
      // constructed from whatever body holds either way.
      if (method.getResponseStatus() == HttpURLConnection.HTTP_OK)
      {
        body = method.getResponseBody();
      }
    }
    catch(IOException e)
    {
      System.out.println(""+e);
    }

    rdmp = new RdmParser(body);

    webpubCollection = new WebPubCollection();

    if (rdmp.collectionCount() > 0)
    {
      /*
        Add a "Search in:" label
        */
      int labelX = 10;
      int labelY = 0;
      // The label sits 2 pixels below the popup's y of 0, and the popup starts 5 pixels after the
      // 60-wide label, at x 75.
      label = new TextField(labelX, labelY+2, 60, 20);
      label.setBorder(null);
      label.setBackgroundColor(Color.lightGray);
      label.setTextColor(Color.black);
      label.setStringValue(LangPhrase.lp.Search_in);
      label.setEditable(false);
      label.setSelectable(false);
      label.setTarget(null);
      label.setJustification(2);
      addSubview(label);

      int menuX = labelX + (label.width() + 5);
      int menuY = labelY;

      menu = new Popup(menuX, menuY, 130, 20);

      // Each item shows the collection alias and carries the collection name as its command, so
      // item i matches rdmp.colldesc[i] and lookups by command go through collectionDesc.
      for (int i=0; i<rdmp.collectionCount(); i++)
        menu.addItem(rdmp.colldesc[i].CollectionAlias, rdmp.colldesc[i].CollectionName);
  
      menu.selectItemAt(0); // select the first one as default
      // The target is set only on the next line, so this initial send is not routed to this view's
      // performCommand.
      menu.sendCommand();
      menu.setTarget(this);
      addSubview(menu);
  
      advancedButton = Button.createCheckButton(
        menu.x() + menu.width() + 40, menuY, 80, 20);
      advancedButton.setTitle(LangPhrase.lp.Advanced);
      advancedButton.sizeToMinSize();
      advancedButton.setTarget(this);
      advancedButton.setCommand("advanced");
      addSubview(advancedButton);
  
      advancedButton.setState(false);
    }
    else // not able to retrieve collection info from server
    {
      label = new Label(10, 10+5, 0, 20, "No search collections available");
      addSubview(label);
    }
  }

  String WebPubCommand()
  {
    return webpubCollection.CollectionName;
  }

  public void setSearchPattern(SearchPattern sp)
  {
    this.sp = sp;
  }

  /**
   * Titles are aliases with hyphens and underscores turned into spaces, so doc_type-code shows as
   * doc type code, while commands keep the raw alias. Empty aliases are skipped; an unknown
   * collection, or one with no attributes, leaves the popup empty with nothing selected.
   */
  public void updateDocFields(Popup popup, String collection)
  {
    if (popup != null) popup.removeAllItems();

    CollectionDesc cd = rdmp.collectionDesc(collection);

    if (cd != null)
    {
      if (cd.attrcount == 0)
        return;
      for (int i=0; i<cd.attrcount; i++)
        if (cd.attrDesc[i].alias.length() > 0)
          popup.addItem(cd.attrDesc[i].alias.replace('-',' ').replace('_',' '),
                      cd.attrDesc[i].alias);
      popup.selectItemAt(0);
    }
  }

  public void selectWebPub()
  {
    // Selects the first item whose command is web_htm as if the user had picked it; with no match
    // nothing changes. With no collections the popup was never built, but the loop then runs zero
    // times.
    for (int i=0; i<rdmp.collectionCount(); i++)
    {
      ListItem current = menu.itemAt(i);
      if (current.command().equals("web_htm"))
      {
        webpub = menu.itemAt(i);
        menu.selectItemAt(i);
        menu.sendCommand();
        return;
      }
    }
  }

  public void setActiveCollection(String name)
  {
    if (name == null) return;

    for (int i=0; i<rdmp.collectionCount(); i++)
    {
      ListItem current = menu.itemAt(i);
      // Matches the visible title (the alias) or the command (the collection name).
      if (current.title().equals(name) || current.command().equals(name))
      {
        menu.selectItemAt(i);
        menu.sendCommand();
        return;
      }
    }
  }

  CollectionDesc activeCollection()
  {
    String activeCollCommand = menu.selectedItem().command();
    return rdmp.collectionDesc(activeCollCommand);
  }

  /**
   * Both checks run independently. sp is used unchecked, so setSearchPattern must be called before
   * either control can fire.
   */
  public void performCommand(String TheTarget, Object sender)
  {
    if (TheTarget.equals("advanced"))
    {
      sp.performCommand(TheTarget, this);
    }

    if (sender == menu)
    {
      sp.performCommand("collection", menu);
    }
  }
}
