/*
 * Builds a menu bar from a run of localized descriptors fetched as "menuItemInfo0",
 * "menuItemInfo1" and so on, stopping at the first descriptor whose code is 4. The constructor
 * then records where each known command sits in menuItems, and the enable methods use those
 * recorded positions to dim or undim items when the selection changes. The index fields are
 * written only by the constructor and read by every other method. The directory and file enable
 * methods first check WebPubView.baseIndexDidSucceed() and fall back to enableOnlyExit when it
 * reports false; enablePublishAll skips that check.
 */
package netscape.webpublisher;

import netscape.application.Menu;
import netscape.application.MenuItem;
import netscape.i18n.application.i18nApplication;
import netscape.util.Vector;

/**
 * Menu whose leaf items send their command strings to the CmdHandler given at construction; the
 * enabled state of each item is driven by the selection-dependent methods below.
 */
class WebPubWindowMenu extends Menu {

	/**
	 * Holds only the items added for code 1 and code 3 descriptors, in creation order. Headers,
	 * nested submenus, separators and debug items are not in it, so every index field below is a
	 * position in this vector.
	 */
	private Vector				menuItems;
	/**
	 * Each of these index fields stays -1 when no descriptor carries the matching command, for
	 * example when a skipped entry removed it.
	 */
	private int					openFolderIndex;
	private int					openFileIndex;
	private int					editPageIndex;
	private int					abandonEditIndex;
	private int					publishIndex;
	private int					publishAllIndex;
	private int					downloadIndex;
	private int					uploadIndex;
	private int					lockIndex;
	private int					unlockIndex;
	private int					searchIndex;
	private int					toolbarAddIndex;
	private int					toolbarHideIndex;
	private int					startVersionControlIndex;
	private int					stopVersionControlIndex;
	private int					copyIndex;
	private int					moveIndex;
	private int					renameIndex;
	private int					calcBadLinksIndex;
	private int					findBadLinksIndex;
	private int					deleteIndex;
	private int					pageInfoIndex;
	private int					versionHistoryIndex;
	private int					versionDiffIndex;
	private int					otherVersionsIndex;
	private int					setAclIndex;
	private int					addAgentIndex;
	private int					newFolderIndex;
	private int					redrawIndex;
	private int					reloadIndex;
	private int					viewAgentIndex;
	private int					sortByNameIndex;
	private int					sortByDateIndex;
	private int					sortBySizeIndex;
	private int					prefsUserNameIndex;
	private int					prefsDirsIndex;
	private int					prefsEditorsIndex;
	private int					prefsFontIndex;
	private int					prefsConfirmIndex;
	/**
	 * Title of the open-folder item as built from the descriptors; embedded mode restores it after
	 * showing the alternate close-folder title. It stays "??" when no item has the open-folder
	 * command.
	 */
	private String				openFolderItemTitle = "??";	
	/**
	 * Fixed at construction; it controls both skipping the exit entry and switching the
	 * open-folder title.
	 */
	private boolean				embeddedMode;

	/**
	 * Builds the non-embedded variant, which keeps the exit entry.
	 */
	WebPubWindowMenu(CmdHandler target) {

		this(target, false);
	}

