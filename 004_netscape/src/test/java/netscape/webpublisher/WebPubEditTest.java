/*
 * Drives the Web Publisher's view through the WebPubFixture helpers (start, click, command, row,
 * tree, write), then checks the site's files under site and the rows the view shows. user()
 * installs the handler that answers every modal dialog: it records the dialog's title in shown,
 * then runs the answer registered in answers for the dialog's class, or clicks OK. Preferences are
 * written to NSWPPREF.TXT in user.dir, and prefs() reads them back line by line. Tests that call
 * page.close() and then start() again check what a restart keeps. Pages sent to the browser are
 * read back through page.shownDocuments().
 */
package netscape.webpublisher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.Socket;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;

import netscape.application.DragSession;
import netscape.application.Font;
import netscape.application.InternalWindow;
import netscape.application.KeyEvent;
import netscape.application.Menu;
import netscape.application.MenuItem;
import netscape.application.MouseEvent;
import netscape.net.WPAuthentication;
import netscape.net.WebPubComponent;

/**
 * The Web Publisher's jobs on the site's files and its preferences, from the start through CmdHandler's
 * commands against the web server stand-in. The user answers each modal dialog: by default OK, signing in
 * as "ann" when asked; a test answers other dialogs through answers.
 */
public class WebPubEditTest extends WebPubFixture {
    /**
     * A test registers an answer for a dialog class before the command that shows it; clear()
     * brings back the OK default.
     */
    Map<Class<?>, Consumer<DialogWindow>> answers = new HashMap<>();
    /**
     * Titles appear in the order the dialogs came up, including the nested sign-in dialogs "User
     * Name" and "Password".
     */
    List<String> shown = new ArrayList<>();
    /**
     * The SetEditorPrefDlg answer reads this field when the dialog opens, so reassigning it
     * between button clicks changes what gets typed.
     */
    String[] typed = new String[2];

    @Before
    public void user() {
        // This runs whenever a modal window is shown, and the cast assumes each one is a
        // DialogWindow.
        InternalWindow.modalUser = w -> {
            DialogWindow d = (DialogWindow) w;
            shown.add(d.title());
            // Signs in as ann by default, unless a test gives its own UserNameDlg answer.
            if (w instanceof UserNameDlg && !answers.containsKey(UserNameDlg.class))
                ((UserNameDlg) w).editField1.setStringValue("ann");
            answers.getOrDefault(w.getClass(), x -> x.okButton.click()).accept(d);
        };
    }

    /**
     * Commands act on the selection, so after reading the tree again from the server the row is
     * selected once more.
     */
    void reload(String path) {
        command("viewReload");
        click(path, 1);
    }

    String prefs(int line) throws Exception {
        return Files.readString(new File(System.getProperty("user.dir"), "NSWPPREF.TXT").toPath()).split("\r\n")[line];
    }

    boolean drop(String from, String onto, boolean control) throws Exception {
        DragFileImage image = new DragFileImage(false, "");
        // Centres the drag image on the target row: the row's top, plus half the row height, minus
        // half the image height. A row at 100 that is 20 high, with a 16-high image, gives 102.
        int y = view.comboListView.rectForItem(row(onto)).y + view.comboListView.rowHeight() / 2 - image.height() / 2;
        DragSession drag = new DragSession(view, image, 60, y, 60, y, "", row(from));
        // No event here sets the Control flag, so it is written by reflection. In these tests,
        // true makes a drop copy and false makes it move.
        Field f = DragSession.class.getDeclaredField("controlKeyDown");
        f.setAccessible(true);
        f.set(drag, control);
        // The result tells whether the drop was accepted; dropping a row onto itself gives false.
        return view.comboListView.dragDropped(drag);
    }

