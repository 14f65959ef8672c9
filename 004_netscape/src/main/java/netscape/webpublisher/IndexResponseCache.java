/*
 * Records which directories are open in the main tree list and keeps a snapshot of each open
 * directory's child rows, keyed by the directory's full path. Then it rebuilds the tree from those
 * snapshots or by fetching each directory again. extractInfoFromDisplay reads the display level by
 * level. For each directory it calls createResponseSpace, then addItem once per child, then
 * closeResponseSpace, and that order is required because the three share currentSpacename and
 * spaceItems. Both reload methods walk openDirsList in the order it was filled, which is level by
 * level, so a directory's parent is reopened before the directory itself.
 */
package netscape.webpublisher;

import java.net.MalformedURLException;
import java.net.URL;

import netscape.application.ListView;
import netscape.application.View;
import netscape.util.Enumeration;
import netscape.util.Hashtable;
import netscape.util.Vector;

public class IndexResponseCache {
    IndexResponseCache() {
    }

    // --------------------------------------------------------------------
    Hashtable indexTable = new Hashtable();
    /**
     * Path of the space being filled; closeResponseSpace stores spaceItems in indexTable under
     * this key.
     */
    String currentSpacename;
    /**
     * Child rows collected for the current space; createResponseSpace replaces it with a new
     * Vector for each directory.
     */
    Vector spaceItems;
    /**
     * Every path passed to createResponseSpace, in call order; the reload methods reopen
     * directories in exactly this order.
     */
    Vector openDirsList = new Vector();
    /**
     * Runs parallel to openDirsList and holds the level number given with each path.
     */
    Vector openDirsLevelList = new Vector();

    //-------------------------------------
    public void extractInfoFromDisplay(WebPubView main_view) {
        ComboListItem cl=null;
        int i,level = 0;
        Vector expandedDirsThisLevel = null;

        // Row 0 is the server root; if it is collapsed the method returns before recording any
        // space.
        final ComboListItem server_item = (ComboListItem)((ListView) main_view.comboListView).itemAt(0);

        if (!server_item.expanded()) return;  // nothing to process!

        // First pass: every row at level 1 is a direct child of the root, so the whole list is
        // scanned and matching rows are taken wherever they appear.
        level = 1;
        createResponseSpace( server_item.getFullPath(), level );
        expandedDirsThisLevel = new Vector();
        for (i=0; i<((ListView) main_view.comboListView).count(); i++) {
            cl = (ComboListItem) ((ListView) main_view.comboListView).itemAt(i);
            if (cl.level() == level) {
                addItem(cl);
                if (cl.expanded()) expandedDirsThisLevel.addElement(cl.getFullPath());
            };
        };
        closeResponseSpace();

        // Each pass handles the directories found expanded in the previous pass and gathers the
        // ones expanded at this level, and the loop stops after a pass finds none. For example,
        // root expanded with "/a" open and "/a/x" open takes three passes: level 1, level 2 for
        // "/a", and level 3 for "/a/x", which finds nothing more.
        do {
            level++;
            Vector expandedDirsPrevLevel = new Vector();

            // The paths are copied into expandedDirsPrevLevel and expandedDirsThisLevel is reset,
            // so expansions found in this pass are kept apart from the list being walked.
            Enumeration vec_items = expandedDirsThisLevel.elements();
            while( vec_items.hasMoreElements())
                expandedDirsPrevLevel.addElement((String)vec_items.nextElement());
            expandedDirsThisLevel = new Vector();

            for(int open_item = 0; open_item<expandedDirsPrevLevel.count(); open_item++) {
                final String this_path = (String) expandedDirsPrevLevel.elementAt(open_item);
                createResponseSpace( this_path, level );

                // Linear search for the row whose full path equals this_path; i is left at that
                // row.
                for (i=0; i<((ListView) main_view.comboListView).count(); i++) {
                    cl =(ComboListItem) ((ListView) main_view.comboListView).itemAt(i);
                    if (cl.getFullPath().compareTo(this_path)==0) {
                        // found it!
                        WebPubView.debugPrint(3, "Found item ( "+ i +" ) matching path"+this_path);
                        break;
                    }
                }
                // If no row matched, i equals count, so the scan below starts past the end and the
                // space is closed with no items.
                if (i == ((ListView) main_view.comboListView).count()) {
                    WebPubView.debugPrint(1, "ERROR: reloadCurrentComboListView()"+
                                          " didn't find ComboListItem");
                    WebPubView.debugPrint(1, " was looking for path: "+this_path);
                }

                // Scans the rows after the parent. Rows at level are its children, deeper rows
                // belong to grandchildren and are skipped, and a row at level-1 means the parent's
                // subtree has ended. For example, after "/a" (level 1) the rows "/a/x" (2),
                // "/a/x/y" (3) and "/a/z" (2, bottom) yield "/a/x" and "/a/z".
                for (i++; i<((ListView) main_view.comboListView).count(); i++) {
                    cl = (ComboListItem) ((ListView) main_view.comboListView).itemAt(i);
                    if (cl.level() == (level - 1)) {
                        break; // done!
                    }
                    if (cl.level() == level) {
                        addItem(cl);
                        if (cl.expanded()) expandedDirsThisLevel.addElement(cl.getFullPath());
                        // A child marked as bottom is the last one under this parent, so the scan
                        // stops there.
                        if (cl.isBottom()) break; // done!
                    }
                }
                closeResponseSpace();
            }

        } while (expandedDirsThisLevel.count()>0);
    };
    
