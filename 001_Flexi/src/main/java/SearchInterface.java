/*
 * Runs the search form as an applet or in a standalone window. init sets the phrases, builds a 390
 * by 265 container holding a SearchPattern with no radio target, and then fills it from applet
 * parameters. The public getters let the page read back the current query, the collection and the
 * about text, and the setters set the query and the collection; all of them pass through the
 * SearchPattern.
 */
import java.applet.Applet;

import netscape.application.AWTCompatibility;
import netscape.application.Application;
import netscape.application.ContainerView;
import netscape.application.ExternalWindow;
import netscape.application.Size;
import netscape.application.Target;

public class SearchInterface extends Application implements Target {

    LangPhrase lp;
    ContainerView view;
    public SearchPattern pattern;

    public void init() {
        super.init();
        int x = 0;
        int y = 0;
        int w = 390;
        int h = 265;

	setPhrases();

        view = new ContainerView(x, y, w, h);

	// The radio target is null because the form stands alone here rather than as a page of a radio
	// view.
	pattern = new SearchPattern(view, null, x, y, w, h);

        // Must follow the SearchPattern constructor, since both setters go through pattern.
        setQueryData();

	// Adds the view returned by pattern.getView() rather than pattern itself.
	view.addSubview(pattern.getView());
        mainRootView().addSubview(view);
    }
    
    void setQueryData() {
        Applet applet = AWTCompatibility.awtApplet();
        
        if (applet != null) {
            // NS-collection picks the active collection and NS-display-query fills in the query
            // lines; an absent parameter leaves that part as it is.
            if (applet.getParameter("NS-collection")!=null) {
                setCollectionName(applet.getParameter("NS-collection"));
            }
            if (applet.getParameter("NS-display-query")!=null) {
                setSearchQuery(applet.getParameter("NS-display-query"));
            }
        }
    }

    /**
     * Fills the LangPhrase from search-applet-* page parameters when running as an applet, and
     * from fixed built-in labels otherwise.
     */
    void setPhrases() {
	lp = new LangPhrase();
	lp.setStatic(lp);
        
        Applet applet = AWTCompatibility.awtApplet();
        
        if (applet != null) {
            lp.set_search(applet.getParameter("search-applet-search"));
            lp.set_search_in(applet.getParameter("search-applet-search-in"));
            lp.set_for(applet.getParameter("search-applet-for"));
            lp.set_advanced(applet.getParameter("search-applet-advanced"));
            lp.set_help(applet.getParameter("search-applet-help"));
            lp.set_add_line(applet.getParameter("search-applet-add-line"));
            lp.set_undo_line(applet.getParameter("search-applet-undo-line"));
            lp.set_clear(applet.getParameter("search-applet-clear"));
            lp.set_and_search_for(applet.getParameter("search-applet-and-search-for"));
            lp.set_or_search_for(applet.getParameter("search-applet-or-search-for"));
            lp.set_words(applet.getParameter("search-applet-words"));
            lp.set_words_in_proximity(applet.getParameter("search-applet-words-in-proximity"));
            lp.set_phrase(applet.getParameter("search-applet-phrase"));
            lp.set_literal(applet.getParameter("search-applet-literal"));
            lp.set_attribute(applet.getParameter("search-applet-attribute"));
            lp.set_any_pattern(applet.getParameter("search-applet-any-pattern"));
            lp.set_that(applet.getParameter("search-applet-that"));
            lp.set_contains(applet.getParameter("search-applet-contains"));
            lp.set_starts(applet.getParameter("search-applet-starts"));
            lp.set_ends(applet.getParameter("search-applet-ends"));
            lp.set_matches(applet.getParameter("search-applet-matches"));
            lp.set_has_a_substring(applet.getParameter("search-applet-has-a-substring"));
        } else {

	lp.set_search_in("Szukaj w:");
	lp.set_for("czego:");
	lp.set_advanced("Zaawansowany");
	lp.set_search("Szukaj");
	lp.set_help("Pomoc");
        
	lp.set_add_line("Dodaj linie");
	lp.set_undo_line("Skresl linie");
	lp.set_clear("Wymaz");
        
	lp.set_and_search_for("i szukaj w ...");
	lp.set_or_search_for("lub szukaj w ...");
        
	lp.set_words("slow");
	lp.set_words_in_proximity("slow blisko siebie");
	lp.set_phrase("sekwencji slow");
	lp.set_literal("doslownych wyrazen");
	lp.set_attribute("atrybutow");
	lp.set_any_pattern("dowolnych wyrazen");

	lp.set_that("ktory");
	lp.set_contains("zawiera");
	lp.set_starts("zaczyna sie");
	lp.set_ends("konczy sie");
	lp.set_matches("pasuje do");
	lp.set_has_a_substring("zawiera tekst");
        }
    }

    /**
     * Returns the query area text with every newline and carriage return removed, so
     * "a\n<and>b\r\n" becomes "a<and>b"; the lines are joined with nothing between them.
     */
    public String getSearchQuery() {
        String str = "";

        for (int i=0; i < pattern.query.area.stringValue().length(); i++) {
            if ((pattern.query.area.stringValue().charAt(i) != '\n') && (pattern.query.area.stringValue().charAt(i) != '\r')) {
                str = str + pattern.query.area.stringValue().charAt(i);
            }
        }
        
        return str;
    }

    public String getCollectionName() {
        // Name of the collection currently chosen in the collection view.
        return pattern.collectionView.activeCollection().CollectionName;
    }

    public void setSearchQuery(String query) {
        // SearchPattern splits the text at each operator into separate query lines.
        pattern.setSearchQuery(query);
    }

    public void setCollectionName(String collection) {
        pattern.setCollectionName(collection);
    }

    public String getAbout() {
        // Builds a new About on each call and returns its cpr text.
        return new About().cpr.stringValue();
    }

    public void performCommand(String command, Object arg) {
    }
    
    public static void main(String args[]) {
        SearchInterface lsi = new SearchInterface();
        
        ExternalWindow extWin = new ExternalWindow();
        lsi.setMainRootView(extWin.rootView());
        
        // The content area matches the 390 by 265 that init lays out.
        Size size = extWin.windowSizeForContentSize(390, 265);
        extWin.sizeTo(size.width, size.height);
        extWin.show();
        
        lsi.run();
        // Ends the process once run returns.
        System.exit(0);
    }
}
