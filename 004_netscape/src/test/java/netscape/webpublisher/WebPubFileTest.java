/*
 * Runs the file commands end to end. Each test writes or keeps the preferences file and starts the
 * application through the fixture. It then scripts dialog answers with answer, selects rows with
 * click and fires commands with command. Afterwards it checks the site folder on disk, the tree
 * rows, the dialogs recorded in shown and the page's history. Every dialog passes through one
 * static modal hook, so sign-in dialogs are answered the same way in all tests and only the other
 * dialogs reach each test's own lambda. asBob acts on the server directly as a second account, to
 * set up locks and versions that the application must then show or respect.
 */
package netscape.webpublisher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.function.Consumer;

import org.junit.Test;

import netscape.application.InternalWindow;
import netscape.net.WPAuthentication;
import netscape.net.WebPubComponent;

/**
 * Web Publisher's file jobs from its start against the web server stand-in: open, new folder, edit, stop
 * editing, publish, publish all, upload, download, find the displayed page and exit. The user answers each
 * dialog through InternalWindow.modalUser and signs in as ann (the stand-in takes any password).
 */
public class WebPubFileTest extends WebPubFixture {
    /**
     * Every modal window the hook has seen, in the order shown. said scans it from the end, so a
     * later dialog of the same class wins over an earlier one.
     */
    List<InternalWindow> shown = new ArrayList<InternalWindow>();

    /** The user answers each modal window: signs in as ann when asked, else as given. */
    void answer(Consumer<DialogWindow> user) {
        // This replaces the static hook for all later modal windows, so the handler from the most
        // recent call to answer is the one in force. The fixture resets the hook to null after
        // each test.
        InternalWindow.modalUser = w -> {
            shown.add(w);
            // Sign-in dialogs are handled here, so the test lambdas never see them: the user-name
            // dialog gets the name filled in and confirmed, and the user-ID dialog is only
            // confirmed. Any other window is cast to DialogWindow before it reaches the lambda.
            if (w instanceof UserNameDlg) {
                ((UserNameDlg) w).editField1.setStringValue("ann");
                ((UserNameDlg) w).okButton.click();
            } else if (w instanceof UserIDDlg)
                ((UserIDDlg) w).okButton.click();
            else
                user.accept((DialogWindow) w);
        };
    }

    /** The three lines of the last dialog of that class shown. */
    String said(Class<? extends ThreeTextDlg> c) {
        // Walks backward so that the newest matching dialog is read. It returns null when no
        // dialog of that class was shown.
        for (int i = shown.size() - 1; i >= 0; i--)
            if (c.isInstance(shown.get(i))) {
                ThreeTextDlg d = (ThreeTextDlg) shown.get(i);
                // Joins the three message fields with " | ", the separator that the expected
                // strings in the tests use.
                return d.messageField1.stringValue() + " | " + d.messageField2.stringValue() + " | " + d.messageField3.stringValue();
            }
        return null;
    }

    /** Starts with NSWPPREF.TXT naming ann as the user, the folders / and /docs/ open and this editor for .txt. */
    void startAsAnn(String txtEditor) throws Exception {
        // The preferences file goes into user.dir before start, because the fixture has pointed
        // user.dir at a fresh folder. Lines end in CRLF, and txtEditor fills the ASSOC line for
        // txt, so each test picks the command that is run on a fetched copy.
        Files.writeString(new File(System.getProperty("user.dir"), "NSWPPREF.TXT").toPath(),
                          "ann\r\ntrue,true,true,true,true,false\r\n0,0,640,480,150,90,130,1\r\n/\r\n\r\n\r\nHelvetica,12,0\r\n"
                          + "OPEN:/\r\nOPEN:/docs/\r\nASSOC:txt," + txtEditor + "\r\nASSOC:html,(browser editor)\r\n");
        start();
    }

    File sandbox(String path) {
        return new File(System.getProperty("user.dir"), "127.0.0.1/" + path);
    }

    String read(File f) throws Exception {
        return Files.readString(f.toPath());
    }

    WebPubComponent asBob(String path) throws Exception {
        // Reaches the server without the application, signed in as a separate account. Tests use
        // it to lock files or start versioning that the application must then find.
        return new WebPubComponent(new URL(base + path), new WPAuthentication("bob", "pw"));
    }

