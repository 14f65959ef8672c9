package netscape.webpublisher;

import java.net.MalformedURLException;
import java.net.URL;

import netscape.application.AWTCompatibility;
import netscape.application.ExternalWindow;
import netscape.application.FontChooser;
import netscape.application.ListItem;
import netscape.application.ScrollView;
import netscape.application.View;
import netscape.i18n.application.i18nApplication;
import netscape.util.Vector;

// Manages the single tree pane of the main view: the combo list view,
// its scroll group and the column headings above it.

public class OnePaneHandler {
    WebPubView mainView;
    URL baseURL;
    PaneHandler mainHandler;
	URL initStartPoint;

	private boolean useFakeIndex;

	private boolean initOK;

	private int foundItemIndex;

	OnePaneHandler(WebPubView main_view, URL base, URL start_point, boolean fake_index, PaneHandler main_handler) {
		mainView = main_view;
		baseURL = base;
		mainHandler = main_handler;
		useFakeIndex = fake_index;
		initOK = initOnePane(start_point);
	}

	public boolean initFailed() {
		if (initOK) {
			return false;
		} else {
			return true;
		}
	}

	public boolean initOnePane(URL start_point) {
		URL startDirURL = null;
		ComboListItem selected_item = null;
		boolean retcode = true;

		initStartPoint = start_point;

		if (start_point != null) {
			try {
				startDirURL = new URL(DialogWindow.dirString(start_point.toString()));
				WebPubView.debugPrint (1,"startDirURL =  " + startDirURL.toString());
			}
			catch (MalformedURLException e) {
				WebPubView.debugPrint (1,"MalformedURLException getting URL for dir of start point, from: ");
				WebPubView.debugPrint (1,DialogWindow.dirString(start_point.toString()));
			}
		}

		// Provisional geometry only. onePaneDidSizeBy(0,0) at the end recomputes every position
		// and size from the applet or window.
		int area_wid = 10;
		int area_ht = 10;
        int view_top = 26;

        if (mainView.userPrefs.showToolbar()) {
            view_top += ToolBar.toolbarHeight();
        }

		// Allocate smaller combo scroll group and tree list classes
		mainView.comboScrollGroup = new ComboScrollGroup(8,view_top,area_wid - 16,area_ht - ((view_top + 24+4)));
		mainView.comboListView = new ComboListView(0,0, area_wid - 16, area_ht - ((view_top + 24)), mainView);
		// Make sure row height is tall enough for images
		// and the current font
		int row_height = Math.max( (WebPubView.prototypeBitmap().height() + 3),
									(WebPubView.settableFont().fontMetrics().height() + 1)
									);

		list().setRowHeight( row_height );
		// The root row "/" is added first at index 0. Every later lookup and insertion is relative
		// to it.
		ComboListItem comboListItem = new ComboListItem(baseURL,"/", mainView);
		((ListItem)comboListItem).setCommand("clickedDir");
		list().setPrototypeItem(comboListItem);
		list().addItem();

		// The start point is used only when its dir lies under the base URL. Otherwise the
		// previously open dirs are restored, or else the base is indexed.
		if ( (startDirURL == null) || !(startDirURL.toString().startsWith( baseURL.toString())) ) {
			if ((startDirURL != null) && !(startDirURL.toString().startsWith( baseURL.toString()))) {
				WebPubView.debugPrint(1,"WARNING: Unable to access start URL since it is not under the base URL!");
				WebPubView.debugPrint(1," start dir URL:" + startDirURL.toString());
				WebPubView.debugPrint(1," base URL: " + baseURL.toString());
			}
			if (mainView.alreadyOpenDirs != null) {
				AWTCompatibility.awtApplet().showStatus(i18nApplication.getUIString("appletInitIsNowOpeningDirs"));
				WebPubView.debugPrint(1,"Opening listed startup dirs...");
				if (mainView.alreadyOpenDirs.count() > 0) {
					for (int dir= 0; dir < mainView.alreadyOpenDirs.count(); dir++) {
						String dir_path = (String)mainView.alreadyOpenDirs.elementAt(dir);
						String status_str = i18nApplication.getUIString("appletInitIsNowOpeningDirs") + "( " + dir_path + " )...";
						WebPubView.debugPrint(1,status_str);
						AWTCompatibility.awtApplet().showStatus(status_str);
						ParsedIndexResponse resp = null;
						URL dir_url = null;
						try {
							String url_str = baseURL.toString() + dir_path;
							WebPubView.debugPrint(3," ...URL path for startup dir: " + url_str);
							dir_url = new URL(url_str);
						}
						catch (MalformedURLException e) {
							System.out.println("Unexpected MalformedURLException forming startup dir URL");
						}
						// With the fake index no request is made and retcode stays true.
						if (!useFakeIndex) {
							resp = mainHandler.getOptionalDirOf(dir_url, dir_path);
							if (resp.returnCode() != 200) {
								retcode = false;
							}
						}
						else {
							resp = new FakeHTTPDirResponse(dir_path);
						}
						// The first listed dir is treated as the base index. A 401 does not mark
						// the base index as failed.
						if (dir == 0) {
							if (retcode) {
								WebPubView.setSuccessfullyIndexedBase();
							}
							else {
								// Set flag as needed for later use
								if (resp.returnCode() != 401) {
									// Not merely a passwd problem so treat
									// as error
									WebPubView.setBaseIndexFailed();
								}
								WebPubView.debugPrint(1,"initOnePane() FAILED to get index of base URL " + dir_url);
							}
						}
						// retcode is never reset. After one failed fetch, every later dir in the
						// list is closed rather than opened, and the method returns false.
						if (retcode) {
							openDir(dir_path, resp);
						}
						else {
							closeDir(dir_path);
						}
					}
				}
				else {
					AWTCompatibility.awtApplet().showStatus(i18nApplication.getUIString("appletInitIsNowIndexingBase"));
					WebPubView.debugPrint(1,"Getting index of base...");
					ParsedIndexResponse resp = null;
					if (!useFakeIndex) {
						resp = mainHandler.getOptionalDirOf(baseURL, "/");
						if (resp.returnCode() != 200) {
							retcode = false;
						}
					}
					else {
						resp = new FakeHTTPDirResponse("/");
					}
					if (retcode) {
						WebPubView.setSuccessfullyIndexedBase();
					}
					else {
						// Set flag as needed for later use
						if (resp.returnCode() != 401) {
							// Not merely a passwd problem so treat
								// as error
							WebPubView.setBaseIndexFailed();
						}
						WebPubView.debugPrint(1,"initOnePane() FAILED to get index of base URL " + baseURL.toString());
					}
					if (retcode) {
						openDir("/", resp);
					}
					else {
						closeDir("/");
					}
					mainView.enableItemsForDirSelected(false, true);
				}
				// Select the 'previously' selected item
				list().selectItemAt(0);
				for (int i = 0; i < list().count(); i++) {
					selected_item = itemAt(i);
					if (selected_item.getFullPath().compareTo(mainView.alreadySelectedPath) == 0) {
						list().selectItem(selected_item);
						if (selected_item.isDir()) {
									// ...just selecting it at this point.  User can open it
									// by double clicking on it...
									mainView.enableItemsForDirSelected(selected_item);
						}
						else {
							mainView.enableItemsForFileSelected(selected_item);
						}
						break;
					}
				}
			}
			else {
				// Set up to default to show the base dir contents on startup
				AWTCompatibility.awtApplet().showStatus(i18nApplication.getUIString("appletInitIsNowIndexingBase"));
				WebPubView.debugPrint(1,"Getting index of base...");
				ParsedIndexResponse resp = null;
				if (!useFakeIndex) {
					resp = mainHandler.getDirOf(baseURL, "/");
					if (resp.returnCode() != 200) {
						retcode = false;
					}
				}
				else {
					resp = new FakeHTTPDirResponse("/");
				}
				if (retcode) {
					openDir("/", resp);
				}
				else {
					closeDir("/");
				}
				// Just selecting it right now...
				mainView.enableItemsForDirSelected(false, true);

			}
		}
		else {
			// Start point is under the base URL: index its dir and add it to the tree
			AWTCompatibility.awtApplet().showStatus(i18nApplication.getUIString("appletInitIsIndexingStart"));
			WebPubView.debugPrint(1,"Getting index of start dir...");
			ParsedIndexResponse resp = null;
			if (!useFakeIndex) {
				// The response only decides retcode. addNewDocument() adds the missing dir rows
				// down to the start point.
				resp = mainHandler.getDirOf(startDirURL, startDirURL.getFile());
				if (resp.returnCode() != 200) {
					retcode = false;
				}
			}
			else {
				resp = new FakeHTTPDirResponse(startDirURL.getFile());
			}
			if (retcode) {
				mainView.enableItemsForFileSelected(false, false, false, "unknown");
				addNewDocument(start_point, "?size", "?date", false, false, false, "unknown", "unknown");
			}
			else {
				WebPubView.debugPrint(1,"ERROR: Unable to open specified start dir:");
				WebPubView.debugPrint(1,startDirURL.toString());
			}
		}
		list().sizeTo(list().localBounds().width, list().minSize().height);
		list().setBackgroundColor(WebPubView.backgroundColor());
		list().setTarget( mainHandler );
		scrollGroup().setContentView( list() );
		mainView.addSubview( scrollGroup() );
		if (selected_item != null) {
			list().scrollItemToVisible( selected_item );
		}
		// Add the header items
		mainView.fileListHeadingsView = new FileListHeadingsView(	// top left corner of occupied area
																	(area_wid/2)+4, 58,
																	// width height
																	// subtract column separator space
																	((area_wid - 24) / 2), 24,
																	// List view that will actually be scrolling
																	// and need to have column boundaries match its coordinate structure
																	list()
																);
		// The unlabelled first column is 34 pixels wide. The owner column is fixed at 120.
		mainView.fileListHeadingsView.addItem("",34);
		mainView.fileListHeadingsView.addItem(i18nApplication.getUIString("mainFileColumnHeading"), mainView.col1WidthFromStoredPrefs);
		mainView.fileListHeadingsView.addItem(i18nApplication.getUIString("mainSizeColumnHeading"), mainView.col2WidthFromStoredPrefs);
		mainView.fileListHeadingsView.addItem(i18nApplication.getUIString("mainDateColumnHeading"), mainView.col3WidthFromStoredPrefs);
		mainView.fileListHeadingsView.addItem(i18nApplication.getUIString("mainOwnerColumnHeading"), 120);
		mainView.addSubview(mainView.fileListHeadingsView);

		// Set up fonts and font selection widgets
		WebPubView.fontChooser = new FontChooser();
		WebPubView.setFontDlg = new SetFontDlg(mainView);
		WebPubView.fontChooser.setFont(WebPubView.settableFont());
		WebPubView.fontChooser.setWindow(WebPubView.setFontDlg);

		// Lays out everything at the real window size.
		onePaneDidSizeBy(0,0);
		return retcode;
	}