    @Test
    public void locksAndUnlocksButNotAnotherUsersLock() throws Exception {
        start();
        click("/m.txt", 1);
        command("editLock");
        // Lock first asks for confirmation, then signs in for the first command that needs it.
        assertEquals(List.of("Lock", "User Name", "Password"), shown);
        reload("/m.txt");
        assertTrue(row("/m.txt").locked());
        assertEquals("ann", row("/m.txt").getOwnerName());
        command("editUnlock");
        reload("/z.txt");
        assertFalse(row("/m.txt").locked());
        // Bob locks z.txt through the library, outside the view.
        new WebPubComponent(new URL(base + "z.txt"), new WPAuthentication("bob", "pw")).lock();
        reload("/z.txt");
        command("editUnlock");
        assertEquals("Unlock Error", WebPubView.visibleDlg.title());
        // Unlocking another user's lock shows an error naming the holder, and the reload after it
        // shows the lock is still bob's.
        assertEquals("It is locked by bob", ((ErrorDlg) WebPubView.visibleDlg).messageField3.stringValue());
        reload("/z.txt");
        assertEquals("bob", row("/z.txt").getOwnerName());
    }

    @Test
    public void startsAndStopsVersionControlAsTheUserConfirms() throws Exception {
        start();
        click("/m.txt", 1);
        command("editVersionControlStart");
        reload("/m.txt");
        assertTrue(row("/m.txt").hasVersions());
        // In this dialog Yes keeps version control and No stops it, so the first Stop leaves the
        // versions in place.
        answers.put(YesNoDlg.class, d -> d.okButton.click());       // Yes: keep version control
        command("editVersionControlStop");
        reload("/m.txt");
        assertTrue(row("/m.txt").hasVersions());
        answers.put(YesNoDlg.class, d -> d.cancelButton.click());   // No: stop it
        command("editVersionControlStop");
        assertTrue(shown.contains("Stop Version Control"));
        reload("/m.txt");
        assertFalse(row("/m.txt").hasVersions());
    }

    @Test
    public void copiesAndMovesByDialogAndByDrag() throws Exception {
        start();
        click("/m.txt", 1);
        // The second field holds the destination path relative to the base URL.
        answers.put(CopyDlg.class, d -> { ((CopyDlg) d).editField2.setStringValue("docs/m2.txt"); d.okButton.click(); });
        command("editCopy");
        assertTrue(new File(site, "docs/m2.txt").exists() && new File(site, "m.txt").exists());
        click("/z.txt", 1);
        // A destination ending in "/" is a folder, so the file keeps its name inside docs/sub/.
        answers.put(MoveDlg.class, d -> { ((MoveDlg) d).editField2.setStringValue("docs/sub/"); d.okButton.click(); });
        command("editMove");
        assertTrue(new File(site, "docs/sub/z.txt").exists() && !new File(site, "z.txt").exists());
        assertTrue(tree().contains("/docs/sub/+ */docs/sub/z.txt"));
        // a drop on a folder (the confirmation dialog comes up filled in): with Control a copy, else a move
        answers.clear();
        // Control is down, so the drop copies and index.html stays at the root.
        assertTrue(drop("/index.html", "/docs/sub/", true));
        assertTrue(new File(site, "docs/sub/index.html").exists() && new File(site, "index.html").exists());
        // The folder moves to the root first, so the second drop targets its new path, /sub/.
        assertTrue(drop("/docs/sub/", "/", false) && drop("/index.html", "/sub/", false));
        assertTrue(new File(site, "sub/z.txt").exists() && !new File(site, "docs/sub").exists());
        assertFalse(new File(site, "index.html").exists());
        // The sign-in is asked only at the first Copy. Each drop brings up a Copy or Move
        // confirmation, answered OK by default.
        assertEquals(List.of("Copy", "User Name", "Password", "Move", "Copy", "Move", "Move"), shown);
        assertFalse(drop("/m.txt", "/m.txt", false));
    }

    @Test
    public void renamesAndDeletesButNotTheRoot() throws Exception {
        // docs/sub is given a file, so the Delete key below removes a folder that is not empty.
        write("docs/sub/s.txt", "s");
        start();
        // Two clicks open the folder so that its files show as rows.
        click("/docs/", 2);
        click("/docs/a.txt", 1);
        answers.put(RenameDlg.class, d -> { ((RenameDlg) d).editField2.setStringValue("b.txt"); d.okButton.click(); });
        command("editRename");
        assertTrue(new File(site, "docs/b.txt").exists() && row("/docs/b.txt") != null);
        click("/z.txt", 1);
        // The RenameDlg answer still types b.txt, so z.txt becomes /b.txt at the root.
        command("editRename");
        assertTrue(new File(site, "b.txt").exists() && row("/b.txt") != null && row("/z.txt") == null);
        click("/docs/b.txt", 1);
        command("editUnpublish");
        assertFalse(new File(site, "docs/b.txt").exists());
        click("/docs/sub/", 1);
        // Key code 127 is Delete, and it acts on the selected folder.
        view.rootView().keyDown(new KeyEvent(127));   // Delete
        assertFalse(new File(site, "docs/sub").exists());
        command("viewReload");   // nothing is selected after a delete
        assertEquals("/+ /docs/+ /docs/big.html /docs/new page.html /b.txt /index.html /m.txt", tree());
        click("/", 1);
        String before = tree();
        shown.clear();
        // Unpublishing the root shows no dialog and leaves the tree as it was.
        command("editUnpublish");
        assertEquals(List.of(), shown);
        assertEquals(before, tree());
    }