    @Test
    public void openPageFindTheDisplayedPageAndExit() throws Exception {
        start();
        // A double click on the file row shows the page, and fileOpenFile shows it again. Entries
        // 1 and 2 of shownDocuments are those two showings; entry 0 is not checked.
        click("/index.html", 2);
        command("fileOpenFile");
        String shows = "javascript:self.focus();location.href='" + base + "index.html';var test; user";
        assertEquals(List.of(shows, shows), page.shownDocuments().subList(1, 3));
        answer(d -> {});
        // Plays a script that sets the opener's location. fileFindDisplayedDoc reads that location
        // back, opens each folder down to p.html and selects the page.
        page.play("opener.location=\"" + base + "docs/sub/p.html\"");
        command("fileFindDisplayedDoc");
        assertEquals("/+ /docs/+ /docs/sub/+ */docs/sub/p.html /index.html /m.txt /z.txt", tree());
        // A location outside base cannot be matched to any row, so the command is expected to show
        // an error dialog naming the URL.
        page.play("opener.location=\"http://elsewhere/a.html\"");
        command("fileFindDisplayedDoc");
        assertEquals("Could not find the displayed page. | http://elsewhere/a.html | It is not under this server's base URL.",
                     said(ErrorDlg.class));
        // fileExit is expected to hide the main external window.
        command("fileExit");
        assertFalse(view.mainExternalWindow().isVisible());
    }

    @Test
    public void newFolderIsMadeOnTheServerAndRefusedWhenItsNameExists() throws Exception {
        start();
        // A one-element array lets the dialog lambda see a name that is changed later in the test,
        // since a lambda can only capture effectively final locals.
        String[] name = { "new" };
        answer(d -> {
            if (d instanceof MkdirDlg) {
                ((MkdirDlg) d).editField.setStringValue(name[0]);
                d.okButton.click();
            }
        });
        // The new folder is made inside the selected folder, so "new" lands at docs/new on disk.
        click("/docs/", 1);
        command("fileNewFolder");
        assertTrue(new File(site, "docs/new").isDirectory());
        assertTrue(tree().contains(" /docs/new/ "));
        // The surrounding spaces in the expected text show that the undated row is still present
        // after the date sort and is not the last row.
        command("viewSortByDate");   // the new row has no date yet
        assertTrue(tree().contains(" /docs/new/ "));
        // /docs/sub/ already exists, so the server answers 409 Conflict. The error dialog quotes
        // the folder URL with its trailing slash.
        name[0] = "sub";
        command("fileNewFolder");
        assertEquals("Could not create the folder | " + base + "docs/sub/ | Conflict: it exists already, or its folder does not (409).",
                     said(ErrorDlg.class));
    }

    @Test
    public void editFetchesIntoTheSandboxMarksTheRowAndLaunchesTheEditor() throws Exception {
        // The association "cp %f launched" makes the editor copy the fetched file to launched. The
        // copy's content then shows which local file the editor was given.
        File launched = new File(tmp.getRoot(), "launched.txt");
        startAsAnn("cp %f " + launched);
        answer(d -> {});
        click("/docs/a.txt", 1);
        command("fileEditPage");
        assertEquals("a", read(sandbox("docs/a.txt")));
        // The editor runs as a separate process, so the test polls up to 50 times at 100 ms, about
        // five seconds, until the copy is non-empty.
        for (int i = 0; i < 50 && launched.length() == 0; i++)
            Thread.sleep(100);
        assertEquals("a", read(launched));
        // The edited file is recorded in filesBeingEdited by its full URL, not by its local path.
        assertEquals(base + "docs/a.txt", ((EditedFileInfo) view.filesBeingEdited.elementAt(0)).path());
        command("viewReload");   // the check-out is the server's
        assertTrue(row("/docs/a.txt").checkedOut());
        // the browser's editor takes the page's URL
        click("/docs/big.html", 1);
        command("fileEditPage");
        assertEquals(List.of(base + "docs/big.html"), page.editedDocuments());
    }

    @Test
    public void stopEditingEndsTheCheckOut() throws Exception {
        // The editor command true exits at once, so only the check-out and the saved preferences
        // matter in this test.
        startAsAnn("true");
        // Every dialog that is not a sign-in dialog is confirmed, including any question about
        // stopping an edit.
        answer(d -> d.okButton.click());
        click("/docs/a.txt", 1);
        command("fileEditPage");
        click("/m.txt", 1);
        command("fileEditPage");
        // fileAbandonEdit acts on the selected row, /m.txt, so /docs/a.txt stays checked out.
        command("fileAbandonEdit");
        assertFalse(row("/m.txt").checkedOut());
        // the file still being edited is kept in the preferences for the next session
        String prefs = read(new File(System.getProperty("user.dir"), "NSWPPREF.TXT"));
        // Each file still being edited gets an EDITED line holding its URL. m.txt must be absent
        // after its edit was stopped.
        assertTrue(prefs.contains("\r\nEDITED:" + base + "docs/a.txt,false\r\n") && !prefs.contains("m.txt,"));
        command("viewReload");
        assertFalse(row("/m.txt").checkedOut() || row("/m.txt").locked());
        assertTrue(row("/docs/a.txt").checkedOut());
    }