	public void load() {
	}

	// Used by our FileListHeadingsView to translate heading number
	// to an instruction to sort the column.
	public void setSortColumn(int col) {
			// If already using desired col. just switch to its opposite
			// otherwise, set to desired column and un'invert'
			if (col == mainHandler.sortColumn) {
				if (mainHandler.sortInverted == false) {
					mainHandler.sortInverted = true;
				}
				else {
					mainHandler.sortInverted  = false;
				}
			}
			else {
					mainHandler.sortColumn = col;
					mainHandler.sortInverted  = false;
			}
	}

	// A new base leaves only its root row, open and selected, for reload() to index.
	public void setBaseURL(URL base) {
		baseURL = base;
		ComboListItem root = new ComboListItem(baseURL, "/", mainView);
		((ListItem)root).setCommand("clickedDir");
		root.setExpanded(true);
		list().removeAllItems();
		list().addItem(root);
		list().selectItem(root);
	}

	public void refresh()  {
		mainView.draw();
	}

	public void reload() {
		IndexResponseCache cache = new IndexResponseCache();

		mainView.showStatus(i18nApplication.getUIString("appletReloadingDisplay"));
		mainView.startWaitCursor();
		cache.extractInfoFromDisplay(mainView);
		cache.reloadDisplayFromServer(mainView);
		mainView.stopWaitCursor();
		mainView.showStatus("");
	}