    //-------------------------------------
    public void reloadDisplayFromCache(WebPubView main_view) {
        // Clears the list down to the root row, then reopens each recorded directory from its
        // cached rows without contacting the server.
        final ComboListView view = main_view.comboListView;

        final ComboListItem server_item = (ComboListItem)((ListView) view).itemAt(0);
        // The selection is read before removeAllItems so it can be found again by path once the
        // rows are rebuilt.
        final ComboListItem prev_selected_item = (ComboListItem) ((ListView) view).selectedItem();

        ((View) main_view).disableDrawing();
        ((ListView) view).removeAllItems();   // erase contents of list view!
        ((ListView) view).addItem(server_item);
        ((View) view).draw();

        for (int i=0; i<openDirsList.count(); i++) {
            final String this_path = (String) openDirsList.elementAt(i);

            WebPubView.debugPrint(3, "reloadDisplayFromCache() opening dir: "+this_path);
            final Vector this_element = (Vector) indexTable.get( this_path );
            // The cached Vector of ComboListItems for this path becomes the response handed to
            // openDirItem.
            final ParsedIndexResponse cached_resp = new ParsedIndexResponse( this_element );

            // The response is sorted to match the current column and direction; any column other
            // than the four listed leaves the cached order as it is.
            int sort_col = main_view.paneHandler.sortColumn();
            boolean sort_inverted = main_view.paneHandler.sortInverted();
            if (sort_col == FileListHeadingsView.NAME_COLUMN) {
                cached_resp.sort(ParsedIndexResponse.SORT_BY_NAME, sort_inverted);
            } else
                if (sort_col == FileListHeadingsView.SIZE_COLUMN) {
                    cached_resp.sort(ParsedIndexResponse.SORT_BY_SIZE, sort_inverted);
                } else
                    if (sort_col == FileListHeadingsView.DATE_COLUMN) {
                        cached_resp.sort(ParsedIndexResponse.SORT_BY_DATE, sort_inverted);
                    } else
                        if (sort_col == FileListHeadingsView.OWNER_COLUMN) {
                            cached_resp.sort(ParsedIndexResponse.SORT_BY_OWNER, sort_inverted);
                        }
            main_view.paneHandler.openDirItem( this_path, cached_resp );
        }

        ComboListItem selected_item = null;
        // Reselects the row with the same full path as the old selection. If none matches,
        // selected_item is the last row scanned; if there was no selection it stays null, and
        // either value goes to scrollItemToVisible.
        for (int i=0; prev_selected_item != null && i<((ListView) main_view.comboListView).count(); i++) {  // reselect item we previously had selected
            selected_item = (ComboListItem) ((ListView) main_view.comboListView).itemAt(i);
            if (selected_item.getFullPath().compareTo(prev_selected_item.getFullPath())==0) {
                ((ListView) main_view.comboListView).selectItem(selected_item);
                if (selected_item.isDir())
                    main_view.enableItemsForDirSelected(selected_item);
                else
                    main_view.enableItemsForFileSelected(selected_item);
                break; 
            }
        }

        ((ListView) main_view.comboListView).scrollItemToVisible(selected_item);

        ((View) main_view).reenableDrawing();
        ((View) main_view).draw();
    };