	WebPubWindowMenu(CmdHandler target, boolean embedded_mode) {

		super(true);

		embeddedMode = embedded_mode;

		// Items added to this menu are made from the prototype, which is why the font is switched
		// to bold around each top-level header and switched back right after, leaving leaf items
		// plain.
		MenuItem thePrototype = new MenuItem();
		thePrototype.setFont(WebPubView.plainFont);	

		menuItems = new Vector();

		MenuItem mainMenuItem = null;
		MenuItem submainMenuItem = null;
		MenuItem newItem = null;

		// Sets every lookup to the -1 "absent" marker before the scan, so a command with no item
		// is recognizable afterwards.
		openFolderIndex 			= -1;
		openFileIndex 				= -1;	
		editPageIndex 				= -1;
		abandonEditIndex			= -1;
		publishIndex 				= -1;
		publishAllIndex				= -1;
		uploadIndex 				= -1;
		downloadIndex 				= -1;
		lockIndex 					= -1;
		unlockIndex 				= -1;
		searchIndex 				= -1;
		toolbarAddIndex 			= -1;
		toolbarHideIndex 			= -1;
		startVersionControlIndex	= -1;
		stopVersionControlIndex 	= -1;
		copyIndex 					= -1;
		moveIndex 					= -1;
		renameIndex 				= -1;
		pageInfoIndex 				= -1;
		calcBadLinksIndex			= -1;
		findBadLinksIndex			= -1;
		deleteIndex 				= -1;
		versionHistoryIndex 		= -1;
		versionDiffIndex 			= -1;
		otherVersionsIndex 			= -1;
		setAclIndex 				= -1;
		addAgentIndex 				= -1;
		newFolderIndex 				= -1;
		redrawIndex 				= -1;
		reloadIndex 				= -1;
		viewAgentIndex 				= -1;
		sortByNameIndex 			= -1;
		sortByDateIndex 			= -1;
		sortBySizeIndex 			= -1;
		prefsUserNameIndex 			= -1;
		prefsDirsIndex 				= -1;
		prefsEditorsIndex 			= -1;
		prefsFontIndex 				= -1;
		prefsConfirmIndex 			= -1;

		setPrototypeItem(thePrototype);

		// Descriptors are read by consecutive index. The first one is fetched before the loop, and
		// each pass fetches the next one at its end.
		int index = 0;
		MenuItemInfo info = (MenuItemInfo)i18nApplication.getUIObject("menuItemInfo" + index);
		while (true) {
			
			// skip over the "exit" menu item
			// when running in embedded mode
			if (embedded_mode == true && info.command().compareTo("fileExit") == 0) {
				// When skipping, the following descriptor replaces the current one and is
				// processed in this same pass. It is not itself tested against the exit rule
				// again, but it is still tested against the editors rule below.
				index++;
				String menu_item_selector = "menuItemInfo" + String.valueOf(index);
				info = (MenuItemInfo)i18nApplication.getUIObject(menu_item_selector);
			}
			
			// skip over the "Preferences -> External Editors..." menu item
			// when running in Navigator
			if (WebPubView.browserIsNavigator() == true && 
					info.command().compareTo("editPreferencesEditors") == 0) {
				// Same skip as above for the external-editors preference. Because of it,
				// prefsEditorsIndex can stay -1 under Navigator, which enableOnlyExit allows for.
				index++;
				String menu_item_selector = "menuItemInfo" + String.valueOf(index);
				info = (MenuItemInfo)i18nApplication.getUIObject(menu_item_selector);
			}
			
			// A separator flag adds a separator line before the descriptor's own item, inside the
			// current top-level submenu. This requires that a code 0 header has already been seen,
			// since mainMenuItem starts as null.
			if (info.seperator()) 
				mainMenuItem.submenu().addItem(i18nApplication.getUIString("menuItemSeperatorLine"), "_IGNORE", target);

			// Code 0 opens a top-level header, 2 opens a nested submenu under the current header,
			// 1 adds a leaf to the header, 3 adds a leaf to the nested submenu, and 4 ends the
			// list. A key of (char)0 means the leaf gets no keyboard shortcut.
			if (info.code() == 0) {

				thePrototype.setFont(WebPubView.boldFont);
				mainMenuItem = addItemWithSubmenu(info.title());
				thePrototype.setFont(WebPubView.plainFont);
			}	

			else if (info.code() == 2) {
			
				// The nested submenu becomes the target of later code 3 entries until another code
				// 2 replaces it. A code 3 entry that comes before any code 2 has no submenu to
				// use.
				submainMenuItem = mainMenuItem.submenu().addItemWithSubmenu(info.title());
			}	

			else if (info.code() == 1 && info.key() == (char)0) {
	
				newItem = mainMenuItem.submenu().addItem(info.title(), info.command(), target);
				menuItems.addElement(newItem);
			}

			else if (info.code() == 1 && info.key() != (char)0) {

				newItem = mainMenuItem.submenu().addItem(info.title(), info.key(), info.command(), target);
				menuItems.addElement(newItem);
			}

			else if (info.code() == 3 && info.key() == (char)0) {

				newItem = submainMenuItem.submenu().addItem(info.title(), info.command(), target);
				menuItems.addElement(newItem);
			}

			else if (info.code() == 3 && info.key() != (char)0) {

				newItem = submainMenuItem.submenu().addItem(info.title(), info.key(), info.command(), target);
				menuItems.addElement(newItem);
			}

			// The terminating descriptor adds no item, although a separator flag on it is still
			// honored above.
			if (info.code() == 4)
				break;

			// Pre-increment so the lookup asks for the entry after the one just handled.
			String menu_item_selector = "menuItemInfo" + String.valueOf(++index);
			info = (MenuItemInfo)i18nApplication.getUIObject(menu_item_selector);
		}

		// add an experimental menu if the DebugMenu parameter is set
		//
		if (WebPubView.parseBooleanParam("DebugMenu", false) == true) {

			mainMenuItem = addItemWithSubmenu(" ");
			mainMenuItem.submenu().addItem(
				"Font Chooser", 
				"testFontChooser", 
				target
			);
			
			mainMenuItem.submenu().addItem(
				"Lock", 
				"editLock", 
				target
			);
			mainMenuItem.submenu().addItem(
				"Unlock", 
				"editUnlock", 
				target
			);
			mainMenuItem.submenu().addItem(
				"----", 
				"_IGNORE", 
				target
			);
			mainMenuItem.submenu().addItem(
				"Testing -- Set local state = plain (no versions)", 
				"testSetPlain", 
				target
			);
			mainMenuItem.submenu().addItem(
				"Testing -- Set local state = has versions, not checked out", 
				"testSetHasVersions", 
				target
			);	
			mainMenuItem.submenu().addItem(
				"Testing -- Set local state = checked out", 
				"testSetCheckedOut", 
				target
			);
			mainMenuItem.submenu().addItem(
				"Testing -- Set local state = locked", 
				"testSetLocked", 
				target
			);
			mainMenuItem.submenu().addItem(
				"Testing -- edit", 
				"fileEditPage", 
				target
			);
		}	

		// Maps command strings to positions in menuItems. If two items share a command, the later
		// one wins because its index overwrites the earlier.
		for (index = 0; index < menuItems.count(); index++) {

			MenuItem item = (MenuItem)menuItems.elementAt(index);
			String cmd = item.command();

			if (cmd.compareTo("fileOpenFolder") == 0) {
				openFolderIndex = index;
				// Captures the localized title so that embedded mode can switch back to it when a
				// folder is closed.
				openFolderItemTitle = item.title();
			}
			else if (cmd.compareTo("fileOpenFile") == 0) {
				openFileIndex = index;
			}
			else if (cmd.compareTo("fileEditPage") == 0) {
				editPageIndex = index;
			}
			else if (cmd.compareTo("fileAbandonEdit") == 0) {
				abandonEditIndex = index;
			}
			else if (cmd.compareTo("filePublishVer") == 0) {
				publishIndex = index;
			}
			else if (cmd.compareTo("filePublishAll") == 0) {
				publishAllIndex = index;
			}
			else if (cmd.compareTo("fileUpload") == 0) {
				uploadIndex = index;
			}
			else if (cmd.compareTo("fileDownload") == 0) {
				downloadIndex = index;
			}
			else if (cmd.compareTo("editLock") == 0) {
				lockIndex = index;
			}
			else if (cmd.compareTo("editUnlock") == 0) {
				unlockIndex = index;
			}
			else if (cmd.compareTo("servicesSearch") == 0) {
				searchIndex = index;
			}
			else if (cmd.compareTo("viewAddToolbar") == 0) {
				toolbarAddIndex = index;
			}
			else if (cmd.compareTo("viewHideToolbar") == 0) {
				toolbarHideIndex = index;
			}
			else if (cmd.compareTo("editVersionControlStart") == 0) {
				startVersionControlIndex = index;
			}
			else if (cmd.compareTo("editVersionControlStop") == 0) {
				stopVersionControlIndex = index;
			}
			else if (cmd.compareTo("editCopy") == 0) {
				copyIndex = index;
			}
			else if (cmd.compareTo("editMove") == 0) {
				moveIndex = index;
			}
			else if (cmd.compareTo("editRename") == 0) {
				renameIndex = index;
			}
			else if (cmd.compareTo("editUnpublish") == 0) {
				deleteIndex = index;
			}
			else if (cmd.compareTo("editCalcBadLinks") == 0) {
				calcBadLinksIndex = index;
			}
			else if (cmd.compareTo("editFindBadLinks") == 0) {
				findBadLinksIndex = index;
			}
			else if (cmd.compareTo("viewPageInfo") == 0) {
				pageInfoIndex = index;
			}
			else if (cmd.compareTo("viewVersionHistory") == 0) {
				versionHistoryIndex = index;
			}
			else if (cmd.compareTo("viewVersionDifferences") == 0) {
				versionDiffIndex = index;
			}
			else if (cmd.compareTo("viewOtherVersion") == 0) {
				otherVersionsIndex = index;
			}
			else if (cmd.compareTo("servicesSetACL") == 0) {
				setAclIndex = index;
			}
			else if (cmd.compareTo("servicesAddAgent") == 0) {
				addAgentIndex = index;
			}
			else if (cmd.compareTo("fileNewFolder") == 0) {
				newFolderIndex = index;
			}
			else if (cmd.compareTo("viewRefresh") == 0) {
				redrawIndex = index;
			}
			else if (cmd.compareTo("viewReload") == 0) {
				reloadIndex = index;
			}
			else if (cmd.compareTo("servicesSetAgent") == 0) {
				viewAgentIndex = index;
			}
			else if (cmd.compareTo("viewSortByName") == 0) {
				sortByNameIndex = index;
			}
			else if (cmd.compareTo("viewSortByDate") == 0) {
				sortByDateIndex = index;
			}
			else if (cmd.compareTo("viewSortBySize") == 0) {
				sortBySizeIndex = index;
			}
			else if (cmd.compareTo("setUser") == 0) {
				prefsUserNameIndex = index;
			} 
			else if (cmd.compareTo("editPreferencesDirs") == 0) {
				prefsDirsIndex = index;
			} 
			else if (cmd.compareTo("editPreferencesFont") == 0) {
				prefsFontIndex = index;
			} 
			else if (cmd.compareTo("editPreferencesEditors") == 0) {
				prefsEditorsIndex = index;
			} 
			else if (cmd.compareTo("editPreferencesConfirm") == 0) {
				prefsConfirmIndex = index;
			} 
		}
	}