	/*
	 * Public methods that can be overriden in subclasses
	 * to customize actions taken after a combolist is clicked, etc.
	 */
	public void clickedDir(ComboListItem cl) {
		mainView.showStatus(i18nApplication.getUIString("appletSelectedItemStatusHead") + cl.getFullPath());
	}
	public void clickedFile(ComboListItem cl) {
		mainView.showStatus(i18nApplication.getUIString("appletSelectedItemStatusHead") + cl.getFullPath());
	}
	public void doubleClickedDir(ComboListItem cl) {
		if (cl.expanded() == false)  {
			mainView.startWaitCursor();
			WebPubView.debugPrint(1,"Getting index of " + cl.getURL());
			// The item is drawn as active while the index is being fetched.
			cl.setActive(true);
			drawItem(cl);
			ParsedIndexResponse resp = mainHandler.getDirOf(cl.getURL(), cl.getFullPath());
			cl.setActive(false);
			openDir(cl.getFullPath(), resp);
			mainView.stopWaitCursor();
		}
		else {
			closeDir(cl.getFullPath());
		}
	}
	public void doubleClickedFile(ComboListItem cl) {
		openDocument(cl.getURL());
	}

    public void openDocument (URL url) {
		AWTCompatibility.awtApplet();
		mainView.showStatus(i18nApplication.getUIString("appletOpeningItemStatusHead") + url.toString());
		mainView.showDocument( url ,"user");
		mainView.showStatus(i18nApplication.getUIString("appletOpenedItemStatusHead") + url.toString());

	}

