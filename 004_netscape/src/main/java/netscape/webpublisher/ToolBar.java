/*
 * Horizontal toolbar of command buttons whose enabled state follows the current selection. The
 * constructor lays the buttons out left to right and tries to enable the connect privilege. It
 * then loads each button's normal and disabled bitmaps and binds the button to a command string on
 * the main view's command handler. The search button exists only outside fasttrack mode.
 * enableButtonsForFileSelected and enableButtonsForDirSelected set button states, and both disable
 * every button when the base index failed to load. drawView paints the background, a two-line rule
 * and the logo at the right.
 */
package netscape.webpublisher;

import netscape.application.Bitmap;
import netscape.application.Graphics;
import netscape.application.Rect;
import netscape.application.View;
import netscape.security.AppletSecurityException;
import netscape.security.ForbiddenTargetException;
import netscape.security.PrivilegeManager;

public class ToolBar extends View
{
    ToolBar(int x, int y, int width, int height, WebPubView p, boolean fasttrack_mode)
    {
        super(x, y, width, height);

        mainView = p;
        fasttrackMode = fasttrack_mode;

        /*
         * Create the buttons
         */

	int button_x, button_y, button_height, button_wid;
	// Buttons within a group are spaced by width+1 (36 pixels), and a new group starts after
	// width+5 (40). Starting at x 13, open folder sits at 13, new folder at 49 and open page at
	// 89.
	int button_pitch, button_group_pitch;

	button_x = 10 + 3;
	button_y = 6;
	// The height leaves 1 pixel plus 5 at the top and 5 at the bottom; a 36-pixel toolbar gives
	// 25-pixel buttons.
	button_height = height - 1 - 5 - 5;
	button_wid = 40 - 5;
	button_pitch = button_wid + 5;
	button_group_pitch = button_wid + 1;

	openFolderButton = new ToolbarButton(button_x, button_y, button_wid, button_height);
	button_x += button_group_pitch;

	newFolderButton = new ToolbarButton(button_x, button_y, button_wid, button_height);
	button_x += button_pitch;

	openPageButton = new ToolbarButton(button_x, button_y, button_wid, button_height);
	button_x += button_group_pitch;

	editPageButton = new ToolbarButton(button_x, button_y, button_wid, button_height);
	button_x += button_group_pitch;

	publishButton = new ToolbarButton(button_x, button_y, button_wid, button_height);
	button_x += button_pitch;

	pageInfoButton = new ToolbarButton(button_x, button_y, button_wid, button_height);
	button_x += button_pitch;

        if(!fasttrack_mode)
        {
            // these are for non-fasttrack mode only
            searchButton = new ToolbarButton(button_x, button_y, button_wid, button_height);
            button_x += button_pitch;
        }

	// An extra pitch of blank space follows the last button.
	button_x += button_pitch;	// Make a gap

	/*
	 * Attempt to load toolbar bitmaps using UniversalConnect privilege
	 */
	try {
	    PrivilegeManager.
	      enablePrivilege("UniversalConnect");
	    System.out.println("Successfully enabled \"UniversalConnect\" privilege for toolbar-icon loading");
	} catch (AppletSecurityException e) {
	    System.out.println("Caught AppletSecurityException!");
	    System.out.println("Unable to enablePrivilege() -- " +
			       "toolbar bitmap-loading problems may result");

	} catch (ForbiddenTargetException e) {
	    System.out.println("Caught ForbiddenTargetException!");
	    System.out.println("Unable to enablePrivilege() -- " +
			       "toolbar bitmap-loading problems may result");

	}

	// Each button gets its enabled and disabled icons and the command string it sends to
	// p.cmdHandler when pressed.
	newFolderButton.init(
		Bitmap.bitmapNamed("NewFolderIcon.gif"),
		Bitmap.bitmapNamed("NewFolderDisabledIcon.gif"),
		"fileNewFolder", 
		p.cmdHandler);

	openFolderButton.init(
		Bitmap.bitmapNamed("OpenFolderIcon.gif"),
		Bitmap.bitmapNamed("OpenFolderDisabledIcon.gif"),
		"fileOpenFolder", 
		p.cmdHandler);

	openPageButton.init(
		Bitmap.bitmapNamed("OpenPageIcon.gif"),
		Bitmap.bitmapNamed("OpenPageDisabledIcon.gif"),
		"fileOpenFile", 
		p.cmdHandler);

	editPageButton.init(
		Bitmap.bitmapNamed("EditPageIcon.gif"),
		Bitmap.bitmapNamed("EditPageDisabledIcon.gif"),
		"fileEditPage", 
		p.cmdHandler);

	publishButton.init(
		Bitmap.bitmapNamed("PublishIcon.gif"),
		Bitmap.bitmapNamed("PublishDisabledIcon.gif"),
		"filePublishVer",
		p.cmdHandler);

	pageInfoButton.init(
		Bitmap.bitmapNamed("PageInfoIcon.gif"),
		Bitmap.bitmapNamed("PageInfoDisabledIcon.gif"),
		"viewPageInfo", 
		p.cmdHandler);

        if(!fasttrack_mode)
        {
            searchButton.init(
		    Bitmap.bitmapNamed("SearchIcon.gif"),
		    Bitmap.bitmapNamed("SearchDisabledIcon.gif"),
		    "servicesSearch", 
		    p.cmdHandler);
        }

        addSubview(openFolderButton);
        addSubview(newFolderButton);
        addSubview(openPageButton);
        addSubview(editPageButton);
        addSubview(publishButton);
        addSubview(pageInfoButton);

        if(!fasttrack_mode)
        {
            addSubview(searchButton);
            searchButton.setEnabled(true);
        }

        // The logo is fetched once here and reused by every drawView call.
        logoBitmap = WebPubView.logoBitmap();
    }

