/*
 * Routes list commands and file-list edits for the web publisher's file view to one
 * OnePaneHandler, reading the current selection from the main view's combo list each time a
 * command arrives. It also fetches directory listings: getDirOf builds either a server index
 * response or a fake one, decodes %HH names, then sorts the rows by a column and direction taken
 * from stored preferences at construction. Most other public methods forward straight to the
 * OnePaneHandler built in the constructor.
 */
package netscape.webpublisher;

import java.net.URL;

import netscape.application.ListView;
import netscape.application.Target;

public class PaneHandler implements Target {
	WebPubView mainView;
	URL baseURL;
	
	public final static int borderWid = 8;
	public final static int gap = 2;
	public final static int serverWid = 180;
	public final static int fieldHt = 24;
	public final static int statusHt = 18;
	public final static int buttonWid = 64;
	public final static int menuHeight = 26;
	
	/**
	 * Sort state decoded from the stored preference; getDirOf reads both fields each time a
	 * listing is fetched, and sortColumn() and sortInverted() return them.
	 */
	int sortColumn;
	boolean sortInverted;
	
	private boolean useFakeIndex;

	private OnePaneHandler onePaneHandler;
	
	PaneHandler(WebPubView main_view, URL base, URL start_point) {
		mainView = main_view;
		baseURL = base;
		
		// a negative stored column means an inverted sort
		if (mainView.sortColumnFromStoredPrefs > 0) {
			// A stored value of 3 gives column 3 ascending and -3 gives column 3 inverted; 0 takes
			// the else branch and gives column 0 with sortInverted true.
			this.sortColumn = mainView.sortColumnFromStoredPrefs;
			this.sortInverted = false;
		} else {
			this.sortColumn = - mainView.sortColumnFromStoredPrefs;
			this.sortInverted = true;
		}
		
		// Read once here and handed to OnePaneHandler too, so both use the same real-or-fake
		// choice for the life of this handler.
		useFakeIndex = WebPubView.parseBooleanParam("FakeIndexMode", false);
		onePaneHandler = new OnePaneHandler(main_view, base, start_point, useFakeIndex, this);
	}

	public void performCommand(String command, Object arg) {
		// The selection is read before the command is matched; clickedDir and clickedFile pass it
		// on even when nothing is selected, while the two combo-view commands do nothing on a null
		// selection.
		ComboListItem cl = (ComboListItem) ((ListView) mainView.comboListView).selectedItem();
		if (command.equals("clickedDir")) {
			onePaneHandler.clickedDir(cl);
			return;
		}
		if (command.equals("clickedFile")) {
			onePaneHandler.clickedFile(cl);
			return;
		}
		if (command.equals("clickedComboView")) {	// combined file/dir listbox
			if (cl != null) {
				// A single click dispatches on the item's own kind, so one list can hold both
				// directories and files.
				if (cl.isDir())
					onePaneHandler.clickedDir(cl);
				else
					onePaneHandler.clickedFile(cl);
				return;
			}
		} else if (command.equals("doubleClickedComboView")) {
			if (cl != null) {
				if (cl.isDir())
					onePaneHandler.doubleClickedDir(cl);
				else
					onePaneHandler.doubleClickedFile(cl);
				return;
			}
		} else
			WebPubView.debugPrint(1, "PaneHandler.performCommand() got unhandled command "+command);
	}
	    
	    
	public ParsedIndexResponse getDirOf(URL dir_url, String path_for_fake_demo) {
		return getDirOf(dir_url, path_for_fake_demo, true);
	}
	    
	public ParsedIndexResponse getOptionalDirOf(URL dir_url, String path_for_fake_demo) {
		return getDirOf(dir_url, path_for_fake_demo, false);
	}
	    