    @Test
    public void showsTheServersPagesInTheBrowser() throws Exception {
        start();
        click("/docs/", 1);
        // Each of these commands sends a server page to the browser rather than opening a dialog.
        for (String c : "editCalcBadLinks editFindBadLinks viewPageInfo servicesAddAgent servicesSetAgent servicesSetACL servicesSearch servicesHelp".split(" "))
            command(c);
        List<String> urls = new ArrayList<>();
        for (String d : page.shownDocuments()) {
            // Keeps only the part after the base URL inside the javascript: URL the view sends to
            // the browser.
            Matcher m = Pattern.compile("location.href='" + Pattern.quote(base) + "(.*)';var test; user").matcher(d);
            if (m.find())
                urls.add(m.group(1));
        }
        // One entry per command, in the same order as the loop ran them.
        assertEquals(List.of("docs/?wp-link-info",
                             "search?NS-search-page=results&NS-collection=web_htm&NS-query=(URI%3cSTARTS%3e/docs/)+AND+(Link-Status%3cCONTAINS%3eCM_LM_INVALID)"
                             + "&NS-tocrec-pat=/text/FindLinks-tocrec.pat&NS-tocstart-pat=/text/FindLinks-tocstart.pat"
                             + "&NS-tocend-pat=/text/FindLinks-tocend.pat&NS-search-type=NS-boolean-query",
                             "docs/?properties", "agents?nsAgentClient=WEBPUB&nsDocURL=/docs&nsDocIsDir=1", "agents",
                             "oneacl/docs/", "search", "publisher/help/wpughelp.htm"), urls);
        command("editFindBadLinks");
        assertEquals("Finding bad links under /docs/", view.statusField.stringValue());
        // the link check needs the server: without it an error, and no page (the stand-in's port
        // closes once its accepting thread has seen the stop)
        server.stop();
        // Polls until a connection is refused, so the command below cannot reach the server.
        while (true)
            try (Socket s = new Socket("127.0.0.1", server.getListeningPort())) {
                Thread.sleep(10);
            } catch (IOException closed) {
                break;
            }
        // Counting first lets the check below confirm that the failure shows no new page.
        int count = page.shownDocuments().size();
        command("editCalcBadLinks");
        assertEquals("Calculate Bad Links Error", WebPubView.visibleDlg.title());
        assertEquals(count, page.shownDocuments().size());
    }

    @Test
    public void aPageWithAQuoteInItsNameOpensInsideTheScriptString() throws Exception {
        write("it's.html", "");
        start();
        click("/it's.html", 1);
        command("fileOpenFile");
        String shown = page.shownDocuments().get(page.shownDocuments().size() - 1);
        // The quote is escaped with a backslash, so the name stays inside the single-quoted script
        // string.
        assertEquals("javascript:self.focus();location.href='" + base + "it\\'s.html';var test; user", shown);
    }

    @Test
    public void aColumnDraggedBelowTheMinimumKeepsTheColumnsInTheView() throws Exception {
        start();
        FileListHeadingsView h = view.fileListHeadingsView;
        // The press is on the border after the Name column, and the release is 5 pixels into that
        // column. That would make it 5 wide, but it stops at 24.
        h.mouseDown(new MouseEvent(h.columnX(2), 5, 0, 1));   // the border after the Name column
        h.mouseUp(new MouseEvent(h.columnX(1) + 5, 5, 0, 1));
        assertEquals(24, h.columnWidth(1));
        // However the other widths change, the last column still reaches the view's right edge
        // less one pixel.
        assertEquals(h.bounds().width - 1, h.columnX(4) + h.columnWidth(4));   // the last column takes the rest
    }

