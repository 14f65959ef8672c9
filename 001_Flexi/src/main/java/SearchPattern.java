/*
 * Builds and drives the query-building form: a collection chooser on top, an expression builder
 * below it, and a text area that collects the query one line per expression. drawRadioView creates
 * the pieces, switches to advanced mode and selects a collection. After that, every button, popup
 * and expression widget reports back through performCommand, which moves input from the expression
 * builder into the query area. The search command hands the query area text and the active
 * collection to SearchQuery, which makes the request.
 */
import java.net.URL;

import netscape.application.AWTCompatibility;
import netscape.application.Button;
import netscape.application.Color;
import netscape.application.ContainerView;
import netscape.application.Popup;
import netscape.application.Target;
import netscape.application.View;

public class SearchPattern extends RadioViewItem {
    
    /**
     * Command strings set on the buttons and matched in performCommand.
     */
    static final String SEARCH    = "search";
    static final String NEXT      = "next";
    static final String CLEAR     = "query";
    static final String UNDO      = "undo";
    static final String ADVANCED  = "advanced";
    static final String COLLECTION= "collection";
    static final String QUERYAREA = "queryarea";
    static final String HELP      = "help";
    
    QueryClipBoard query;
    Button queryButton;
   
    HttpServer httpServer;
    CollectionView collectionView;
    BaseSearchExp  baseExp;
    ContainerView  builder;
    
    SearchHelp     searchhelp;
    /**
     * The view shown by show; performCommand also sets it to baseExp.
     */
    View           active;
    WebPubSearch   webpubSearch;
    SearchQuery    searchQuery;
    
    About          about;
    
    public SearchPattern(View _parent, Target _radio, int x, int y, int width, int height) {
        super(_parent, _radio, x, y, width, height);
    }
    
    public void drawRadioView(View parent) {
        int x = 0;
        int y = 0;
        
    searchQuery = new SearchQuery();
        
	// A strip 162 pixels high across the parent width, holding the collection chooser and the
	// expression views.
	builder = new ContainerView(x, y, parent.width(), 162);
        
        x = y = 0;
        
	addSubview(builder);
        
        // The collection chooser sits at y 10 and is 25 high.
        collectionView = new CollectionView(x, 10, parent.width(), 25);
        builder.addSubview(collectionView);
        collectionView.setSearchPattern(this);
        
        // Without a collection menu the expression views are not built
        if (collectionView.menu == null) {
            return;
        }
        
        // The expression builder starts right under the chooser: 10 + 25 = 35.
        y = collectionView.y() + collectionView.height();
        
        // baseExp is not added here; showView(baseExp, builder) in performCommand puts it into the
        // builder.
        baseExp = new BaseSearchExp(x,  y, parent.width(), 132);
        baseExp.setSearchPattern(this);
        
        x = 20;
        y = baseExp.height() + baseExp.y();
        
        // The first row below the builder: 0 + 162 = 162.
        int qby = builder.height() + builder.y();
        
        queryButton = Button.createCheckButton(x, qby, 100, 20);
        queryButton.setTitle("Show Query");
        queryButton.setTarget(this);
        queryButton.sizeToMinSize();
        queryButton.setCommand(QUERYAREA);
        queryButton.setState(false);
        
        // The query area starts 2 pixels higher, at y 160, and is 105 high.
        query = new QueryClipBoard(0, qby - 2, parent.width(), 105);
        
        // ADVANCED reads the button state, so pressing it first opens the form in advanced mode
        // with the query area shown. This needs baseExp, queryButton and query, all made above.
        collectionView.advancedButton.setState(true);
        collectionView.performCommand(ADVANCED, this);
        
        collectionView.selectWebPub();
        
        // Acts as if the collection popup had been chosen, so the document fields for the selected
        // collection are loaded.
        performCommand(COLLECTION, collectionView.menu);
    }
    
    /**
     * The button is returned without being added to any view; the caller places it. Its command
     * equals its name.
     */
    Button addPushButton(String name, int x, int y) {
        Button b = Button.createPushButton(x, y, 80, 20);
        b.setTitle(name);
        b.setTarget(this);
        b.setCommand(name);
        b.setLoweredColor(Color.white);
        return b;
    }
    
    /**
     * The toggle is made at 10 by 10, then sized to fit its title; it starts off and sends
     * "toggleclick".
     */
    Button addToogleButton(String name, int x, int y) {
        ToggleButton b = new ToggleButton(x, y, 10, 10);
        b.setTitle(name);
        b.setCommand("toggleclick");
        b.setTarget(this);
        b.setType(1);
        b.sizeToMinSize();
        b.setState(false);
        b.setLoweredColor(Color.white);
        return b;
    }
    
    /**
     * Show given view and hide the active one
     */
    public void show(View _view) {
        // Both the old and the new view must be InputWidgets, since each is cast to call hide or
        // show.
        if (active != _view) {
            if (active != null) {
                ((InputWidget)active).hide();
                active.removeFromSuperview();
                active.setDirty(true);
                setDirty(true);
            }
            active = _view;
            addSubview(active);
            ((InputWidget)active).show();
            active.setDirty(true);
            setDirty(true);
        }
    }
    
    /**
     * Hide given View only if is active one
     */
    public void hide(View _view) {
        // Views that are not the active one are left alone, so a late call cannot remove a view
        // that has since become active.
        if (_view != null && active == _view && _view.isInViewHierarchy()) {
            _view.removeFromSuperview();
            setDirty(true);
        }
    }
    
    public void showView(View _view) {
        // The hierarchy check makes repeated calls harmless: a view already shown is not added
        // twice.
        if (_view != null && !_view.isInViewHierarchy()) {
            addSubview(_view);
            setDirty(true);
        }
    }
    