	/**
	 * Sets item states for a selected directory. tb_shown chooses which toolbar item is available:
	 * when it is true only hide is enabled, otherwise only add. Copy, move, rename and delete are
	 * dimmed only for the root. File-only actions such as edit, publish, lock and version control
	 * are always dimmed here.
	 */
	public void enableMenusForDirSelected(
		boolean isOpen,
		boolean isRoot,
		boolean tb_shown
	) {
		// Without a successful base index, enableOnlyExit dims nearly everything and no
		// selection-based state is applied.
		if (WebPubView.baseIndexDidSucceed() == false) {
			enableOnlyExit();
			return;
		}
		
		// In embedded mode the open-folder item toggles its title: an open folder shows the
		// alternate close title and a closed one shows the saved open title.
		if (embeddedMode == true) {
			if (isOpen == false) 
				((MenuItem)menuItems.elementAt(openFolderIndex)).setTitle(openFolderItemTitle);
			else 
				((MenuItem)menuItems.elementAt(openFolderIndex)).setTitle(
					i18nApplication.getUIString("menuItemAltTitleCloseFolder"));
		}
		
		// Local file transfer is blocked in Navigator without the plugin, or in Communicator with
		// an unsigned applet. For example, Navigator with pluginLoaded() false gives true here,
		// which dims both upload and download.
		boolean local_access_prohibited = 
				(WebPubView.browserIsNavigator() == true && WebPubView.pluginLoaded() == false) ||
				(WebPubView.browserIsCommunicator() == true && WebPubView.appletIsSigned() == false);
		
		// undimmed for a dir
		//
		((MenuItem)menuItems.elementAt(toolbarAddIndex)).setEnabled(tb_shown == false);
		((MenuItem)menuItems.elementAt(toolbarHideIndex)).setEnabled(tb_shown == true);
		((MenuItem)menuItems.elementAt(openFolderIndex)).setEnabled(true);
		((MenuItem)menuItems.elementAt(copyIndex)).setEnabled(isRoot == false);
		((MenuItem)menuItems.elementAt(moveIndex)).setEnabled(isRoot == false);
		((MenuItem)menuItems.elementAt(renameIndex)).setEnabled(isRoot == false);
		((MenuItem)menuItems.elementAt(deleteIndex)).setEnabled(isRoot == false);

		// dimmed for a dir
		//
		((MenuItem)menuItems.elementAt(openFileIndex)).setEnabled(false);
		((MenuItem)menuItems.elementAt(editPageIndex)).setEnabled(false);
		((MenuItem)menuItems.elementAt(abandonEditIndex)).setEnabled(false);
		((MenuItem)menuItems.elementAt(publishIndex)).setEnabled(false);
		((MenuItem)menuItems.elementAt(lockIndex)).setEnabled(false);
		((MenuItem)menuItems.elementAt(unlockIndex)).setEnabled(false);
		((MenuItem)menuItems.elementAt(startVersionControlIndex)).setEnabled(false);
		((MenuItem)menuItems.elementAt(stopVersionControlIndex)).setEnabled(false);
		((MenuItem)menuItems.elementAt(calcBadLinksIndex)).setEnabled(false);

		// enabled for a dir
		//
		((MenuItem)menuItems.elementAt(findBadLinksIndex)).setEnabled(true);
		((MenuItem)menuItems.elementAt(pageInfoIndex)).setEnabled(true);
		((MenuItem)menuItems.elementAt(uploadIndex)).setEnabled(local_access_prohibited == false);
		((MenuItem)menuItems.elementAt(downloadIndex)).setEnabled(local_access_prohibited == false);
		((MenuItem)menuItems.elementAt(searchIndex)).setEnabled(true);
	}