	public void addNewDocument(	URL new_doc,
								String size_str, String date_str,
								boolean versioned, boolean edited,boolean locked,
								String file_owner_id, String owner_id) {
		String above_base_str = removeBaseFromString(new_doc.toString());
		String dir_str = DialogWindow.dirString(above_base_str);
		int slash_index = 1;
		int next_slash_index = 0;

		ComboListItem parentDirItem = findItemNamed("/");
		ComboListItem dirItem = null;

		String subdir = null;
		String parent_path = dir_str;
		String item_path  = null;
		String item_name = null;

		boolean still_finding = true;
		boolean added_a_dir = false;
		boolean last_dir_was_closed = false;
        boolean is_bottom;
        int item_num = 0;

		// Use private disable/reenableDrawing() methods so view can
		// decide what state it should end up in...
		((View)mainView).disableDrawing();
		// Look for deepest dir-item that already exists
		// look for items for any containing dirs that need
		// to be added as well (could be more than one!)
		do {
			// slash_index starts at 1 to skip the leading slash. If dir_str is "/a/b/", the passes
			// yield "/a/", then "/a/b/", then null. The final null pass always ends the search,
			// because findItemNamed(null) returns null. That pass records the parent's row in
			// item_num when every dir already exists.
			next_slash_index = dir_str.indexOf("/", slash_index);
			subdir = null;
			if (next_slash_index != -1) {
				subdir = dir_str.substring(0,next_slash_index + 1);
				slash_index = next_slash_index + 1;
				last_dir_was_closed = false;
			}

			if (still_finding) {
				dirItem = findItemNamed(subdir);
				// If dir-item that still needs to exists exists...
				if (dirItem != null) {
					// ...optionally open it and redraw it
					if (dirItem.expanded() == false) {
						// Expanding an existing closed dir here adds no rows for its contents. The
						// flag makes the file insertion below go right under the parent instead of
						// after its hidden children.
						last_dir_was_closed = true;
						dirItem.setExpanded(true);
						drawItem(dirItem);
					}
					parentDirItem = dirItem;
				}
				else {
					// Now building new path, so need to know current index
					item_num = list().indexOfItem(parentDirItem);
					still_finding = false;
				}
			}

			// If just found dir item that doesn't exist need to add it as well
			if (still_finding == false) {
				if (subdir != null) {
					String subdir_str = subdir;
					if ( subdir_str.endsWith("/") ) {
						subdir_str = subdir.substring(0, subdir.length() - 1);
					}
					item_path = subdir_str.substring(0,subdir_str.lastIndexOf("/") + 1);
					item_name = subdir_str.substring(subdir_str.lastIndexOf("/") + 1);

                    ComboListItem belowItem = null;
                    is_bottom = true;
					// A new dir goes directly below its parent. It is not the bottom row of its
					// level if a row at the child level already follows.
					item_num++;
					if (item_num < count()) {
					  belowItem = itemAt(item_num);
                    }

                    if (belowItem != null && belowItem.level() == (parentDirItem.level()+1)) {
                    	is_bottom = false;
                    }
					// Adding a directory
					dirItem = new ComboListItem(baseURL, item_name, item_path, "", "", parentDirItem, is_bottom, file_owner_id, mainView);
					((ListItem)dirItem).setCommand("clickedDir");
					// open it and insert at this index
					dirItem.setExpanded(true);
					insertItemAt(dirItem, item_num);
					added_a_dir = true;
					// Take this item as new parent
					parentDirItem = dirItem;
					parent_path = subdir;
				}
			}
		}
		while (next_slash_index != -1);

		// Find out if the new doc is really a file or
		// more directories instead
		String file_name = DialogWindow.fileString(new_doc.toString());
		// An empty file name means the document was a directory. The deepest added or found dir is
		// selected instead.
		if (file_name.length() > 0) {
			ComboListItem fileItem = new ComboListItem( baseURL, file_name, parent_path,
														size_str, date_str,
														versioned, edited, locked,
														file_owner_id, owner_id,
														parentDirItem, true /* it's a file isn't it*/, mainView);

			((ListItem)fileItem).setCommand("clickedFile");

			ComboListItem belowItem = null;
            ComboListItem nextItem = null;

            is_bottom = true;
            boolean found_duplicate = false;

            // The parent is the last row, so the file is simply appended.
            if (item_num >= (count() - 1)) {
				// Wasn't adding any new parent dirs
				// but adding file as last item in
				// whole list
				item_num++;
			}
			else {
				if (added_a_dir) {
					// More special case
					// item_num points to immediate
					// dir parent and we need to go
					// below that to leave room
					item_num++;
				}
				else if (last_dir_was_closed) {
					// More special case
					// parent dir was closed so if want to insert file named
					// where dir was, just paint new guy there once the existing
					// directory is opened to avoid the added complexity of having
					// to place the new item after all the files and dirs already
					// in the closed directory!!
					parentDirItem.setExpanded(true);
					drawItem(parentDirItem);
					item_num++;
				}
				else {
					nextItem = itemAt(item_num+1);

					// special case: check to see if the list item after parent is a dir (that will come first)
					if (nextItem.isDir()) {
						// need to set the end-levels bit for everything below where we'll be inserting the file
						int just_below_num = item_num + 1;
						int below_num;
                        for (below_num = item_num + 1; below_num < count(); below_num++) {
                            belowItem = itemAt(below_num);
                            if (belowItem.isDir() || belowItem.level() > fileItem.level()) {
                                just_below_num = below_num + 1;
                            }
                            if (!belowItem.isDir() && belowItem.level() == fileItem.level() && belowItem.getFullPath().compareTo(fileItem.getFullPath()) == 0) {
                                found_duplicate = true;
                                break;
                            }
                            // An existing bottom file at this level stops being the bottom one.
                            // The new file is inserted before it, so the new file is not the
                            // bottom.
                            if (!belowItem.isDir() && belowItem.level() == fileItem.level() && belowItem.isBottom()) {
                                is_bottom = false;			/* convert bottom file to another file */
                                item_num = just_below_num;
                                break;				/* we've got the other fact about 'bottom-ness' now so get out... */
                            }
                            if (belowItem.level() < fileItem.level()) {
                                item_num = below_num; /* should insert the item between the two in item num array */
                                break;
                            }
                            // endedLevels() is indexed by level - 1, so this assumes the file's
                            // level is at least 1.
                            belowItem.endedLevels()[fileItem.level() - 1] = false;
                        }
                        // Ran past the end of the list, so append.
                        if (below_num == count()) {		/* we ran off the end */
                        	item_num = below_num;
                        }
					}
					else if (nextItem.level() == fileItem.level()) {
						// The parent already holds files at this level. Only duplicates are
						// checked here. The new file goes right under the parent and is never the
						// bottom row.
						for (int below_num = item_num + 1; below_num < count(); below_num++) {
							belowItem = itemAt(below_num);
							if (belowItem.level() != fileItem.level()) {
								break;
							}
							if (belowItem.getFullPath().compareTo(fileItem.getFullPath()) == 0) {
								found_duplicate = true;
								break;
							}
						}
						if (!found_duplicate) {
							is_bottom = false;
							item_num++;
						}
					}
					else {
						item_num++;
					}
				}
			}

            // A file whose full path already appears at this level is not inserted again. The
            // existing row is selected instead.
            if (!found_duplicate) {
            	fileItem.setBottom(is_bottom);
				insertItemAndSelect(fileItem, item_num);
				mainView.enableItemsForFileSelected( fileItem );
            } else {
                if (belowItem != null) {
                	list().selectItem(belowItem);
					mainView.enableItemsForFileSelected( belowItem );
				} else if (nextItem != null) {
					list().selectItem(nextItem);
					mainView.enableItemsForFileSelected( nextItem );
				}
			}
		}
		else {
			// Select last added dir item
			list().selectItemAt(item_num);
			mainView.enableItemsForDirSelected( true, false );
		}
		// Scroll to it
		list().scrollItemToVisible(list().selectedItem() );
		list().sizeTo(list().localBounds().width, list().minSize().height);
		addScrollBarIfNeeded();
		((View)mainView).reenableDrawing();
		draw();
	}