    /**
     * Fixed toolbar height in pixels, available without an instance.
     */
    public static int toolbarHeight()
    {
        return 36;
    }

    /**
     * The bounds are shifted to the origin so the fill covers the view in its own coordinates.
     */
    public void drawView(Graphics g)
    {
        g.setColor(WebPubView.highlightColor());
	Rect  my_rect = new Rect(bounds);
	my_rect.moveBy(-bounds.x, -bounds.y);
	g.fillRect(my_rect);

	// Outside embedded mode, a dark line and a light line one pixel below it form a rule, and the
	// logo sits 8 pixels from the right edge offset by bounds.y. In embedded mode only the logo is
	// drawn, at a fixed y of 3.
	if (!mainView.embeddedMode()) {


	    g.setColor(WebPubView.darkGrey);

	    g.drawLine(bounds.x + 5, bounds.y, bounds.x + bounds.width - 10, bounds.y);

	    g.setColor(WebPubView.lightGrey);

	    g.drawLine(bounds.x + 5, bounds.y + 1, bounds.x + bounds.width-10, bounds.y + 1);

	    g.drawBitmapAt(logoBitmap,
		    bounds.width - logoBitmap.width() - 8,
		    bounds.y + 3);

	} else {

	    g.drawBitmapAt(logoBitmap,
		    bounds.width - logoBitmap.width() - 8,
		    3);
	}
    }

    /**
     * The file belongs to the user when owner_name equals the current user name; an edited file
     * with any other owner counts as edited by someone else. Edit is blocked while another user
     * has the file. Publish requires that the user is editing it. Both are also blocked when local
     * access is prohibited.
     */
    public void enableButtonsForFileSelected(boolean hasVersions, boolean isEdited, boolean isLocked, String owner_name)
    {
	// See if the current base index was successfully loaded.
	// Make all menu items inactive if not.

        if(!WebPubView.baseIndexDidSucceed())
	{
	    enableNothing();

	    return;
	}

        boolean my_file = false;

        if(owner_name != null && WebPubView.userName() != null && owner_name.compareTo(WebPubView.userName()) == 0)
            my_file = true;

        boolean im_editing_this = false, other_is_editing_this = false;

        if(isEdited == true)
        {
            if(my_file == true)
                im_editing_this = true;
            else// if you haven't locked this, someone else must have.
                other_is_editing_this = true;
        }

        // Local access is prohibited in Navigator without the plugin, or in Communicator without a
        // signed applet.
        boolean  local_access_prohibited = (WebPubView.browserIsNavigator() && !WebPubView.pluginLoaded()) ||
                                           (WebPubView.browserIsCommunicator() && !WebPubView.appletIsSigned());
	if(isEdited && my_file)
	{
	    im_editing_this = true;
	}

        // For a file selection, open folder is always off, and new folder, open page and page info
        // are always on.
        openFolderButton.setEnabled(false);
        newFolderButton.setEnabled(true);
        openPageButton.setEnabled(true);
        editPageButton.setEnabled(!other_is_editing_this && !local_access_prohibited);
        publishButton.setEnabled(im_editing_this && !local_access_prohibited);
	pageInfoButton.setEnabled(true);
    }

    public void enableButtonsForDirSelected(boolean is_open, boolean is_root)
    {
    	// Check to see whether the base index was successfully loaded.
	// If it wasn't, make all menu items inactive.
        
	if(!WebPubView.baseIndexDidSucceed())
	{
	    enableNothing();

	    return;
	}

        WebPubView.browserIsNavigator();
        WebPubView.pluginLoaded();
        WebPubView.browserIsCommunicator();
        WebPubView.appletIsSigned();

        // For a directory, the folder commands and page info are enabled, and the page commands
        // are disabled.
        openFolderButton.setEnabled(true);
        newFolderButton.setEnabled(true);
        openPageButton.setEnabled(false);
        editPageButton.setEnabled(false);
        publishButton.setEnabled(false);

	pageInfoButton.setEnabled(true);
    }

    /**
     * Used when the base index failed to load.
     */
    private void enableNothing()
    {
        openFolderButton.setEnabled(false);
        newFolderButton.setEnabled(false);
        openPageButton.setEnabled(false);
        editPageButton.setEnabled(false);
        publishButton.setEnabled(false);
        pageInfoButton.setEnabled(false);

	// the search button only exists outside fasttrack mode
	if (searchButton != null)
	    searchButton.setEnabled(false); 
    }

    /**
     * Created and laid out in the constructor and toggled by the enable methods.
     */
    ToolbarButton openFolderButton;
    ToolbarButton newFolderButton;
    ToolbarButton openPageButton;
    ToolbarButton editPageButton;
    ToolbarButton publishButton;
    ToolbarButton pageInfoButton;

    // these are for non-fasttrack mode only
    ToolbarButton searchButton;

    WebPubView mainView;
    boolean fasttrackMode;

    /**
     * The cached logo that drawView places at the right end.
     */
    Bitmap logoBitmap;
}