	/**
	 * Sets item states for a selected file from its lock, version and edit status. Move, rename,
	 * delete and lock require it unlocked, and unlock requires it locked. Open-folder is dimmed.
	 */
	public void enableMenusForFileSelected(
		boolean isVersioned,
		boolean isEdited,
		boolean isLocked,
		String owner_name,
		boolean tb_shown
	) {
		if (WebPubView.baseIndexDidSucceed() == false) {
			enableOnlyExit();
			return;
		}
		
		// A file counts as the user's own only when both names are non-null and equal, so a null
		// owner or user name always means not mine.
		boolean my_file = false;
		if (owner_name != null && WebPubView.userName() != null &&
		    owner_name.compareTo(WebPubView.userName()) == 0)
			my_file = true;

		// These two flags are exclusive and both stay false when isEdited is false. For example,
		// isEdited true with owner equal to the user sets im_editing_this, which enables publish
		// and abandon-edit. With a different owner, other_is_editing_this is set and edit-page is
		// dimmed.
		boolean im_editing_this = false;
		boolean other_is_editing_this = false;
		if (isEdited) {
			if (my_file)
				im_editing_this = true;
			else
				other_is_editing_this = true;
		}

		// Uses the same local-access rule as the directory case. Further down, starting or
		// stopping version control also needs the file unlocked or owned by the user. For example,
		// an unversioned file locked by someone else leaves start-version-control dimmed.
		boolean local_access_prohibited = 
				(WebPubView.browserIsNavigator() == true && WebPubView.pluginLoaded() == false) ||
				(WebPubView.browserIsCommunicator() == true && WebPubView.appletIsSigned() == false);

		// undimmed for a file
		//
		((MenuItem)menuItems.elementAt(toolbarAddIndex)).setEnabled(tb_shown == false);
		((MenuItem)menuItems.elementAt(toolbarHideIndex)).setEnabled(tb_shown == true);
		((MenuItem)menuItems.elementAt(openFileIndex)).setEnabled(true);
		((MenuItem)menuItems.elementAt(copyIndex)).setEnabled(true);
		((MenuItem)menuItems.elementAt(moveIndex)).setEnabled(isLocked == false);
		((MenuItem)menuItems.elementAt(renameIndex)).setEnabled(isLocked == false);
		((MenuItem)menuItems.elementAt(deleteIndex)).setEnabled(isLocked == false);
		((MenuItem)menuItems.elementAt(pageInfoIndex)).setEnabled(true);
		((MenuItem)menuItems.elementAt(calcBadLinksIndex)).setEnabled(true);
		((MenuItem)menuItems.elementAt(findBadLinksIndex)).setEnabled(true);
		((MenuItem)menuItems.elementAt(searchIndex)).setEnabled(true);

		((MenuItem)menuItems.elementAt(editPageIndex)).setEnabled(other_is_editing_this == false);
		((MenuItem)menuItems.elementAt(uploadIndex)).setEnabled(local_access_prohibited == false);
		((MenuItem)menuItems.elementAt(downloadIndex)).setEnabled(local_access_prohibited == false);
		((MenuItem)menuItems.elementAt(lockIndex)).setEnabled(isLocked == false);
		((MenuItem)menuItems.elementAt(unlockIndex)).setEnabled(isLocked == true);
		
		((MenuItem)menuItems.elementAt(startVersionControlIndex)).setEnabled(
			isVersioned == false && (isLocked == false || my_file == true));
		((MenuItem)menuItems.elementAt(stopVersionControlIndex)).setEnabled(
			isVersioned == true && (isLocked == false || my_file == true));

		// publish and abandon-edit are enabled only while the current user is editing this file
		//
		((MenuItem)menuItems.elementAt(publishIndex)).setEnabled(im_editing_this);
		((MenuItem)menuItems.elementAt(abandonEditIndex)).setEnabled(im_editing_this);
		 
		// dimmed for a file
		//
		((MenuItem)menuItems.elementAt(openFolderIndex)).setEnabled(false);
	}

