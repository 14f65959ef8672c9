/*
 * Checks what the application shows and enables from start-up on: the tree text, the row states
 * read from the server, the window title, the status texts and the enabled menu items and toolbar
 * buttons. Locks and versions are set up on the server through WebPubComponent before start, and
 * saved preferences are written to NSWPPREF.TXT in user.dir, so start reads both. menuEnabled
 * reads the menu items by reflection from the main window's menu.
 */
package netscape.webpublisher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Test;

import netscape.application.KeyEvent;
import netscape.application.MenuItem;
import netscape.application.MouseEvent;
import netscape.net.WPAuthentication;
import netscape.net.WebPubComponent;
import netscape.util.Vector;

/**
 * Web Publisher from its start (FoundationApplet with ApplicationClass=unnamed.WebPubFrame in the browser
 * stand-in) against the web server stand-in: the tree at start, selection, folders, sorting, reload and keys.
 */
public class WebPubStartTest extends WebPubFixture {
    /**
     * Reads the private menuItems list by reflection and returns the enabled state of the first
     * item with that command. An unknown command fails the test with AssertionError instead of
     * returning false.
     */
    boolean menuEnabled(String command) throws Exception {
        Field f = WebPubWindowMenu.class.getDeclaredField("menuItems");
        f.setAccessible(true);
        Vector items = (Vector) f.get(view.mainExternalWindow().webPubWindowMenu);
        for (int i = 0; i < items.count(); i++)
            if (((MenuItem) items.elementAt(i)).command().equals(command))
                return ((MenuItem) items.elementAt(i)).isEnabled();
        throw new AssertionError("no menu item " + command);
    }

    @Test
    public void startShowsTheSiteTreeWithItsStates() throws Exception {
        // The file is locked by another account before start, so the first listing must already
        // show the lock and its owner.
        new WebPubComponent(new URL(base + "z.txt"), new WPAuthentication("bob", "pw")).lock();
        // Versioning is started without a lock, so the row is expected to report versions but no
        // lock.
        new WebPubComponent(new URL(base + "m.txt"), new WPAuthentication("bob", "pw")).startRev();
        start();
        assertEquals("*/+ /docs/ /index.html /m.txt /z.txt", tree());
        assertTrue(row("/z.txt").locked());
        assertEquals("bob", row("/z.txt").getOwnerName());
        assertTrue(row("/m.txt").hasVersions() && !row("/m.txt").locked());
        assertEquals("Web Publisher", view.mainExternalWindow().title());
        assertTrue(view.mainExternalWindow().isVisible());
        assertEquals("Web Publisher is ready.", page.status());
        assertTrue(menuEnabled("fileOpenFolder"));
        assertFalse(menuEnabled("editRename"));   // the root
    }

    @Test
    public void startRestoresTheSavedPreferences() throws Exception {
        Files.writeString(new File(System.getProperty("user.dir"), "NSWPPREF.TXT").toPath(),
                          "ann\r\ntrue,true,false,true,true,false\r\n200,150,640,480,150,90,130,-2\r\n/docs/a.txt\r\n"
                          + "\r\n\r\nCourier,14,1\r\nOPEN:/\r\nOPEN:/docs/\r\n");
        // Only / and /docs/ are saved as open, so /docs/sub/ stays closed in the expected tree.
        start();
        // sorted by size, largest first; %20 in a name shows as a space
        assertEquals("/+ /docs/+ /docs/sub/ /docs/big.html */docs/a.txt /docs/new page.html /index.html /z.txt /m.txt", tree());
        assertEquals("Web Publisher  [ ann ]", view.mainExternalWindow().title());
        // settableFont is static, so the restored font is checked on the class rather than on
        // view.
        assertEquals("Courier", WebPubView.settableFont().name());
        assertEquals(14, WebPubView.settableFont().size());
        assertEquals(90, view.fileListHeadingsView.columnWidth(2));
        assertTrue(menuEnabled("fileOpenFile") && !menuEnabled("fileOpenFolder"));
        // a start page under the base comes before the saved folders
        page.close();
        // The second start runs after the first page is closed. StartURL is relative to base, and
        // the expected tree holds only the path down to the selected start page.
        start("StartURL", "docs/big.html");
        assertEquals("/+ /docs/+ */docs/big.html", tree());
    }