    //-------------------------------------
    public void reloadDisplayFromServer(WebPubView main_view) {
        // Same rebuild as reloadDisplayFromCache, except each recorded directory is fetched again
        // from its URL instead of read from indexTable.
        final ComboListView view = main_view.comboListView;

        final ComboListItem server_item = (ComboListItem)((ListView) view).itemAt(0);
        final ComboListItem prev_selected_item = (ComboListItem) ((ListView) view).selectedItem();

        ((View) main_view).disableDrawing();
        ((ListView) view).removeAllItems(); // erase contents of list view!
        ((ListView) view).addItem(server_item);
        ((View) view).draw();

        for (int i=0; i<openDirsList.count(); i++) { 
            String this_path = (String) openDirsList.elementAt(i);

            URL dir_url = null;    // reopen directories from server
            String url_path=null;

            try {
                url_path = main_view.baseURL().toString();
                // Drops the base's trailing slash when the path starts with one. For example, a base
                // ending in "/" plus "/a/b" gives ".../a/b", not ".../a//b".
                if (url_path.endsWith("/") && this_path.startsWith("/"))
                    url_path = url_path.substring(0, url_path.length() - 1);
                // The directory URL is the base URL string followed by the recorded path.
                url_path = url_path + this_path;
                dir_url = new URL(url_path);
            } catch (MalformedURLException e) {
                WebPubView.debugPrint(0, "Got MalformedURLException from dir path "+url_path);
                // A malformed URL returns at once, so directories later in openDirsList are not
                // reopened.
                return;
            }

            WebPubView.debugPrint(3, "reloadDisplayFromServer() opening dir: "+this_path);
            WebPubView.debugPrint(3, " ...dir_url is "+url_path);
            final ParsedIndexResponse resp;
            // When the pane handler uses the fake index, a FakeHTTPDirResponse for the path
            // replaces the server request.
            if (!main_view.paneHandler.usingFakeIndex())
                resp = new ParsedIndexResponse( dir_url, main_view, true );  // auto-open server dir!
            else
                resp = new FakeHTTPDirResponse( this_path );
            // Called on the real and the fake response alike, before sorting.
            resp.undoNameCharEncoding();

            int sort_col = main_view.paneHandler.sortColumn();
            boolean sort_inverted = main_view.paneHandler.sortInverted();
            if (sort_col == FileListHeadingsView.NAME_COLUMN) {
                resp.sort(ParsedIndexResponse.SORT_BY_NAME, sort_inverted);
            } else 
                if (sort_col == FileListHeadingsView.SIZE_COLUMN) {
                    resp.sort(ParsedIndexResponse.SORT_BY_SIZE, sort_inverted);
                } else
                    if (sort_col == FileListHeadingsView.DATE_COLUMN) {
                        resp.sort(ParsedIndexResponse.SORT_BY_DATE, sort_inverted);
                    } else
                        if (sort_col == FileListHeadingsView.OWNER_COLUMN) {
                            resp.sort(ParsedIndexResponse.SORT_BY_OWNER, sort_inverted);
                        }
            main_view.paneHandler.openDirItem( this_path, resp );
        }

        ComboListItem selected_item = null;
        for (int i=0; prev_selected_item != null && i<((ListView) main_view.comboListView).count(); i++) {  // reselect item we previously had selected
            selected_item = (ComboListItem) ((ListView) main_view.comboListView).itemAt(i);
            if (selected_item.getFullPath().compareTo(prev_selected_item.getFullPath())==0) {
                ((ListView) main_view.comboListView).selectItem(selected_item);
                if (selected_item.isDir())
                    main_view.enableItemsForDirSelected(selected_item);
                else
                    main_view.enableItemsForFileSelected(selected_item);
                break; 
            }
        }

        ((ListView) main_view.comboListView).scrollItemToVisible(selected_item);

        ((View) main_view).reenableDrawing();
        ((View) main_view).draw();
    };

    // ------------------------------------------------------
    public void createResponseSpace( String space_name, int level_num ) {
        // Starts a new space and resets spaceItems. If the same path is recorded twice,
        // openDirsList gets a second entry while closeResponseSpace overwrites the table entry.
        currentSpacename = space_name;
        spaceItems = new Vector();
        openDirsList.addElement( space_name );
        openDirsLevelList.addElement( new Integer(level_num) );
        WebPubView.debugPrint(3, "creating response space"+currentSpacename);
    };

    public void addItem( ComboListItem cl ) {
        spaceItems.addElement( cl );
        WebPubView.debugPrint(3, " ...adding item with path: "+cl.getFullPath());
    };

    public void closeResponseSpace() {
        WebPubView.debugPrint(3, "closing response space"+currentSpacename);
        // Hashtable put replaces any earlier snapshot stored under the same path.
        indexTable.put( currentSpacename, spaceItems);
    };

    // ------------------------------------------------------
    public void listCacheItems(  ) {
        // Prints each cached path and the full paths of its rows to standard output.
        System.out.println("Listing of IndexResponseCache contents:");

        Enumeration keys = indexTable.keys();
        while (keys.hasMoreElements()) {
            final String this_key =  (String) keys.nextElement();
            final Vector this_element = (Vector) indexTable.get( this_key );
            System.out.println(" Space Title: "+this_key);
            for (int i=0; i<this_element.count(); i++) {
                ComboListItem cl = (ComboListItem) this_element.elementAt(i);
                System.out.println("  "+cl.getFullPath());
            }
        }
    };

}