    @Test
    public void columnsAndToolbarAreKeptInThePreferences() throws Exception {
        start();
        FileListHeadingsView h = view.fileListHeadingsView;
        // 34 + 180 is the Name column's border at the default widths; releasing at 34 + 100 leaves
        // the column 100 wide.
        h.mouseDown(new MouseEvent(34 + 180, 5, 0, 1));   // the border after the Name column
        h.mouseDragged(new MouseEvent(150, 5, 0, 1));
        h.mouseUp(new MouseEvent(34 + 100, 5, 0, 1));
        assertEquals(100, h.columnWidth(1));
        command("viewHideToolbar");
        assertNull(view.toolBar.superview());
        // Hiding the toolbar writes the preferences at once, before any restart.
        assertEquals("false,true,true,true,false,false", prefs(1));
        write("new.txt", "");
        // Refresh only redraws, so the file written just before is not listed.
        command("viewRefresh");   // draws again, reads nothing
        assertNull(row("/new.txt"));
        page.close();
        start();
        assertNull(view.toolBar.superview());
        // With the toolbar hidden the headings sit at the top; showing it moves them down by the
        // toolbar's height.
        assertEquals(0, view.fileListHeadingsView.bounds().y);
        assertEquals(100, view.fileListHeadingsView.columnWidth(1));
        command("viewAddToolbar");
        assertEquals(view, view.toolBar.superview());
        assertEquals(ToolBar.toolbarHeight(), view.fileListHeadingsView.bounds().y);
    }

    @Test
    public void userNameConfirmationsAndDirectoriesAreSavedAndReadBack() throws Exception {
        start();
        answers.put(UserNameDlg.class, d -> {
            ((UserNameDlg) d).editField1.setStringValue("ann");
            ((UserNameDlg) d).saveNameToggle.setState(true);
            d.okButton.click();
        });
        command("setUser");
        answers.put(PreferencesDlg.class, d -> { ((PreferencesDlg) d).confirmLockOpsToggle.setState(false); d.okButton.click(); });
        command("editPreferencesConfirm");
        String home = System.getProperty("user.dir");
        answers.put(DirPrefsDlg.class, d -> {
            // The second field starts at user.dir, which is also what the preferences keep for it.
            assertEquals(home, ((DirPrefsDlg) d).editField2.fieldStringValue());
            ((DirPrefsDlg) d).editField1.setFieldStringValue("/tmp/down");
            d.okButton.click();
        });
        command("editPreferencesDirs");
        // Four preference lines joined into one string, so one comparison checks them all.
        assertEquals("ann true,true,true,false,true,false /tmp/down " + home, prefs(0) + " " + prefs(1) + " " + prefs(4) + " " + prefs(5));
        // no confirmation: Lock locks at once (only the password is asked)
        click("/m.txt", 1);
        shown.clear();
        command("editLock");
        // With confirmation off and the user name already known, only the password is asked.
        assertEquals(List.of("Password"), shown);
        page.close();
        start();
        // The saved user name is read back and shown in the window title.
        assertEquals("Web Publisher  [ ann ]", view.mainExternalWindow().title());
        assertFalse(view.userPrefs.confirmLock());
        assertEquals("/tmp/down", view.defaultLocalDir);
        assertEquals(home, WebPubView.savedSandboxPath);
        assertTrue(row("/m.txt").locked());
    }