	/**
	 * getOptionalDirOf passes show_err false, so a failed index shows no error dialog and a 401
	 * brings no login prompt (see the ParsedIndexResponse constructor).
	 */
	private ParsedIndexResponse getDirOf(URL dir_url, String path_for_fake_demo, boolean show_err) {
	ParsedIndexResponse resp;
		// In fake mode the rows come from path_for_fake_demo and dir_url is not read. Either way
		// names are decoded before sorting, so a name sort compares decoded names; a sortColumn
		// matching none of the four columns leaves the rows in index order.
		if (!useFakeIndex)
			resp = new ParsedIndexResponse(dir_url, mainView, show_err);
		else
			resp = new FakeHTTPDirResponse(path_for_fake_demo);

		// Parse out %HH encodings in the filenames
		resp.undoNameCharEncoding();

		// sort columns are numbered from 1, sort fields from 0
		if (sortColumn==FileListHeadingsView.NAME_COLUMN)
			resp.sort(ParsedIndexResponse.SORT_BY_NAME, sortInverted);
		else if (sortColumn==FileListHeadingsView.SIZE_COLUMN)
			resp.sort(ParsedIndexResponse.SORT_BY_SIZE, sortInverted);
		else if (sortColumn==FileListHeadingsView.DATE_COLUMN)
			resp.sort(ParsedIndexResponse.SORT_BY_DATE, sortInverted);
		else if (sortColumn==FileListHeadingsView.OWNER_COLUMN)
			resp.sort(ParsedIndexResponse.SORT_BY_OWNER, sortInverted);

		return resp;
	 }
    
    
	/**
	 * Returns the selected item's full path without its leading slash, so /docs/a.html becomes
	 * docs/a.html; the initial ?? is always overwritten, and a selection must exist.
	 */
	public String selectedFilePath() {
	String path =  "??";
	     
		ComboListItem cl = (ComboListItem) ((ListView) mainView.comboListView).selectedItem();
		path = cl.getFullPath();
		if (path.startsWith("/"))
			path = path.substring(1);	// chop off leading slash
		return path;
	}
    
	public void doubleClickedFile() {
		ComboListItem cl = (ComboListItem) ((ListView) mainView.comboListView).selectedItem();
		// Dispatches on the selected item's kind, so a directory is opened as well as a file.
		if (cl.isDir())
			onePaneHandler.doubleClickedDir(cl);
		else
			onePaneHandler.doubleClickedFile(cl);
	}

	public void doubleClickedDir(boolean in_dir_pane) {
		ComboListItem cl = (ComboListItem) ((ListView) mainView.comboListView).selectedItem();
		// Acts the same as doubleClickedFile; in_dir_pane is not read.
		if (cl.isDir())
			onePaneHandler.doubleClickedDir(cl);
		else
			onePaneHandler.doubleClickedFile(cl);
	}

	public void refresh() {
		onePaneHandler.refresh();
	}

	public ComboListItem findItemNamed(String name) {
		return onePaneHandler.findItemNamed(name);
	}

	public void adjustListSize() {
		onePaneHandler.adjustListSize();
	}

	public void reload() {
		// The wait cursor stays up until reload returns.
		mainView.startWaitCursor();
		onePaneHandler.reload();
		mainView.stopWaitCursor();
	}

	public void setBaseURL(URL base) {
		// Kept both here and in OnePaneHandler so the two refer to the same base.
		baseURL = base;
		onePaneHandler.setBaseURL(base);
	}

	public boolean usingFakeIndex() {
		return useFakeIndex;
	}
        
        public void setSortColumn(int col) {
		// Passes the column to OnePaneHandler only; the sortColumn field read by getDirOf and
		// sortColumn() is not changed here.
		onePaneHandler.setSortColumn(col);
        }
        
	public int sortColumn() {
		return sortColumn;
	}
        
        public boolean sortInverted() {
		return sortInverted;
	}
  
        public void deleteDirItem(String name) {
		onePaneHandler.deleteDirItem(name);
        }
        
     	public  void addDirItem(String name, int level) {
		// level is not passed on; the directory is added with empty second and third strings.
		onePaneHandler.addDirItem(name, "", "");
	}
	
	public void addFileItem(URL url, String size_str, String date_str, boolean versioned, boolean edited, boolean locked, String file_owner, String owner) {
		onePaneHandler.addNewDocument(url, size_str, date_str, versioned, edited, locked, file_owner, owner);
	}

        public void deleteFileItem(String name) {
		onePaneHandler.deleteFileItem(name);

        }
        

        public void renameFileOrDirItem(String from_name, String to_name) {
		onePaneHandler.renameFileOrDirItem(from_name, to_name);
	}	
        
        public void didSizeBy(int dx, int dy) {
		onePaneHandler.onePaneDidSizeBy(dx, dy);
	}
        
        public void reloadCurrentComboListView() {
		onePaneHandler.reloadCurrentComboListView();
                return;
        }
        
        public void openDirItem(String path, ParsedIndexResponse resp){
		onePaneHandler.openDir(path, resp);
        }	

}
