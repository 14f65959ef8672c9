/*
 * Starts the search-agent screen, either inside a browser applet or in a standalone window.
 * setPhrases runs first, before any view is made, and init then places a 430 by 390 view holding
 * one SearchAgent into the main root view. main supplies an external window with the same content
 * size before run starts the application.
 */
import java.applet.Applet;

import netscape.application.AWTCompatibility;
import netscape.application.Application;
import netscape.application.ExternalWindow;
import netscape.application.Size;
import netscape.application.Target;
import netscape.application.View;

public class SearchAgentInterface extends Application implements Target {
    
    LangPhrase lp;
    View view;
    
    /**
     * Expects mainRootView to be set already, either by the applet environment or by main.
     */
    public void init() {
        super.init();
        int x = 0;
        int y = 0;
        int w = 430;
        int h = 390;
        
	setPhrases();
        
        view = new View(x, y, w, h);
	// The toolbox is null, so the positional constructor places the agent in this view.
	SearchAgent lsa = new SearchAgent(null, x, y, w, h);
	view.addSubview(lsa);
        
        (mainRootView()).addSubview(view);
    }
    
    void setPhrases() {
        lp = new LangPhrase();
        // Passes the new instance to its own setStatic.
        lp.setStatic(lp);
        
        // A null applet means no page parameters exist, so the fixed labels in the else branch are
        // used instead.
        Applet applet = AWTCompatibility.awtApplet();
        
        if (applet != null) {
            // Each phrase comes from a page parameter named search-applet-*; a parameter missing
            // from the page gives null for that phrase, since getParameter returns null for absent
            // names.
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
            // Built-in labels used when running without an applet.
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
    
    public void performCommand(String command, Object arg) {
    }
    
    /**
     * Runs the interface outside a browser.
     */
    public static void main(String args[]) {
        SearchAgentInterface lsai = new SearchAgentInterface();
        
        ExternalWindow extWin = new ExternalWindow();
        // The root view must be set before run, so that init can add its view to it.
        lsai.setMainRootView(extWin.rootView());
        
        // Sizes the frame so its content area is exactly 430 by 390, the size init lays out.
        Size size = extWin.windowSizeForContentSize(430, 390);
        extWin.sizeTo(size.width, size.height);
        extWin.show();
        
        lsai.run();
        // Ends the process once run returns.
        System.exit(0);
    }
}