	public void openDir(String path, ParsedIndexResponse resp) {
		boolean is_bottom;
		ComboListItem parentDirItem = findItemNamed(path);
		// Nothing changes when the dir row is absent or the fetch did not return 200.
		if (parentDirItem == null) {
			return;
		}
		if (resp.returnCode() != 200) {
			return;
		}

		((View)mainView).disableDrawing();
		// Read before anything else runs findItemNamed(), while it still holds the parent's row.
		int item_num = foundItemNum();
		parentDirItem.setExpanded(true);
		is_bottom = false;
		// Make sure there really are objects before 'adding' them
		if (resp.numObjs() > 0) {
			// Keep separate count of objects added to set bottom
			// flags correctly
			int objs_added = 0;
			// Insert all the dirs (or versioned  dirs) first...
			ComboListItem comboListItem;
			int i;
			// All directories are inserted before any files. objs_added counts across both loops.
			// Only the object inserted last, whether dir or file, is marked as the bottom row.
			for (i = 0; i < resp.numObjs(); i++) {
				if (resp.isDir(i)) {
					if (resp.numObjs() == (objs_added + 1)) {
						is_bottom = true;
					}
					comboListItem = new ComboListItem( baseURL,
														resp.getName(i),path,
														resp.getSize(i),
														resp.getDate(i),
														parentDirItem,
														is_bottom,
														resp.getFileOwner(i),
														mainView);
					((ListItem)comboListItem).setCommand("clickedDir");

					list().setPrototypeItem(comboListItem);
					list().insertItemAt(++item_num);
					objs_added++;
					WebPubView.debugPrint (3," indexed dir item: " + resp.getName(i) + " has state code " + resp.getState(i));
				}
			}
					// ...and then insert all the files next...
			for (i = 0; i < resp.numObjs(); i++) {
				if (resp.isDir(i) == false) {

					if (resp.numObjs() == (objs_added + 1)) {
						is_bottom = true;
					}
					// State bits: 1 versioned, 2 checked-out, 0x10 locked, 0x20 edited
					boolean isVersioned = ((resp.getState(i) & ListItemImage.VERSIONED_FILE_BIT) != 0);
					boolean isCheckedOut = ((resp.getState(i) & ListItemImage.CHECKEDOUT_FILE_BIT) != 0);
					boolean isEdited = ((resp.getState(i) & ListItemImage.EDITED_FILE_BIT) != 0);
					boolean isLocked = ((resp.getState(i) & ListItemImage.LOCKED_FILE_BIT) != 0);
					comboListItem = new ComboListItem(	baseURL,
														resp.getName(i),
														path,
														resp.getSize(i),
														resp.getDate(i),
														isVersioned,
														// Allow for edited or Edited and Checked-out to go
														// together
														(isEdited || isCheckedOut),
														isLocked,
														resp.getFileOwner(i),
														resp.getOwner(i),
														parentDirItem,
														is_bottom,
														mainView);
					((ListItem)comboListItem).setCommand("clickedFile");
					item_num++;
					insertItemAt(comboListItem, item_num);
					objs_added++;
					if (WebPubView.debugPrintLevel() >= 3) {
						String flags_str = "";
						String joiner_str = "";
						int state_code = resp.getState(i);
						// Known bits are subtracted, and anything left is printed as a number. For
						// example, 0x13 prints "versioned+checked-out+locked", and 0x43 prints
						// "versioned+checked-out+64".
						if ( (state_code & ListItemImage.VERSIONED_FILE_BIT) != 0) {
							flags_str = flags_str + joiner_str + "versioned";
							joiner_str = "+";
							state_code -= ListItemImage.VERSIONED_FILE_BIT;
						}
						if ( (state_code & ListItemImage.CHECKEDOUT_FILE_BIT) != 0) {
							flags_str = flags_str + joiner_str + "checked-out";
							joiner_str = "+";
							state_code -= ListItemImage.CHECKEDOUT_FILE_BIT;
						}
						if ( (state_code & ListItemImage.LOCKED_FILE_BIT) != 0) {
							flags_str = flags_str + joiner_str + "locked";
							joiner_str = "+";
							state_code -= ListItemImage.LOCKED_FILE_BIT;
						}
						if ( (state_code & ListItemImage.EDITED_FILE_BIT) != 0) {
							flags_str = flags_str + joiner_str + "edited";
							joiner_str = "+";
							state_code -= ListItemImage.EDITED_FILE_BIT;
						}
						if (state_code != 0) {
							flags_str = flags_str + joiner_str + state_code;
						}
						WebPubView.debugPrint (3," indexed file item: " + resp.getName(i) + " has state: " + flags_str + "; owner: " + resp.getFileOwner(i)+ "; lock owner: " + resp.getOwner(i));
					}
				}
			}
		}
		adjustListSize();
		((View)mainView).reenableDrawing();
		((View)mainView).draw();
	}

