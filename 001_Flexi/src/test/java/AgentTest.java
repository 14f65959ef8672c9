import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.Date;
import java.util.Map;
import java.util.Vector;

import netscape.application.KeyEvent;
import netscape.application.View;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import stubs.browser.Page;
import stubs.webserver.WebServer;

/** The search-agent editor and the agent toolbox, each run by FoundationApplet in the browser stand-in. */
public class AgentTest {

    /**
     * A class rule wraps the BeforeClass method, so the folder already exists when start hands it
     * to the server.
     */
    @ClassRule
    public static TemporaryFolder root = new TemporaryFolder();
    static WebServer server;

    @BeforeClass
    public static void start() throws IOException {
        // Port 0 lets the server pick a free port, which load reads back through getListeningPort.
        server = WebServer.start(0, root.getRoot());
    }

    @AfterClass
    public static void stop() throws IOException {
        server.stop();
    }

    static Page load(String applicationClass) throws Exception {
        URL codeBase = new URL("http://127.0.0.1:" + server.getListeningPort() + "/");
        // The ApplicationClass parameter chooses the application; callers cast application() to
        // the class they named.
        return Page.load("netscape.application.FoundationApplet", codeBase, Map.of("ApplicationClass", applicationClass));
    }

    /** The editor SearchAgentInterface shows in its view. */
    static SearchAgent editor() throws Exception {
        // subviews is not public, so it is read by reflection, and setAccessible must run before
        // get.
        Field subviews = View.class.getDeclaredField("subviews");
        subviews.setAccessible(true);
        SearchAgentInterface app = (SearchAgentInterface) load("SearchAgentInterface").application();
        // Index 0 relies on the editor being the first subview of the application's view. If that
        // order changes, the cast fails here.
        return (SearchAgent) ((Vector<?>) subviews.get(app.view)).get(0);
    }

    static void type(EntryField field, String text) {
        for (char c : text.toCharArray()) {
            // Each character goes in as its own KeyEvent, so the field's key handling runs as if
            // typed, rather than a direct setStringValue.
            field.keyDown(new KeyEvent(c));
        }
    }

    @Test
    public void editorCreatesAgentIntoSharedState() throws Exception {
        SearchAgent agent = editor();
        // Before any input, the pattern page's active collection is web_htm.
        assertEquals("web_htm", agent.pattern.collectionView.activeCollection().CollectionName);
        type(agent.agentNameEntry, "news");
        View[] pages = { agent.pattern, agent.timer, agent.destination, agent.attachment };
        // Clicking the tab buttons from last to first checks that only the matching page is in the
        // view hierarchy and only its button is on. The message names the tab and page being
        // checked.
        for (int i = 3; i >= 0; i--) {
            agent.radioview.buttonitem[i].click();
            for (int j = 0; j < 4; j++) {
                assertEquals(i + " " + j, i == j, pages[j].isInViewHierarchy());
                assertEquals(i == j, agent.radioview.buttonitem[j].state());
            }
        }
        // The nntppost entry is switched on through its button before text is typed into it.
        agent.destination.nntppostButton.click();
        type(agent.destination.mailtoEntry, "ann@127.0.0.1");
        type(agent.destination.nntppostEntry, "local.agents");
        // create writes every page into one state object, which pattern and timer both return. A
        // destination left off, here httppost, reads as an empty string.
        agent.create.click();
        assertEquals("news", agent.agentNameEntry.stringValue());
        assertSame(agent.state, agent.pattern.getState());
        assertSame(agent.state, agent.timer.getState());
        assertEquals("ann@127.0.0.1", agent.state.get("mailto"));
        assertEquals("local.agents", agent.state.get("nntppost"));
        assertEquals("", agent.state.get("httppost"));
    }

    @Test
    public void destinationOffIsEmpty() throws Exception {
        Destination d = editor().destination;
        // At start the mailto entry is shown and the httppost entry is hidden.
        assertTrue(d.mailtoEntry.isInViewHierarchy());
        assertFalse(d.httppostEntry.isInViewHierarchy());
        d.httppostButton.click();
        // Switching a destination on puts its entry into the view and makes it selectable.
        assertTrue(d.httppostEntry.isInViewHierarchy() && d.httppostEntry.isSelectable());
        type(d.httppostEntry, "http://127.0.0.1/in");
        type(d.mailtoEntry, "bo");
        // Switching mailto off hides its entry, and getState then reports an empty value even
        // though text was typed. The same holds for httppost after its second click.
        d.mailtoButton.click();
        assertFalse(d.mailtoEntry.isInViewHierarchy());
        assertEquals("http://127.0.0.1/in", d.getState().get("httppost"));
        assertEquals("", d.getState().get("mailto"));
        d.httppostButton.click();
        assertEquals("", d.getState().get("httppost"));
    }