	/**
	 * Sets only the publish-all item and does no base-index check, so it can re-enable that item
	 * even after enableOnlyExit.
	 */
	public void enablePublishAll(
		boolean enb
	) {
		((MenuItem)menuItems.elementAt(publishAllIndex)).setEnabled(enb);
	}
	
	/**
	 * Dims every tracked item that depends on a working index. Items it does not touch, such as
	 * exit and publish-all, keep whatever state they had.
	 */
	private void enableOnlyExit() {
		
		// dim everything except the items that are always available
		//
		((MenuItem)menuItems.elementAt(toolbarAddIndex)).setEnabled(false);
		((MenuItem)menuItems.elementAt(toolbarHideIndex)).setEnabled(false);
		((MenuItem)menuItems.elementAt(newFolderIndex)).setEnabled(false);
		((MenuItem)menuItems.elementAt(openFolderIndex)).setEnabled(false);
		((MenuItem)menuItems.elementAt(copyIndex)).setEnabled(false);
		((MenuItem)menuItems.elementAt(moveIndex)).setEnabled(false);
		((MenuItem)menuItems.elementAt(renameIndex)).setEnabled(false);
		((MenuItem)menuItems.elementAt(deleteIndex)).setEnabled(false);
		((MenuItem)menuItems.elementAt(openFileIndex)).setEnabled(false);
		((MenuItem)menuItems.elementAt(editPageIndex)).setEnabled(false);
		((MenuItem)menuItems.elementAt(abandonEditIndex)).setEnabled(false);
		((MenuItem)menuItems.elementAt(publishIndex)).setEnabled(false);
		((MenuItem)menuItems.elementAt(lockIndex)).setEnabled(false);
		((MenuItem)menuItems.elementAt(unlockIndex)).setEnabled(false);
		((MenuItem)menuItems.elementAt(startVersionControlIndex)).setEnabled(false);
		((MenuItem)menuItems.elementAt(stopVersionControlIndex)).setEnabled(false);
		((MenuItem)menuItems.elementAt(calcBadLinksIndex)).setEnabled(false);
		((MenuItem)menuItems.elementAt(findBadLinksIndex)).setEnabled(false);
		((MenuItem)menuItems.elementAt(pageInfoIndex)).setEnabled(false);
		((MenuItem)menuItems.elementAt(uploadIndex)).setEnabled(false);
		((MenuItem)menuItems.elementAt(downloadIndex)).setEnabled(false);
		((MenuItem)menuItems.elementAt(searchIndex)).setEnabled(false);
		((MenuItem)menuItems.elementAt(redrawIndex)).setEnabled(false);
		((MenuItem)menuItems.elementAt(reloadIndex)).setEnabled(false);
		((MenuItem)menuItems.elementAt(viewAgentIndex)).setEnabled(false);
		((MenuItem)menuItems.elementAt(addAgentIndex)).setEnabled(false);
		((MenuItem)menuItems.elementAt(setAclIndex)).setEnabled(false);
		((MenuItem)menuItems.elementAt(sortByNameIndex)).setEnabled(false);
		((MenuItem)menuItems.elementAt(sortByDateIndex)).setEnabled(false);
		((MenuItem)menuItems.elementAt(sortBySizeIndex)).setEnabled(false);
		((MenuItem)menuItems.elementAt(prefsUserNameIndex)).setEnabled(false);
		((MenuItem)menuItems.elementAt(prefsDirsIndex)).setEnabled(false);
		((MenuItem)menuItems.elementAt(prefsConfirmIndex)).setEnabled(false);
		((MenuItem)menuItems.elementAt(prefsFontIndex)).setEnabled(false);
		// This is the only lookup guarded against -1, because the external-editors entry is
		// skipped when running in Navigator.
		if (prefsEditorsIndex != -1)
			((MenuItem)menuItems.elementAt(prefsEditorsIndex)).setEnabled(false);
	}
}