	private void closeDir(String close_path) {
		ComboListItem sub_item;
		ComboListItem parentDirItem = findItemNamed(close_path);
		if (parentDirItem == null) {
			return;
		}
		int item_num = foundItemNum();
		((View)mainView).disableDrawing();
		parentDirItem.setExpanded(false);
		int close_level = parentDirItem.level();
		Vector items_to_remove = new Vector();
		int subitem_num;
		// Descendants are the contiguous run of deeper rows after the dir. They are collected
		// first and removed afterwards, so removals cannot shift the rows still being scanned.
		for (subitem_num = item_num + 1; subitem_num < count(); subitem_num++) {
			ComboListItem comboListItem;
			comboListItem = itemAt(subitem_num);
			if (
			    (comboListItem.level() > close_level)
			    )  {
				items_to_remove.addElement(comboListItem);
			}
			else {
				break;
			}
		}
		for (int i = 0; i < items_to_remove.count(); i++) {
			sub_item = (ComboListItem)items_to_remove.elementAt(i);
			list().removeItem(sub_item);
		}
		adjustListSize();
		((View)mainView).reenableDrawing();
		((View)mainView).draw();
	}



	public void addDirItem(String add_name, String size_str, String date_str) {
		ComboListItem parentDirItem;
		int item_num;
		boolean is_bottom;

		// Get rid of trailing slash to get new item name
		String parent_item_name = add_name.substring(0,add_name.length() - 1);
		String new_item_name = "???";
		int prev_slash_index = parent_item_name.lastIndexOf("/");
		if (prev_slash_index != -1) {
			new_item_name = parent_item_name.substring(prev_slash_index + 1);
			parent_item_name = add_name.substring(0,prev_slash_index + 1);
		}
		else {
			parent_item_name = add_name;
		}

		// We'll add item relative to this
		String add_path = removeBaseFromString(parent_item_name);

		parentDirItem = findItemNamed(parent_item_name);
		if (parentDirItem == null) {
			return;
		}
		item_num = foundItemNum();
		((View)mainView).disableDrawing();
		parentDirItem.setExpanded(true);
		is_bottom = true;
		// The new dir goes first under its parent. It is the bottom row only if the parent had no
		// children shown.
		if (item_num < (count() - 1)) {
			ComboListItem nextItem = (ComboListItem)list().itemAt(item_num + 1);
			if ( nextItem.level() > parentDirItem.level()) {
				is_bottom= false;
			}
		}
		WebPubView.debugPrint (1,"addDirItem( " + add_name + "), parent " + parent_item_name + " .............. ");
		WebPubView.debugPrint (1,"new_item_name = " + new_item_name);
		WebPubView.debugPrint (1,"add_path = " + add_path);

		ComboListItem comboListItem;
		comboListItem = new ComboListItem(	baseURL, new_item_name, add_path,
											size_str,date_str,
											parentDirItem, is_bottom, "", mainView);
		((ListItem)comboListItem).setCommand("clickedDir");
		item_num++;
		insertItemAt(comboListItem, item_num);
		adjustListSize();
		((View)mainView).reenableDrawing();
		((View)mainView).draw();
	}

	public void deleteDirItem(String  del_name) {
		ComboListItem parentDirItem = findItemNamed(del_name);
		if (parentDirItem == null) {
			return;
		}
		int item_num = foundItemNum();
		((View)mainView).disableDrawing();

		// (Close dir if neccessary) and remove item
		if ( parentDirItem.expanded() ) {
			closeDir(del_name);
		}
		parentDirItem.setExpanded(false);
		int del_level = parentDirItem.level();
		// If item is bottom, need to adjust another item's bottom state
		if (parentDirItem.isBottom() && (item_num > 0)) {
			item_num--;
			while (item_num > 0) {
				ComboListItem upper_cl = itemAt(item_num);
				if (upper_cl.level() > del_level) {
					upper_cl.endedLevels()[del_level - 1] = true;
				}
				else if (upper_cl.level() == del_level) {
					upper_cl.setBottom(true);
					break;
				}
				item_num--;
			}
		}
		list().removeItem(parentDirItem);
		adjustListSize();
		((View)mainView).reenableDrawing();
		((View)mainView).draw();
	}