    @Test
    public void publishSavesTheLocalCopyWithAVersionWhenVersioned() throws Exception {
        // Versioning is started on the server before the application runs, so the later publish
        // must add revision 1.2 after 1.1.
        asBob("m.txt").startRev();
        startAsAnn("true");
        // The check-in dialog gets a comment; then every dialog, the check-in dialog included, is
        // confirmed.
        answer(d -> {
            if (d instanceof CheckinDlg)
                ((CheckinDlg) d).commentTextField.setStringValue("new text");
            d.okButton.click();
        });
        click("/m.txt", 1);
        command("fileEditPage");
        // The test expects editing a versioned file to lock it on the server, not only to check it
        // out.
        assertTrue(row("/m.txt").locked());
        Files.writeString(sandbox("m.txt").toPath(), "edited m");
        // Publishing with a version should upload the edited local copy, add a revision and
        // release both the lock and the check-out.
        command("filePublishVer");
        assertEquals("edited m", read(new File(site, "m.txt")));
        Vector<String> revisions = new Vector<String>();
        // revNum fills the vector with the file's revision numbers as the server reports them.
        asBob("m.txt").revNum(revisions);
        assertEquals(List.of("1.1", "1.2"), revisions);
        assertFalse(row("/m.txt").checkedOut() || row("/m.txt").locked());
        assertEquals("Published; a new version was saved.", view.statusField.stringValue());
    }

    @Test
    public void publishAllSavesEveryEditedFile() throws Exception {
        startAsAnn("true");
        answer(d -> d.okButton.click());
        click("/docs/a.txt", 1);
        command("fileEditPage");
        click("/z.txt", 1);
        command("fileEditPage");
        Files.writeString(sandbox("docs/a.txt").toPath(), "edited a");
        Files.writeString(sandbox("z.txt").toPath(), "edited z");
        // filePublishAll must save both edited copies and leave the edit list empty.
        command("filePublishAll");
        assertEquals("edited a", read(new File(site, "docs/a.txt")));
        assertEquals("edited z", read(new File(site, "z.txt")));
        assertEquals(0, view.filesBeingEdited.count());
        assertFalse(row("/docs/a.txt").checkedOut() || row("/z.txt").checkedOut());
    }

    @Test
    public void uploadSavesAFileLocksItOnRequestAndOffersItsProperties() throws Exception {
        File local = tmp.newFile("up.txt");
        Files.writeString(local.toPath(), "uploaded");
        start();
        answer(d -> {
            if (d instanceof UploadDlg) {
                ((UploadDlg) d).localFileField.setStringValue(local.getPath());
                ((UploadDlg) d).lockButton.setState(true);
            }
            d.okButton.click();
        });
        // The upload goes into the selected folder, so up.txt lands at docs/up.txt.
        click("/docs/", 1);
        command("fileUpload");
        assertEquals("uploaded", read(new File(site, "docs/up.txt")));
        assertTrue(row("/docs/up.txt").locked());
        assertEquals("ann", row("/docs/up.txt").getOwnerName());
        // After the done dialog, the page is expected to be sent to the new file's properties URL,
        // which is the last entry in shownDocuments.
        assertTrue(said(UploadDoneDlg.class).contains(base + "docs/up.txt"));
        assertEquals("javascript:self.focus();location.href='" + base + "docs/up.txt?properties';var test; user",
                     page.shownDocuments().get(page.shownDocuments().size() - 1));
    }