    @Test
    public void editorAssociationsAreAddedReplacedEditedAndDeleted() throws Exception {
        start();
        answers.put(EditorPrefsDlg.class, d -> { });   // left open: the steps below use it
        answers.put(SetEditorPrefDlg.class, d -> {
            ((SetEditorPrefDlg) d).editField1.setFieldStringValue(typed[0]);
            ((SetEditorPrefDlg) d).editField2.setFieldStringValue(typed[1]);
            d.okButton.click();
        });
        command("editPreferencesEditors");
        EditorPrefsDlg e = WebPubView.editorPrefsDlg;
        typed = new String[] { ".txt", "vi %f" };
        e.addNewButton.click();
        // "txt" without the dot names the same extension as ".txt", so this add asks whether to
        // keep the existing entry.
        answers.put(YesNoDlg.class, d -> d.okButton.click());   // Yes: keep the old one
        typed = new String[] { "txt", "emacs %f" };
        e.addNewButton.click();
        assertEquals("vi %f", view.userPrefs.editors().get("txt"));
        answers.put(YesNoDlg.class, d -> d.cancelButton.click());   // No: replace it
        e.addNewButton.click();
        assertEquals("emacs %f", view.userPrefs.editors().get("txt"));
        // Three entries: html, txt and htm. htm is deleted below.
        assertEquals(3, e.listView.count());
        for (String ext : new String[] { "txt", "htm" })
            for (int i = 0; i < e.listView.count(); i++)
                if (e.fileExtFrom(e.listView.itemAt(i)).equals(ext)) {
                    // y = i × row height + 2 falls inside row i, so the click selects that entry
                    // before Edit or Delete.
                    e.listView.mouseDown(new MouseEvent(5, i * e.listView.rowHeight() + 2, 0, 1));
                    typed = new String[] { "txt", "ed %f" };
                    (ext.equals("txt") ? e.editButton : e.deleteButton).click();
                    break;
                }
        e.okButton.click();
        // A TreeMap sorts the keys, so the string is the same on every run.
        assertEquals("{html=(browser editor), txt=ed %f}", new TreeMap<>(view.userPrefs.editors()).toString());
        page.close();
        start();
        assertEquals("{html=(browser editor), txt=ed %f}", new TreeMap<>(view.userPrefs.editors()).toString());
    }

    @Test
    public void setsTheListFont() throws Exception {
        start();
        answers.put(SetFontDlg.class, d -> {
            WebPubView.fontChooser.setFont(new Font("Courier", Font.BOLD, 20));
            // The setFont command applies the chooser's font to the dialog before OK saves it.
            d.performCommand("setFont", WebPubView.fontChooser);
            d.okButton.click();
        });
        command("editPreferencesFont");
        // The font is saved as name, size and style; the style 1 here is Font.BOLD.
        assertEquals("Courier,20,1", prefs(6));
        assertEquals(Font.BOLD, WebPubView.settableBoldFont().style());
        // Rows grow to fit the larger font.
        assertTrue(view.comboListView.rowHeight() > WebPubView.settableFont().fontMetrics().height());
    }

    @Test
    public void aNewBaseURLRebuildsTheTreeFromIt() throws Exception {
        start();
        click("/docs/", 2);
        click("/m.txt", 1);
        command("editLock");
        // A base given as "docs/" resolves against the old base, so the tree is rebuilt with docs'
        // contents at the top.
        answers.put(SetBaseDlg.class, d -> { ((SetBaseDlg) d).editField.setStringValue("docs/"); d.okButton.click(); });
        command("editPreferencesBase");
        assertEquals("*/+ /sub/ /a.txt /big.html /new page.html", tree());
        assertEquals(base + "docs/a.txt", row("/a.txt").getURL().toString());
        // No index error comes from the paths that were expanded under the old base.
        assertFalse(shown.contains("Index Error"));
        click("/a.txt", 1);
        command("editLock");
        reload("/a.txt");
        assertTrue(row("/a.txt").locked());
    }

    @Test
    public void aboutAndTheDebugMenu() throws Exception {
        // The DebugMenu parameter adds a menu, which is the last item of the bar.
        start("DebugMenu", "true");
        command("servicesAbout");
        assertEquals("Version 1.0  02Jun97 (for Communicator)", ((AboutDlg) WebPubView.visibleDlg).messageField2.stringValue());
        Field items = Menu.class.getDeclaredField("items");
        items.setAccessible(true);
        // The menu's items field is private, so it is read by reflection.
        List<?> bar = (List<?>) items.get(view.mainExternalWindow().webPubWindowMenu);
        List<?> debug = (List<?>) items.get(((MenuItem) bar.get(bar.size() - 1)).submenu());
        click("/m.txt", 1);
        for (Object item : debug)
            if (((MenuItem) item).title().equals("Lock"))
                command(((MenuItem) item).command());
        // Marks the row as versioned in the view only. The reload below shows the server's state:
        // locked, and without versions.
        command("testSetHasVersions");
        assertTrue(row("/m.txt").hasVersions());
        reload("/m.txt");
        assertTrue(row("/m.txt").locked() && !row("/m.txt").hasVersions());
    }
}