	// Deletes a file item; directory items are handed to deleteDirItem()
	public void deleteFileItem(String  del_name) {
		ComboListItem fileItem = findItemNamed(del_name);
		if (fileItem == null) {
			return;
		}
		// Directory rows need their children removed, so they are handed to deleteDirItem().
		if (fileItem.isDir()) {
			deleteDirItem(del_name);
			return;
		}
		int item_num = foundItemNum();

		((View)mainView).disableDrawing();

		int del_level = fileItem.level();
		// If item is bottom, need to adjust another item's bottom state
		if (fileItem.isBottom() && (item_num > 0)) {
			item_num--;
			while (item_num > 0) {
				ComboListItem upper_cl = itemAt(item_num);
				if (upper_cl.level() > del_level) {
					upper_cl.endedLevels()[del_level - 1] = true;
				}
				else if (upper_cl.level() == del_level) {
					upper_cl.setBottom(true);
					break;
				}
				item_num--;
			}
		}

		list().removeItem(fileItem);
		adjustListSize();

		((View)mainView).reenableDrawing();
		((View)mainView).draw();
	}



	public void renameFileOrDirItem(String from_name, String to_name) {
		// For now treat identically for added files and dirs
		ComboListItem docItem = findItemNamed(from_name);
		if (docItem != null) {
				// Immediate, cheap visual cue (temporary title
			// may not be truncated but that's OK...)
			docItem.setTitle (to_name);
			// Create new full path (short item title name used to simplify this...)
			String new_path = DialogWindow.containingDirString(removeBaseFromString(from_name)) + to_name;
			// Dirs keep a trailing "/" in their full path, which the path lookup in
			// findItemNamed() expects.
			if (docItem.isDir() && !new_path.endsWith("/")) {
				new_path = new_path + "/";
			}
			// set full path to make things consistent
			docItem.setFullPath (new_path);
			// foundItemNum() still refers to docItem, since no other lookup ran after
			// findItemNamed(from_name).
			if (docItem.expanded() == false) {
				list().drawItemAt(foundItemNum());
			}
			else {
				// close (redraw) the dir
				closeDir(new_path);
			}
		}
	}

	public void onePaneDidSizeBy(int dx, int dy) {
		int area_wid  = AWTCompatibility.awtApplet().bounds().width;
		int area_ht = AWTCompatibility.awtApplet().bounds().height;
		if (mainView.mainExternalWindow() != null) {
			area_wid = ((ExternalWindow)mainView.mainExternalWindow()).contentSize().width;
			area_ht = ((ExternalWindow)mainView.mainExternalWindow()).contentSize().height;
		}
		int field_top = 0;
		if (mainView.embeddedMode() || mainView.userPrefs.showToolbar()) {
			field_top = ToolBar.toolbarHeight();
		}
		if (mainView.embeddedMode()) {
        	field_top += 26;
		}
		// Not embedded and with no toolbar, field_top is 0 and pane_top is 20. With a 400-pixel
		// area, status_top is 377 and pane_height is 357.
		int pane_top = (field_top  + 24) - 4;
		int status_height = 18;
		if (mainView.embeddedMode()) {
			// In embedded mode the status field gets no height.
			status_height = 0;
		}
		int status_top = area_ht - (status_height + 5);
		int pane_height = status_top - pane_top;
		int pane_left = 5;
		int pane_width = area_wid - 10;
		int headings_height = 19;


		((View)mainView).disableDrawing();

		if (mainView.embeddedMode() || mainView.userPrefs.showToolbar()) {
			((View)mainView.toolBar).sizeTo(area_wid, ToolBar.toolbarHeight());
		}
		if (mainView.embeddedMode()) {
			((View)mainView.mainMenuView).sizeTo(area_wid, ((View)mainView.mainMenuView).height());
		}
		scrollGroup().moveTo(pane_left, pane_top);
		scrollGroup().sizeTo(pane_width, pane_height);
		list().sizeTo(pane_width, ((View)list()).height());
		// The full size is 100 pixels taller than the pane.
		list().setFullSize(pane_width, pane_height + 100);


		mainView.fileListHeadingsView.moveTo(pane_left,field_top);
		mainView.fileListHeadingsView.sizeTo(pane_width, headings_height);
		mainView.fileListHeadingsView.draw();

		mainView.statusField.moveTo(pane_left, status_top);
		mainView.statusField.sizeTo(pane_width, status_height);
		mainView.statusField.draw();

		addScrollBarIfNeeded();
		((View)mainView).reenableDrawing();
	}


	/*
	 * Show in Finder/Explorer
	 */

	 public void showFileDir(String path) {
         // Do nothing for now...
	 }

	/*
	 *
	 * Utility functions
	 *
	 */

	/**
	 * Returns a copy of the specified string having had
	 * this applet's base URL removed from its start, IF
	 * it starts with the base URL.
	 */
    private String removeBaseFromString(String string_with_base) {
		String new_string = string_with_base;
		String base_string = baseURL.toString();
		if (!base_string.endsWith("/")) {
			base_string  = base_string + "/";
		}
		if (string_with_base.startsWith(baseURL.toString())) {
			if (string_with_base.length() == base_string.length()) {
				new_string = "/";
			}
			else {
				new_string = string_with_base.substring(base_string.length()-1);
			}
		}
		return new_string;
    }