    @Test
    public void uploadOfATreeMakesItsFoldersAndSumsUp() throws Exception {
        File local = tmp.newFolder("tree");
        new File(local, "deep").mkdir();
        Files.writeString(new File(local, "t1.txt").toPath(), "t1");
        Files.writeString(new File(local, "deep/t2.txt").toPath(), "t2");
        Files.writeString(new File(local, "t0.txt").toPath(), "t0");
        // docs/tree already exists on the server and holds a t0.txt that the second account has
        // locked. Of the three local files, that one must be refused.
        new File(site, "docs/tree").mkdir();
        write("docs/tree/t0.txt", "bob's");
        asBob("docs/tree/t0.txt").lock();
        start();
        answer(d -> {
            if (d instanceof UploadDlg) {
                ((UploadDlg) d).localFileField.setStringValue(local.getPath());
                ((UploadDlg) d).subdirsAlsoToggle.setState(true);
                // Only the upload dialog is confirmed here. For any other dialog the hook does
                // nothing, so the summary stays readable through said.
                d.okButton.click();
            }
        });
        click("/docs/", 1);
        command("fileUpload");
        assertEquals("t1", read(new File(site, "docs/tree/t1.txt")));
        assertEquals("t2", read(new File(site, "docs/tree/deep/t2.txt")));
        assertEquals("bob's", read(new File(site, "docs/tree/t0.txt")));
        // Folders tree and deep make 2, files t1.txt and t2.txt make 2, and the refused t0.txt is
        // the single error. The locked copy keeps its server content.
        assertEquals("Folders uploaded: 2 | Files uploaded: 2 | Errors: 1", said(InfoDlg.class));
    }

    @Test
    public void uploadOverAFileAnotherUserLockedIsRefused() throws Exception {
        asBob("z.txt").lock();
        File local = new File(tmp.newFolder("local"), "z.txt");
        Files.writeString(local.toPath(), "mine");
        start();
        answer(d -> {
            if (d instanceof UploadDlg) {
                ((UploadDlg) d).localFileField.setStringValue(local.getPath());
                d.okButton.click();
            }
        });
        // No row is clicked, so the upload targets the root that is selected at start, and local
        // z.txt would replace /z.txt.
        command("fileUpload");
        assertEquals("The file on the server is locked: | " + base + "z.txt | It is locked by bob", said(ErrorDlg.class));
        // The server copy must still hold its original five characters.
        assertEquals("zzzzz", read(new File(site, "z.txt")));
    }

    @Test
    public void downloadForEditLocksTheFileAndALaterLockTakesTheSelection() throws Exception {
        // The folder dl does not exist yet, so the download has to create it before writing the
        // file.
        File local = new File(tmp.getRoot(), "dl/index.html");
        start();
        answer(d -> {
            if (d instanceof DownloadDlg) {
                ((DownloadDlg) d).localFileField.setStringValue(local.getPath());
                ((DownloadDlg) d).forEditButton.setState(true);
            }
            d.okButton.click();
        });
        click("/index.html", 1);
        command("fileDownload");
        assertEquals("<html></html>", read(local));
        assertTrue(row("/index.html").locked());
        // the lock dialog the download made is the one Lock shows: it locks the selected file
        click("/m.txt", 1);
        command("editLock");
        command("viewReload");
        assertTrue(row("/m.txt").locked());
        // Checks that Lock acted only on the selected row and did not reach the root.
        assertFalse(row("/").locked());
    }

    @Test
    public void downloadFolderCopiesItsTree() throws Exception {
        // Puts a file into the empty sub folder, so the folder download has content two levels
        // deep.
        write("docs/sub/s.txt", "s");
        File local = tmp.newFolder("dl");
        start();
        answer(d -> {
            if (d instanceof DownloadDirDlg) {
                ((DownloadDirDlg) d).localFileField.setStringValue(local.getPath());
                ((DownloadDirDlg) d).forEditButton.setState(true);
            }
            // Every dialog except the summary is confirmed, so said can read the summary after the
            // command.
            if (!(d instanceof InfoDlg))
                d.okButton.click();
        });
        click("/docs/", 1);
        command("fileDownload");
        assertEquals("twenty characters...", read(new File(local, "docs/big.html")));
        assertEquals("s", read(new File(local, "docs/sub/s.txt")));
        // Folders docs and sub make 2; files big.html, a.txt, "new page.html" and sub/s.txt make
        // 4.
        assertEquals("Folders downloaded: 2 | Files downloaded: 4 | No errors.", said(InfoDlg.class));
        // The double click opens /docs/ so its rows can be checked. sub stays closed, and a.txt is
        // locked because the download was for editing.
        click("/docs/", 2);
        assertTrue(row("/docs/sub/").expanded() == false && row("/docs/a.txt").locked());
        click("/m.txt", 1);
        command("editLock");
        command("viewReload");
        assertTrue(row("/m.txt").locked());
        assertFalse(row("/").locked());
    }
}