    @Test
    public void timerRules() throws Exception {
        AgentTimer t = editor().timer;
        // Every so often is chosen at start: every 3 hours.
        SoOften often = (SoOften) t.viewSoften;
        assertTrue(often.isInViewHierarchy());
        // Two up clicks and unit item 1 are expected to give timer type 2 and period 3, with no
        // day chosen.
        often.digiscale.up.click();
        often.digiscale.up.click();
        often.unit.selectItemAt(1);
        assertEquals("2", t.getTimerType());
        assertEquals(3, t.getPeriod());
        assertEquals("NNNNNNN", t.getDayVector());

        // The weekday option replaces the so-often page and gives type 7. Each checked day sets a
        // Y, Monday first, so Mon and Fri give YNNNYNN, and the period drops to 0.
        t.weekdayButton.click();
        assertTrue(t.viewWeekday.isInViewHierarchy());
        assertFalse(often.isInViewHierarchy());
        ((WeekDay) t.viewWeekday).Mon.click();
        ((WeekDay) t.viewWeekday).Fri.click();
        assertEquals("7", t.getTimerType());
        assertEquals("YNNNYNN", t.getDayVector());
        assertEquals(0, t.getPeriod());

        // Once gives type 0 and an all-N day vector, even though Mon and Fri are still checked on
        // the weekday page.
        t.onceButton.click();
        assertEquals("0", t.getTimerType());
        assertEquals("NNNNNNN", t.getDayVector());

        // Now (chosen at start), then later at a set time; the end time round trips.
        t.getCurrentStartDate();
        // With Now chosen, the start time read after getCurrentStartDate must be within two
        // seconds of the clock.
        assertTrue(Math.abs(t.getStartTime() - System.currentTimeMillis()) < 2000);
        // The deprecated Date constructor counts years from 1900 and months from 0, in the local
        // time zone.
        long later = new Date(2030 - 1900, 1, 28, 23, 59, 58).getTime();
        ((TimePoint) t.viewLater).setValue(new Date(later));
        // The value is set on the TimePoint before its option is chosen, and the start time must
        // then match it to the millisecond.
        t.activateLaterButton.click();
        assertTrue(t.viewLater.isInViewHierarchy());
        t.getCurrentStartDate();
        assertEquals(later, t.getStartTime());
        // The end time is the start plus one day, 86400000 ms, and must read back unchanged.
        t.setEndTime(later + 86400000L);
        assertEquals(later + 86400000L, t.getEndTime());
    }

    @Test
    public void toolboxShowsToolPanels() throws Exception {
        // Each tool button puts its panel into the main root view and removes the panel shown
        // before. The misc tool is only checked to be created, and the profile is checked to keep
        // the toolbox it was given.
        AgentToolBoxInterface app = (AgentToolBoxInterface) load("AgentToolBoxInterface").application();
        AgentToolBox box = app.toolbox;
        assertSame(app.mainRootView(), box.getView().superview());
        box.searchbutton.click();
        assertSame(app.mainRootView(), box.searchagent.superview());
        // The search panel is a SearchAgent whose first tab is titled Search Query.
        assertEquals("Search Query", box.searchagent.radioview.buttonitem[0].title());
        box.documentbutton.click();
        assertFalse(box.searchagent.isInViewHierarchy());
        assertSame(app.mainRootView(), box.documentagent.superview());
        box.maintainbutton.click();
        assertFalse(box.documentagent.isInViewHierarchy());
        assertSame(app.mainRootView(), box.maintain.superview());
        box.miscbutton.click();
        assertNotNull(box.miscagent);
        box.profilebutton.click();
        assertSame(box, box.profile.toolbox);
        box.searchbutton.click();
        assertSame(app.mainRootView(), box.searchagent.superview());
        assertFalse(box.maintain.isInViewHierarchy());
    }
}