	/**
	 * Returns the ComboListItem with a full path (or URL) that matches the
	 * specified name, if found, or null otherwise.
	 * Also sets the result of foundItemNum() to the items
	 * index in this tree class's list of items.
	 */
	public ComboListItem findItemNamed(String name) {
		ComboListItem comboListItem = null;
		ComboListItem testItem = null;
		foundItemIndex = -1;
		// A null name matches nothing and leaves the index at -1. An empty name means the root.
		if (name == null) {
			return comboListItem;
		}
		if (name.length() == 0) {
			name = "/";
		}


		// Look first for full path to match
		foundItemIndex = 0;
		while (foundItemIndex < count()) {
			testItem = itemAt(foundItemIndex);
			String item_dir_str = testItem.getFullPath();
			if (item_dir_str.compareTo(name) == 0) {
				comboListItem = testItem;
				break;
			}
			else if (item_dir_str.startsWith("/")) {
				// Also compare the path without its leading "/"
				item_dir_str = item_dir_str.substring(1);
				if (item_dir_str.compareTo(name) == 0) {
					comboListItem = testItem;
					break;
				}
			}
			foundItemIndex++;
		}

		// If not found try URL next
		if (foundItemIndex == count()) {
			// add slash to url of non-root dirs, if needed, since input always has
			// a trailing slash...
			foundItemIndex = 0;
			// Directory URLs other than the root get a trailing "/" before comparing, so a name
			// like ".../a/" matches a dir item whose URL is ".../a".
			while (foundItemIndex < count()) {
				testItem = itemAt(foundItemIndex);
				String item_url_str = testItem.getURL().toString();

				if ((testItem.isDir()== true)
					&& (testItem.level() != 0)
					&& (item_url_str.endsWith("/") == false))  {
					item_url_str += "/";
				}
				if (item_url_str.compareTo(name) == 0) {
					comboListItem = testItem;
					break;
				}
				foundItemIndex++;
			}
			// The not-found result leaves foundItemNum() equal to count(), not -1.
			if (foundItemIndex == count()) {
				WebPubView.debugPrint(1,"Warning: OnePaneHandler.findItemNamed( " + name + " ) failed to find item!");
			}
		}

		return comboListItem;
	}

	/**
	 * Valid only straight after findItemNamed(), which sets it. It is -1 for a null name and
	 * equals count() when nothing matched. Any other findItemNamed() call in between overwrites
	 * it.
	 */
	private int foundItemNum() {
		return foundItemIndex;
	}

	// Reload the current tree list view from the contents of the item cache
	public void reloadCurrentComboListView() {
		IndexResponseCache cache = new IndexResponseCache();

		mainView.startWaitCursor();
		cache.extractInfoFromDisplay(mainView);
		cache.reloadDisplayFromCache(mainView);
		mainView.stopWaitCursor();
	}

	/*
	 *
	 * Utility functions for use with list view and scrollgroup
	 *
	 */

	private ComboListView list() {
		return mainView.comboListView;
	}

	private ComboListItem itemAt(int item_num) {
		return (ComboListItem)list().itemAt(item_num);
	}

	private int count() {
		return list().count();
	}

	private void draw() {
		if (scrollGroup().scrollView() != null) {
			scrollGroup().scrollView().draw();
		}
		else {
			list().draw();
		}
	}

	private void insertItemAt(ComboListItem item, int item_num) {
		// Insertion goes through the prototype item, so it is set immediately before each
		// insertItemAt().
		list().setPrototypeItem(item);
		list().insertItemAt(item_num);
	}

	private void insertItemAndSelect(ComboListItem item, int item_num) {
		list().setPrototypeItem(item);
		list().insertItemAt(item_num);
		list().selectItemAt(item_num);
	}

	public void adjustListSize() {
		list().sizeTo(list().localBounds().width, list().minSize().height);
		if (!addScrollBarIfNeeded()) {
			// If the scroll bar was not changed we need to add our own
			// call to draw here.
			draw();
		}
	}
	private void drawItem(ComboListItem item) {
		// Looks up the row index from the item before redrawing just that row.
		int item_num = list().indexOfItem(item);
		list().drawItemAt(item_num);
	}

	private ComboScrollGroup scrollGroup() {
		return mainView.comboScrollGroup;
	}

	// Shows or hides the vertical scroll bar depending on whether all rows fit;
	// returns true if the scroll bar state was changed
	private boolean addScrollBarIfNeeded() {
		boolean adjusted = false;

		// Every row has the same height, so the total content height is rowHeight times count.
		int active_height = list().rowHeight() * count();
		int avail_height = scrollGroup().bounds.height;
		ScrollView scroll_view = scrollGroup().scrollView();
		if ( scroll_view != null) {
			avail_height = scroll_view.bounds.height;
		}
		// A zero height means the group has not been laid out yet, so the scroll bar is left
		// alone. With 19-pixel rows, 20 rows need 380 pixels. That exceeds a 357-pixel view, so a
		// bar is added.
		if (avail_height > 0) {
			if (active_height > avail_height) {
				if (!scrollGroup().hasVertScrollBar()) {
					scrollGroup().setHasVertScrollBar(true);
					adjusted = true;
				}
			}
			else if (scrollGroup().hasVertScrollBar() == true) {
				scrollGroup().setHasVertScrollBar(false);
				adjusted = true;
			}
		}
		return adjusted;
	}
}
