package netscape.webpublisher;

import java.net.URL;

import netscape.application.ExternalWindow;
import netscape.application.ListView;
import netscape.application.Rect;
import netscape.i18n.application.i18nApplication;

import unnamed.WebPubFrame;

/**
 * Web Publisher's top-level window.
 **/
public class WebPubWindow extends ExternalWindow {

	WebPubView		webPubView;
	WebPubWindowMenu	webPubWindowMenu;

	public WebPubWindow(WebPubFrame owner) {

		super();
		setOwner(owner);
	}
    
	/**
	 * Initializes and creates a WebPubView.
	 *
	 * @param base	the URL of this applet's .class files
	 * @param start_point the starting point within the mountable directory at the server side
	 * @param plugin_loaded whether the plugin was loaded
	 * @param editor_exists whether an editor is available
	 **/
	public boolean init(URL base, URL start_point, boolean plugin_loaded, boolean editor_exists) {

		sizeTo(600, 400);
		moveTo(200, 150);

		setTitle(i18nApplication.getUIString("appletMainTitle"));
		
		Rect bounds = new Rect(rootView().bounds);
		webPubView = 
			new WebPubView(bounds.x, bounds.y, bounds.width, bounds.height, this);

		// Drawing stays off while the view initializes and is turned back on in both branches, so
		// a failed init still leaves drawing enabled.
		webPubView.disableDrawing();
		rootView().addSubview(webPubView);

		if (webPubView.init(base, start_point, plugin_loaded, editor_exists, false)) {
			
			webPubView.reenableDrawing();
			return true;
		}
		else {
			webPubView.reenableDrawing();
			// On failure the view is detached from the root view, but webPubView still refers to
			// it and mainView() keeps returning it.
			webPubView.removeFromSuperview();
			return false;
		}
	}

	public void addMenu() {

		// Menu commands go to the view's cmdHandler, so this must run after init has created
		// webPubView.
		webPubWindowMenu = new WebPubWindowMenu(webPubView.cmdHandler);
		setMenu(webPubWindowMenu);
		// bring the new menu in line with the current selection
		ComboListItem cl = (ComboListItem)((ListView)mainView().comboListView).selectedItem();
		// With nothing selected, the menus are set as for an open root directory: no copy, move,
		// rename or delete.
		if (cl == null) {
			enableMenusForDirSelected(true, true);
		}
		else {
			if (cl.isDir()) 
				mainView().enableItemsForDirSelected(cl);
			else
				mainView().enableItemsForFileSelected(cl);
		}
	}	

	public void enableMenusForDirSelected(
		boolean		isOpen,
		boolean		isRoot
	) {
		// The enable methods do nothing until addMenu has created the menu.
		if (webPubWindowMenu != null)
			webPubWindowMenu.enableMenusForDirSelected(
				isOpen,
				isRoot,
				webPubView.userPrefs.showToolbar());
	}

	public void enableMenusForFileSelected(
		boolean		isVersioned,
		boolean		isEdited,
		boolean		isLocked,
		String		owner_name
	) {
		if (webPubWindowMenu != null)
			webPubWindowMenu.enableMenusForFileSelected(
				isVersioned,
				isEdited,
				isLocked,
				owner_name,
				webPubView.userPrefs.showToolbar());
	}

	public void enablePublishAll(boolean enb) {

		if (webPubWindowMenu != null)
			webPubWindowMenu.enablePublishAll(enb);
	}

	public WebPubView mainView() {
	
		return webPubView;
	}
}