    /**
     * Adds the view to _parent instead, but still marks this view for redraw.
     */
    public void showView(View _view, View _parent) {
        if (_view != null && !_view.isInViewHierarchy()) {
            _parent.addSubview(_view);
            setDirty(true);
        }
    }
    
    public void hideView(View _view) {
        if (_view != null && _view.isInViewHierarchy()) {
            _view.removeFromSuperview();
            setDirty(true);
        }
    }
    
    void setCollectionName(String collection) {
        collectionView.setActiveCollection(collection);
    }

    void setSearchQuery(String squery) {
        // A null or empty query leaves the area untouched; any other query replaces its content.
        if (squery!=null) {
        if (squery.length() > 0) {
            
            query.area.setStringValue("");
            
            int prev = 0;
            int index = 0;
            int index_and = 0;
            int index_or = 0;
            
            while (true) {
                
                // Searching from prev+1 skips the operator at prev that began the current piece.
                index_and = squery.indexOf("<and>",prev+1);
                index_or = squery.indexOf("<or>",prev+1);
                
                // Takes whichever of "<and>" and "<or>" comes first, where -1 means not found. For
                // example, "a<and>b<or>c" gives the lines "a", "<and>b" and "<or>c": each operator
                // stays at the start of the line it joins.
                if (index_or > 0 && (index_or < index_and || index_and < 0)) {
                    index = index_or;
                } else if (index_and > 0 && (index_and < index_or || index_or < 0)) {
                    index = index_and;
                } else {
                    break;
                }
                query.area.addToken(""+squery.substring(prev, index)+"\n");
                prev = index;
            }
            // With no operator left, the tail after prev becomes the last line.
            query.area.addToken(""+squery.substring(prev)+"\n");
        }
        }
    }
    
    /**
     *
     * Handle commands sent by various objects.
     *
     */
    public void performCommand(String command, Object arg) {
        
        if (command.equals(ADVANCED)) {
            // In advanced mode the builder shows its full form and the query area is always
            // visible, so the show-query check box is set on and hidden. In simple mode both the
            // query area and the check box are hidden.
            if (collectionView.advancedButton.state()) {
                baseExp.showAdv();
                active = baseExp;
                showView(baseExp, builder);
                active = baseExp;
                queryButton.setState(true);
                hideView(queryButton);
                showView(query);
            } else {
                baseExp.showSimple();
                showView(baseExp, builder);
                active = baseExp;
                hideView(queryButton);
                hideView(query);
            }
        } else if (command.equals(HELP)) {
            // The help object is made on first use and reused after that.
            if (searchhelp == null) {
                searchhelp = new SearchHelp();
            }
            if (searchhelp != null) {
                searchhelp.showHelp();
            }
        } else if (command.equals(COLLECTION)) {
            // Only a popup source changes the document fields; any other source just shows
            // baseExp.
            if (arg instanceof Popup) {
                Popup popup = (Popup)arg;
                showView(baseExp, builder);
                active = baseExp;
                if (collectionView.advancedButton.state()) {
                    // In advanced mode only, passes the chosen menu item's command to the
                    // document-field view, then rebuilds the full expression menu.
                    baseExp.docfields.performCommand(popup.selectedItem().command(), collectionView);
                    baseExp.buildFullExpMenu();
                }
            }
        } else if (command.equals(UNDO)) {
            query.area.performCommand(UNDO, this);
        } else if (command.equals(QUERYAREA)) {
            if (queryButton.state()) {
                showView(query);
            } else {
                hideView(query);
            }
        } else if (command.equals(CLEAR)) {
            // Empties the query area, the pending SearchQuery and the expression builder.
            query.area.performCommand("InputWidget.CLEAR", this);
            searchQuery.performCommand("InputWidget.CLEAR", this);
            baseExp.performCommand("InputWidget.CLEAR", this);
        } else if (command.equals(NEXT)) {
            baseExp.performCommand("InputWidget.OK", this);
        } else if (command.equals(SEARCH)) {
            
            // In simple mode the query holds only the current expression, so old lines are cleared
            // before baseExp's OK adds the new one.
            if (collectionView.advancedButton.state() == false) {
                query.performCommand("InputWidget.CLEAR", this);
            }
            
            baseExp.performCommand("InputWidget.OK", this);
            query.setDirty(true);
            // Nothing is sent for an empty query.
            if (query.area.stringValue().length() > 0) {
                URL url = AWTCompatibility.awtApplet().getCodeBase();
                
                // Uses the code base's host and port, or the fixed fallback host with the port
                // left as it was.
                if (url != null && !url.getHost().equals("")) {
                    searchQuery.setHost(url.getHost());
                    searchQuery.setPort(url.getPort());
                } else {
                    searchQuery.setHost("search-server.example");
                }
                
                // The results open in a browser window from process.
                searchQuery.setCollection(collectionView.activeCollection());
                searchQuery.process(query.area.stringValue());
            }
        } else if (command.equals("InputWidget.OK") && baseExp == arg) {
            
            if (collectionView.advancedButton.state() == false) {
                query.performCommand("InputWidget.CLEAR", this);
            }
            
            String input = ((InputWidget)arg).stringValue();
            
            if (input.length() > 0) {
                // The first line goes in as "input\n"; a later line gets boolop's text in front,
                // but only while the operator field is on screen.
                if (query.area.itemCount() > 0 && baseExp.boolop.isInViewHierarchy()) {
                    query.area.addToken(baseExp.boolop.stringValue() + input + "\n");
                } else {
                    query.area.addToken(input + "\n");
                }
            }
            
            // In advanced mode the expression widget is emptied, ready for the next line; in
            // simple mode its text stays.
            if (collectionView.advancedButton.state()) {
                ((Target)arg).performCommand("InputWidget.CLEAR", this);
            }
        }
    }
    
}