    @Test
    public void namesWithAPercentSignShowAsTheyAre() throws Exception {
        // Names that contain % must be shown exactly as written, not URL-decoded.
        write("50%.txt", "");
        write("a%41.txt", "");
        start();
        assertEquals("*/+ /docs/ /50%.txt /a%41.txt /index.html /m.txt /z.txt", tree());
    }

    @Test
    public void sortedByOwnerEachFileKeepsItsLockOwner() throws Exception {
        // index.html is locked by the second account and z.txt by the preferences' user, while
        // m.txt has no lock.
        new WebPubComponent(new URL(base + "index.html"), new WPAuthentication("bob", "pw")).lock();
        new WebPubComponent(new URL(base + "z.txt"), new WPAuthentication("ann", "pw")).lock();
        Files.writeString(new File(System.getProperty("user.dir"), "NSWPPREF.TXT").toPath(),
                          "ann\r\ntrue,true,false,true,true,false\r\n200,150,640,480,150,90,130,4\r\n/\r\n"
                          + "\r\n\r\nHelvetica,12,0\r\nOPEN:/\r\n");
        start();
        // Owners sort ascending: m.txt's empty owner comes first, then z.txt's, then index.html's,
        // whose owner name sorts last.
        assertEquals("*/+ /docs/ /m.txt /z.txt /index.html", tree());
        assertEquals("ann", row("/z.txt").getOwnerName());
        assertEquals("bob", row("/index.html").getOwnerName());
        assertEquals("", row("/m.txt").getOwnerName());
    }

    @Test
    public void selectingAnItemEnablesMenusAndToolbarToMatch() throws Exception {
        // z.txt is locked by another account, so once it is selected the test expects Unlock to be
        // enabled and Lock and Rename to be disabled.
        new WebPubComponent(new URL(base + "z.txt"), new WPAuthentication("bob", "pw")).lock();
        start();
        click("/m.txt", 1);
        assertEquals("Selected /m.txt", view.statusField.stringValue());
        assertTrue(menuEnabled("fileOpenFile") && menuEnabled("editLock") && menuEnabled("editRename"));
        assertFalse(menuEnabled("fileOpenFolder") || menuEnabled("editUnlock") || menuEnabled("filePublishVer"));
        assertTrue(view.toolBar.openPageButton.isEnabled() && view.toolBar.editPageButton.isEnabled());
        assertFalse(view.toolBar.openFolderButton.isEnabled());
        click("/z.txt", 1);   // locked by another user
        assertTrue(menuEnabled("editUnlock") && !menuEnabled("editLock") && !menuEnabled("editRename"));
        click("/docs/", 1);
        // The second entry of the split tree is /docs/, and its leading * marks it as selected.
        assertEquals("*/docs/", tree().split(" ")[1]);
        assertTrue(menuEnabled("fileOpenFolder") && menuEnabled("editRename") && !menuEnabled("fileOpenFile"));
        assertTrue(view.toolBar.openFolderButton.isEnabled() && !view.toolBar.openPageButton.isEnabled());
    }

    @Test
    public void foldersOpenAndCloseByCommandBoxAndDoubleClick() throws Exception {
        start();
        click("/docs/", 1);
        command("fileOpenFolder");
        assertEquals("/+ */docs/+ /docs/sub/ /docs/a.txt /docs/big.html /docs/new page.html /index.html /m.txt /z.txt", tree());
        ComboListItem docs = row("/docs/");
        // The y coordinate falls in the second row, /docs/. A single click 5 pixels past its hot
        // spot is expected to close the folder while keeping it selected.
        view.comboListView.mouseDown(new MouseEvent(docs.hotSpotStartX() + 5, view.comboListView.rowHeight() + 2, 0, 1));
        assertEquals("/+ */docs/ /index.html /m.txt /z.txt", tree());
        click("/docs/", 2);
        click("/docs/sub/", 2);
        assertEquals("/+ /docs/+ */docs/sub/+ /docs/a.txt /docs/big.html /docs/new page.html /index.html /m.txt /z.txt", tree());
        // a folder gone from the server: an error dialog, and it stays closed
        command("fileOpenFolder");
        // The first fileOpenFolder closed the open, selected sub folder. The folder is then
        // deleted, which works because it is empty, before the second command tries to reopen it.
        new File(site, "docs/sub").delete();
        command("fileOpenFolder");
        assertTrue(tree().startsWith("/+ /docs/+ */docs/sub/ /docs/a.txt"));
        assertTrue(WebPubView.visibleDlg instanceof ErrorDlg && WebPubView.visibleDlg.isVisible());
        assertEquals("Index Error", WebPubView.visibleDlg.title());
    }

    @Test
    public void sortsByNameSizeOrDateFromWhatIsShown() throws Exception {
        start();
        click("/docs/", 2);
        // b.txt is written after the listing was read, so it must not appear: sorting only
        // rearranges rows that are already loaded.
        write("b.txt", "not read: sorting takes the rows shown");
        // The first size sort is ascending, with folders first. In docs the order is "new
        // page.html" (0 bytes), a.txt (1), big.html (20); at the top level it is m.txt (1), z.txt
        // (5), index.html (13). The second call reverses the files.
        command("viewSortBySize");
        assertEquals("/+ */docs/+ /docs/sub/ /docs/new page.html /docs/a.txt /docs/big.html /m.txt /z.txt /index.html", tree());
        command("viewSortBySize");
        assertEquals("/+ */docs/+ /docs/sub/ /docs/big.html /docs/a.txt /docs/new page.html /index.html /z.txt /m.txt", tree());
        // By date the top level ends with z.txt, index.html, m.txt, oldest to newest according to
        // the fixture's fixed times.
        command("viewSortByDate");
        assertTrue(tree().endsWith("/z.txt /index.html /m.txt"));
        // the Name heading: past the 34-pixel icon column and 10 pixels into the heading; again inverts
        view.fileListHeadingsView.mouseDown(new MouseEvent(34 + 20, 5, 0, 1));
        assertTrue(tree().endsWith("/docs/new page.html /index.html /m.txt /z.txt"));
        view.fileListHeadingsView.mouseDown(new MouseEvent(34 + 20, 5, 0, 1));
        // In the reversed name order the files run from z to a, while /docs/sub/ still comes first
        // in its folder.
        assertEquals("/+ */docs/+ /docs/sub/ /docs/new page.html /docs/big.html /docs/a.txt /z.txt /m.txt /index.html", tree());
    }

    @Test
    public void reloadReadsTheOpenFoldersAgainAndKeepsTheSelection() throws Exception {
        start();
        click("/docs/", 2);
        click("/docs/a.txt", 1);
        // A file added on the server and a file deleted from it must both show after the reload,
        // and the selection must stay on a.txt.
        write("docs/b.txt", "new");
        new File(site, "z.txt").delete();
        command("viewReload");
        assertEquals("/+ /docs/+ /docs/sub/ */docs/a.txt /docs/b.txt /docs/big.html /docs/new page.html /index.html /m.txt", tree());
        // The new row's URL is base followed by its path.
        assertEquals(base + "docs/b.txt", row("/docs/b.txt").getURL().toString());
    }

    @Test
    public void arrowKeysMoveTheSelection() throws Exception {
        start();
        // Up on the first row keeps the selection on the root.
        view.rootView().keyDown(new KeyEvent(KeyEvent.UP_ARROW_KEY));
        assertEquals("*/", tree().substring(0, 2));
        view.rootView().keyDown(new KeyEvent(KeyEvent.DOWN_ARROW_KEY));
        // Two steps down from the root pass /docs/ and reach /index.html, because the closed
        // /docs/ adds no rows.
        view.rootView().keyDown(new KeyEvent(KeyEvent.DOWN_ARROW_KEY));
        assertEquals("/+ /docs/ */index.html /m.txt /z.txt", tree());
        view.rootView().keyDown(new KeyEvent(KeyEvent.UP_ARROW_KEY));
        assertEquals("/+ */docs/ /index.html /m.txt /z.txt", tree());
        // Five steps down from /docs/ would go past the last row. Only three steps are possible,
        // and the selection stops at /z.txt.
        for (int i = 0; i < 5; i++)
            view.rootView().keyDown(new KeyEvent(KeyEvent.DOWN_ARROW_KEY));
        assertEquals("*/z.txt", tree().substring(tree().lastIndexOf(' ') + 1));
    }
}
