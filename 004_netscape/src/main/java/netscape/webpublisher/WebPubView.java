/*
 * Builds and runs the publishing applet's main view. init lays out the status field, toolbar, menu
 * view and pane handler, after loading saved settings from a local text file that saveUserSettings
 * writes and loadLocalUserSettings reads back line by line. Much state is static (colors, fonts,
 * bitmaps, login strings, browser type, index-error flags), so other classes read it through
 * static accessors once init has filled it. queryBrowserType should run before init, because
 * loading settings, saving them and finding the sandbox root each branch on the browser type or on
 * whether the file-access plugin is loaded. Enable calls for menus and toolbar go through here and
 * prefer the external window's menus when there is one.
 */
package netscape.webpublisher;

import java.applet.Applet;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Properties;

import netscape.application.AWTCompatibility;
import netscape.application.Bitmap;
import netscape.application.Color;
import netscape.application.DragSession;
import netscape.application.DragSource;
import netscape.application.ExternalWindow;
import netscape.application.Font;
import netscape.application.FontChooser;
import netscape.application.Graphics;
import netscape.application.KeyEvent;
import netscape.application.Rect;
import netscape.application.Size;
import netscape.application.View;
import netscape.application.Window;
import netscape.application.WindowOwner;
import netscape.i18n.application.i18nApplication;
import netscape.net.WPAuthentication;
import netscape.security.AppletSecurityException;
import netscape.security.ForbiddenTargetException;
import netscape.security.PrivilegeManager;
import netscape.util.Vector;
import netscape.webpub.WebPub;
import netscape.webpub.WebPubFile;
import netscape.webpub.WebPubFileInputStream;
import netscape.webpub.WebPubFileOutputStream;

/**
 *		WebPubView (Web Publisher Applet / Plugin)
 *
 *		The applet starts here.  WebPubView fills the whole applet area.
 *		It holds the status field, the toolbar, the main menu and the PaneHandler.
 */

public class WebPubView extends View implements DragSource, WindowOwner {

	private 	static boolean forceDogbertMode = true;		// Force this to 4.0 browser

	// Main data items
	URL 						baseURL;

	/**
	 * Column widths 1 to 3 are read from this view when settings are saved, and they form fields 5
	 * to 7 of the position line.
	 */
	FileListHeadingsView 		fileListHeadingsView;
	ComboScrollGroup		 	comboScrollGroup;
	/**
	 * Its selected item and its list of open directories are written out by saveUserSettings, and
	 * processTestCommand marks changed items dirty on it.
	 */
	ComboListView 				comboListView;
	/**
	 * Text goes here only outside embedded mode; in embedded mode showStatus writes to the
	 * applet's status line instead.
	 */
	StatusTextField				statusField;

	/**
	 * Created near the end of init, so refresh, setSortColumn, setBaseURL and saveUserSettings
	 * need init to have run first; didSizeBy checks it for null.
	 */
	PaneHandler		 			paneHandler;						// Main pane container
	CmdHandler					cmdHandler;	  						// Main director of commands

	UserPrefs				 	userPrefs;							// User Preferences object
	LocalFileCache				localFileCache;						// Local file cache

	/**
	 * Always built by init, so the enable methods can reach it, but added as a subview only in
	 * embedded mode or when the saved preference shows it.
	 */
	ToolBar						toolBar;

// Dialog windows hanging around that are only loaded as needed
	public static DialogWindow 	visibleDlg	 	= null;
	/**
	 * The dialogs are static, so all instances share one set; each stays null until first needed,
	 * and setBaseURL sets the base-dependent ones back to null so they are made again.
	 */
	public static AboutDlg 		aboutDlg 		= null;
	public static CheckinDlg 	checkinDlg	 	= null;
	public static CheckoutDlg 	checkoutDlg 	= null;
	public static StopEditingDlg	stopEditingDlg						= null;
	public static CopyDlg 		copyDlg			= null;
	public static DeleteDlg 	deleteDlg	 	= null;
	public static ErrorDlg 		errorDlg 		= null;
	public static MkdirDlg 		mkdirDlg	 	= null;
	public static UploadDlg	 	uploadDlg	 	= null;
	public static UploadDoneDlg	uploadDoneDlg	= null;
	public static PublishAllDlg	publishAllDlg   = null;
	public static RenameDlg 	renameDlg 		= null;
	public static MoveDlg	 	moveDlg	 		= null;
	public static LockDlg	 	lockDlg	 		= null;
	public static UnlockDlg	 	unlockDlg	 	= null;
	public static DownloadDlg	downloadDlg		= null;
	public static DownloadDirDlg downloadDirDlg = null;
	public static PreferencesDlg preferencesDlg	= null;
	public static DirPrefsDlg	 dirPrefsDlg	= null;
	public static EditorPrefsDlg editorPrefsDlg = null;
	public static SetEditorPrefDlg	setEditorPrefDlg	= null;

	public static SetFontDlg 		setFontDlg 		= null;
	public static SetBaseDlg 		setBaseDlg 		= null;
	public static FontChooser		fontChooser 	= null;

// Main Bitmaps
	private String logoBitmapName 					= "Logo.gif";
	private String prototypeBitmapName 				= "Folder.gif";
	private String serverBitmapName					= "Server.gif";
	private String closedFolderBitmapName			= "Folder.gif";
	private String openFolderBitmapName				= "FolderOpen.gif";

	/**
	 * initBitmaps passes these names to Bitmap.bitmapNamed; several kinds share one image file,
	 * for example the four document kinds all use Document.gif.
	 */
	private String htmlFileBitmapName				= "Document.gif";
	private String regularFileBitmapName			= "Document.gif";
	private String archivedFileBitmapName			= "Document.gif";
	private String localFileBitmapName				= "Document.gif";
	private String hasVersionsBitmapName			= "HasVersions.gif";
	private String checkedOutBitmapName				= "Edited.gif";
	private String lockedBitmapName					= "Locked.gif";
	private String yourLockedBitmapName				= "YouLocked.gif";
	private	String checkedOutVersionedBitmapName	= "EditedVersioned.gif";
	private	String lockedVersionedBitmapName 		= "LockedVersioned.gif";
	private	String yourLockedVersionedBitmapName	= "YouLockedVersioned.gif";
	private String wordFileBitmapName				= "WordDocument.gif";
	private String excelFileBitmapName				= "ExcelDocument.gif";

// Main colors
	public static final Color darkGrey				= new Color( 127, 127, 127 );
	public static final Color generalGrey			= new Color( 191, 191, 191 );
	public static final Color lightGrey				= new Color( 223, 223, 223 );

	/**
	 * These colors are assigned again on every init; actionItemColor is the only one that keeps
	 * its declared value.
	 */
	private static Color 		backgroundColor;
	private static Color 		foregroundColor;
	private static Color  		selectionColor;
	private static Color  		highlightColor;
	private static Color 		actionItemColor 	= new Color ( 0, 100, 200 );
	private static Color		dialogBackgroundColor;
	private static Color		dialogEditFieldColor;
	private static Color		dialogSelectionColor;

// Main bitmap Memory
	private static Bitmap 		prototypeBitmap;
	private static Bitmap 		logoBitmap;
	private static Bitmap 		serverBitmap;
	private static Bitmap 		closedFolderBitmap;
	private static Bitmap 		openFolderBitmap;

	private static Bitmap 		htmlFileBitmap;
	private static Bitmap 		regularFileBitmap;
	private static Bitmap 		archivedFileBitmap;
	private static Bitmap 		localFileBitmap;
	private static Bitmap 		hasVersionsBitmap;
	private static Bitmap 		checkedOutBitmap;
	private static Bitmap 		lockedBitmap;
	private static Bitmap 		yourLockedBitmap;
	private static Bitmap		checkedOutVersionedBitmap;
	private static Bitmap		lockedVersionedBitmap;
	private	static Bitmap		yourLockedVersionedBitmap;
	private static Bitmap 		wordFileBitmap;
	private static Bitmap 		excelFileBitmap;

// Main plug-in booleans
	private static boolean		localFileAccessPluginLoaded;					// true if plug-in is loaded
	/**
	 * Set true only in loadLocalUserSettings, after the file-access privilege is granted;
	 * saveUserSettings will not save under COMMUNICATOR without it.
	 */
	private static boolean		thisAppletIsSigned;								// true if running as a signed applet
	private static boolean		htmlEditorAvailable;							// true if an HTML editor is available
	private static boolean		javascriptAvailable = true;						// Default is true

	/**
	 * setCachedIndexErrorExists raises the flag and, until the base has been indexed, also stores
	 * the URL and code; clearCachedIndexErrorExists lowers only the flag and leaves the URL and
	 * code in place.
	 */
	private static boolean 		startupIndexErrorExists;						// True if error opening document
	private static boolean 		successfullyIndexedBase;						// True if successfully indexed base URL
	private static boolean		baseIndexSucceeded = true;						// True until setBaseIndexFailed() is called
	private static String 		startupIndexErrorURL  = "";
	private static int 			startupIndexErrorCode = 0;

	private static boolean 		useFakeIndex = false;

// Main fonts
	public static Font 			plainFont;
	public static Font 			settableFont;									// Can be set by user prefs
	public static Font 			boldFont;
	public static Font 			settableBoldFont;

// Main misc
	private boolean 			embeddedMode;									// true if in single frame in browser
	public boolean 				isInitializing;									// True if still initializing

	public boolean 				fasttrackMode;									// True if in special fasttrack mode

	/**
	 * When this is non-null, its content size drives the layout, its bounds replace the view's
	 * own, its menus get the enable calls and its title shows the user name, and init builds no
	 * MainMenuView.
	 */
	private WebPubWindow 		mainExternalWindow;


// User preferences continued
	private static File 		userPrefsFile;									// File to save user preferences
	/**
	 * Built as the root path plus NSWPPREF.TXT in loadLocalUserSettings; saveUserSettings cuts it
	 * at the last separator to find the directory to create.
	 */
	private static String 		userPrefsFileName;
	/**
	 * Set after a successful read or a successful directory check, so that later saves skip the
	 * mkdirs step.
	 */
	private static boolean 		userPrefsDirCreated;
	/**
	 * Only whether this is null matters: authCode builds its result from the user name and
	 * password, not from this string.
	 */
	private static String 		authorizationString;
	private static String 		userNameStr;
	private static String 		defaultSavedUserNameStr;
	private static String 		passwordStr;

 	/**
 	 * Used when the DebugLevel applet parameter is missing or is not an integer.
 	 */
 	private int 				defaultDebugPrintLevel = 0;
 	static private int 			debugPrintLevel;
 	/**
 	 * Stays 0 until setBrowser is called; 0 matches none of the constants below, so getBrowserName
 	 * returns its error text.
 	 */
 	static private int 			browserType;

 	public final static int 	NAVIGATOR			= 1;
 	public final static int 	COMMUNICATOR		= 2;
 	public final static int 	UNKNOWN_NETSCAPE	= 3;
 	public final static int 	NON_NETSCAPE		= 4;


// Main variables
	public Vector 				alreadyOpenDirs;								// String based
	/**
	 * Filled from EDITED: lines; an entry goes into the this-server subset only if its path starts
	 * with the base URL string.
	 */
	public Vector 				filesBeingEdited;								// EditedFileInfo class, all servers
	public Vector 				filesBeingEditedThisServer;						// EditedFileInfo class, this server only
	public String 				alreadySelectedPath;
	public String 				defaultLocalDir;

	public int 					col1WidthFromStoredPrefs = 180;					// Defaults, to use if preferences dont set
	public int 					col2WidthFromStoredPrefs = 100;
	public int 					col3WidthFromStoredPrefs = 140;
	/**
	 * May be negative after loading, because saveUserSettings negates the column code when the
	 * sort is inverted.
	 */
	public int 					sortColumnFromStoredPrefs = FileListHeadingsView.NAME_COLUMN;

	public static String 		savedSandboxPath;								// Alternate local sandbox root



	/**
	 * Built only when there is no external window; the enable methods then fall back to the menu
	 * view.
	 */
	public WebPubWindowMenu 	mainMenu;
	public MainMenuView 				mainMenuView;

	private String 				remainingStringFromParsing;		// Used by parseNextToken()




/*-------------------------------- WebPubView Methods -----------------------------*/										


public WebPubView( int x, int y,
					   int width, int height, boolean embedded, WebPubWindow ext_win ) {
	// Only records the mode and the window; nothing is laid out until init runs.
	super( x, y, width, height );

	embeddedMode 		= embedded;
	mainExternalWindow 	= ext_win;

}

/**
 * Unlike the first constructor, this one sets the view's horizontal and vertical resize
 * instructions, and it always clears embedded mode.
 */
public WebPubView( int x, int y,
					   int width, int height, WebPubWindow ext_win ) {
	super( x, y, width, height );
	setHorizResizeInstruction( 2 );
	setVertResizeInstruction( 16 );

	embeddedMode 	= false;
	mainExternalWindow = ext_win;

}

/**
 * Builds the whole view in order and always returns true. The parameters go into shared static
 * flags, so a second init overwrites what the first one set.
 */
public boolean init( URL base, URL start_point, boolean pluginLoaded,
						boolean editorExists, boolean fasttrack_mode) {

	isInitializing  	 		= true;

	baseURL				 		= base;

	localFileAccessPluginLoaded = pluginLoaded;
	htmlEditorAvailable 		= editorExists;

	fasttrackMode				= fasttrack_mode;

	// The debug level is read first so that every debugPrint below obeys it.
	debugPrintLevel 			= parseIntParam( "DebugLevel", defaultDebugPrintLevel );

	// getBrowserName reads browserType, so unless queryBrowserType or setBrowser ran before this,
	// the error text is printed.
	debugPrint( 1, "Browser type: " + getBrowserName() ); 

// Reset login state
	authorizationString  		= null;
	// Clearing the static login strings drops any login from an earlier init, so authCode returns
	// null until setAuthString is called again.
	userNameStr		 			= null;
	passwordStr	 				= null;
	defaultSavedUserNameStr     = null;

// Handle colors
	backgroundColor 			= Color.white;

	// Most colors are set in code here; parseColorParam is not called in this method.
	foregroundColor 			= generalGrey;
	selectionColor  			= new Color( 255, 255, 0 );
	highlightColor				= generalGrey;

	dialogBackgroundColor		= generalGrey;
	dialogEditFieldColor		= Color.white;
	dialogSelectionColor		= new Color( 100, 225, 235 );

// Handle bitmaps
	initBitmaps();

	String font_name = "Arial";
	int    font_size = 12;

	plainFont			= new Font( font_name, Font.PLAIN, font_size );
	settableFont 		= new Font( font_name, Font.PLAIN, font_size );
	boldFont 			= new Font( font_name, Font.BOLD, font_size );
	settableBoldFont 	= new Font( font_name, Font.BOLD, font_size );

// Handle various stuff

	cmdHandler  			= new CmdHandler( this );
	userPrefs 				= new UserPrefs( this );
	localFileCache			= new LocalFileCache();


// Various width/heights and other stuff

	int area_wid = width();
	int area_ht  = height();

	// The external window's content area replaces the view's own size for all the layout below.
	if ( mainExternalWindow != null ) {
		area_wid = mainExternalWindow.contentSize().width;
		area_ht  = mainExternalWindow.contentSize().height;
	}

	// Default to bottom
	statusField	= new StatusTextField( 8, area_ht-24-4, area_wid-16, 24);
	// The field sits 4 pixels above the bottom with an 8-pixel margin on each side: for a 600 by
	// 400 area it runs from x 8 to 592 and from y 372 to 396.
	statusField.setStringValue( "Ready" );
	addSubview(statusField);


	// Must follow the creation of userPrefs, which it fills, and the setting of baseURL; it comes
	// before the toolbar, which is shown outside embedded mode only when the saved flag says so.
	loadLocalUserSettings();							// Read the saved user settings

// Add the toolbar

	toolBar = new ToolBar( 0, 0, area_wid, ToolBar.toolbarHeight(), this, fasttrackMode  );
	// A hidden toolbar is still created, so toggling the preference later only needs to add the
	// view.
	if ( embeddedMode || userPrefs.showToolbar() )			addSubview( toolBar );		// Add the toolbar right away


// Add the menu

	if ( mainExternalWindow == null ) {
		// With an external window, that window's own menus are used instead, as the enable methods
		// show.
		mainMenu 		= new WebPubWindowMenu( cmdHandler, true );
		mainMenuView	= new MainMenuView( this, mainMenu );
		mainMenuView.sizeToMinSize();
		mainMenuView.sizeTo( area_wid, mainMenuView.height() );
		addSubview( mainMenuView  	);		// Add the main menu

		// The toolbar was created at y 0, so it is moved down by the menu height to sit below the
		// menu.
		toolBar.moveBy( 0, mainMenuView.height() );									// Have to display toolbar below it
	}

	// With a null URL, showDocument only brings the browser window forward, aimed at the frame
	// named "user".
	showDocument( null, "user" );

// Add the pane handler

	paneHandler  		= new PaneHandler( this, baseURL, start_point );

	// Take the keyboard focus
	setFocusedView();

	// Show that we are done with the init phase, at last:

	AWTCompatibility.awtApplet().showStatus( i18nApplication.getUIString( "appletInitCompleted" ) );

	// The flag is cleared only when the steps above finish; an exception in any of them leaves it
	// true.
	isInitializing 		= false;

	return true;
}

/**
 * This view acts as its own drag source view; an accepted drag needs no work here, and a rejected
 * one just returns true.
 */
public View sourceView( DragSession session ) {
	return this;
}

public void dragWasAccepted( DragSession session ) {
}

public boolean dragWasRejected( DragSession session ) {
	return true;
}


/**
 * Asks for the connect privilege before loading the images. A refusal is only logged, and every
 * bitmap load is still tried. The bitmaps are static, so each call replaces the ones all the
 * accessors return.
 */
private void initBitmaps() {
	try {
		PrivilegeManager.enablePrivilege( "UniversalConnect" );

		System.out.println( "Successfully enabled \"UniversalConnect\" privilege for icon loading" );
	} catch (AppletSecurityException e) {
		System.out.println("Caught AppletSecurityException!");
		System.out.println("Unable to enablePrivilege() -- bitmap-loading problems may result");
	} catch (ForbiddenTargetException e) {
		System.out.println("Caught ForbiddenTargetException!");
		System.out.println("Unable to enablePrivilege() -- bitmap-loading problems may result");
	}

	prototypeBitmap			= Bitmap.bitmapNamed( prototypeBitmapName );
	logoBitmap				= Bitmap.bitmapNamed( logoBitmapName );
	serverBitmap			= Bitmap.bitmapNamed( serverBitmapName );
	closedFolderBitmap		= Bitmap.bitmapNamed( closedFolderBitmapName );
	openFolderBitmap		= Bitmap.bitmapNamed( openFolderBitmapName );
	htmlFileBitmap			= Bitmap.bitmapNamed( htmlFileBitmapName );
	regularFileBitmap		= Bitmap.bitmapNamed( regularFileBitmapName );
	archivedFileBitmap		= Bitmap.bitmapNamed( archivedFileBitmapName );
	localFileBitmap			= Bitmap.bitmapNamed( localFileBitmapName );
	hasVersionsBitmap		= Bitmap.bitmapNamed( hasVersionsBitmapName );
	checkedOutBitmap		= Bitmap.bitmapNamed( checkedOutBitmapName );
	checkedOutVersionedBitmap =	Bitmap.bitmapNamed( checkedOutVersionedBitmapName );
	lockedBitmap			= Bitmap.bitmapNamed( lockedBitmapName );
	lockedVersionedBitmap	= Bitmap.bitmapNamed( lockedVersionedBitmapName );
	yourLockedBitmap		= Bitmap.bitmapNamed( yourLockedBitmapName );
	yourLockedVersionedBitmap	= Bitmap.bitmapNamed( yourLockedVersionedBitmapName );
	wordFileBitmap			= Bitmap.bitmapNamed( wordFileBitmapName );
	excelFileBitmap			= Bitmap.bitmapNamed( excelFileBitmapName );
}


/**
 * Returns the trimmed applet parameter as an int, or default_val when it is absent or does not
 * parse. For example, " 3 " gives 3, while "abc" logs a message and gives the default.
 */
private int parseIntParam( String param_name, int default_val ) {
	int value = default_val;

	if ( AWTCompatibility.awtApplet().getParameter(param_name) != null ) {

		String param = AWTCompatibility.awtApplet().getParameter(param_name).trim();

		try {
			int param_val = Integer.parseInt( param );
			value	= param_val;
		}
		catch( NumberFormatException e ) {
			System.out.println( "Unable to parse integer param \"" + param_name + "\" from value \"" +
								AWTCompatibility.awtApplet().getParameter(param_name) + "\"" );

			// Ignore...and just use the default

		}

	}

	return value;

}


/**
 * Returns the trimmed parameter, or default_val only when the parameter is absent; a parameter
 * present but blank gives "".
 */
public static String parseStringParam( String param_name, String default_val ) {
	String value = default_val;

	if ( AWTCompatibility.awtApplet().getParameter(param_name) != null ) {

		value = AWTCompatibility.awtApplet().getParameter(param_name).trim();
	}

	return value;
}

/**
 * Only TRUE or FALSE, in any case, change the result; an absent parameter or a value such as "yes"
 * gives default_val.
 */
public static boolean parseBooleanParam( String param_name, boolean default_val ) {
	boolean value = default_val;

	if ( AWTCompatibility.awtApplet().getParameter(param_name) != null ) {

		String param = AWTCompatibility.awtApplet().getParameter(param_name).trim();

			if ( param.equalsIgnoreCase( "TRUE" ) )
				value = true;
			else if ( param.equalsIgnoreCase( "FALSE" ) )
				value = false;
	}

	return value;
}

/**
 * Reads "r,g,b": red comes before the first comma, green between the first and last commas, and
 * blue after the last comma. "0, 100, 200" gives Color(0,100,200), and a bare "128" gives the gray
 * Color(128,128,128). When any part fails to parse, a message is logged and default_val is
 * returned.
 */
private Color parseColorParam( String param_name, Color default_val ) {
	Color value = default_val;

	if ( AWTCompatibility.awtApplet().getParameter(param_name) != null ) {

		String param 		= AWTCompatibility.awtApplet().getParameter(param_name).trim();

		// Names the component being parsed, so the log message can say which one failed.
		String parsing_what  = "red";
		int end_r_index 	= param.indexOf(",");
		int end_g_index 	= param.lastIndexOf(",");


		try {
			int red_val;
			int green_val;
			int blue_val;

			// With no comma at all, the same number is used for all three components.
			if ( end_r_index != -1 )
				red_val  = Integer.parseInt( param.substring( 0, end_r_index ).trim() );
			else
				red_val  = Integer.parseInt( param );

			parsing_what  = "green";
			if ( end_r_index != -1 ) {

				if ( end_r_index != end_g_index )
					green_val = Integer.parseInt( param.substring( end_r_index+1, end_g_index ).trim() );
				else
					green_val = Integer.parseInt( param.substring( end_g_index ).trim() );

			} else
				green_val = Integer.parseInt( param );

			parsing_what	 = "blue";

			if ( end_r_index != -1 )
				blue_val = Integer.parseInt( param.substring( end_g_index+1 ).trim() );
			else
				blue_val = Integer.parseInt( param );


			// Now, assign the value

			value = new Color( red_val, green_val, blue_val );

		} catch( NumberFormatException e ) {
			System.out.println( "Unable to parse " + parsing_what + "(integer) param \"" + param_name +
								"\" from color RGB value \"" + param + "\"" );

			// Ignore...and just use the default

		}

	}

	return value;
}


/**
 * Maps a URL to its local copy under root/host/path. For example, "/C:/docs/a.html" on host h
 * loses its slash, then the "C:", then the next slash, and becomes "docs\a.html" where the
 * separator is a backslash, giving root\h\docs\a.html. With a null URL, only the root is returned;
 * without the plugin, a refused privilege returns null.
 */
public static String sandboxPath( URL real_url ) {


	String hostname = "no_host";
	String filename;

	if ( real_url != null ) {
		hostname = real_url.getHost();
		// A URL with no host, such as a file URL, is filed under "no_host".
		if ( hostname.length() == 0 )	hostname = "no_host";

	// Strip the leading slash and any drive letter from the path

		filename = real_url.getFile();


		if ( filename.length() > 0 )		if ( filename.charAt(0) == '/' )
			filename = filename.substring(1);			// Get rid of the slash on the filename, since we have a separate host dir.
		// The check runs after the leading slash is gone, so in "C:/x" the colon is the second
		// character.
		if ( filename.length() > 1 )		if ( filename.charAt(1) == ':' )
			filename = filename.substring(2);			// Also, chop off the first two characters, which are drive letters (MS)

		if ( filename.length() > 0 )		if ( filename.charAt(0) == '/' )
			filename = filename.substring(1);			// To fix after dropping drive letters

		filename = filename.replace( '/', File.separatorChar );			// Swap in correct file separators for this OS
	} else
		filename = "";						// Empty path

	String path = null;
	String root_path;

	// With the plugin, the root comes from WebPub.getRoot, rewritten by fixNameWithProgramFiles,
	// and a non-empty savedSandboxPath takes its place.
	if ( localFileAccessPluginLoaded ) {

		root_path = fixNameWithProgramFiles( WebPub.getRoot() );

		if ( savedSandboxPath != null )
			if ( savedSandboxPath.length() > 0 )
				root_path = savedSandboxPath;

		path =	root_path + File.separator + hostname + File.separator + filename;

	} else {


      	// Without the plugin, reading user.dir needs the property-read privilege; if that is
      	// refused, path is still null and null is returned.
      	try {
			PrivilegeManager.enablePrivilege( "UniversalPropertyRead" );
	    } catch (AppletSecurityException e) {
			System.out.println( "Caught AppletSecurityException!" );
			System.out.println( "Unable to enablePrivilege() -- running as non-signed applet!" );
			return path;
		} catch (ForbiddenTargetException e) {
			System.out.println( "Caught ForbiddenTargetException!" );
			System.out.println( "Unable to enablePrivilege() -- running as non-signed applet!" );
			return path;
		}

		root_path = fixNameWithProgramFiles( System.getProperty( "user.dir" ) );

		// If no root is found, the fallback is a NetscapeWebPub folder at the top of the file
		// system.
		if ( root_path == null )		root_path = File.separator + "NetscapeWebPub";

		if ( savedSandboxPath != null )
			if ( savedSandboxPath.length() > 0 )
				root_path = savedSandboxPath;

		debugPrint( 2, "Not using plugin!  Sandbox root: " + root_path );

			// Adds a separator only when the root lacks one, so the path never gets a doubled
			// separator.
			if ( ! root_path.endsWith( File.separator ) )
				path =	root_path + File.separator + hostname + File.separator + filename;
			else {
				path =	root_path + hostname + File.separator + filename;
			}

	}


	// A null URL leaves filename empty, so the root alone is returned instead of a path that ends
	// in no_host.
	if ( real_url != null )
		return path;
	else
		return root_path;

}

/**
 * Guesses the platform from the file separator character: backslash gives "Windows", slash gives
 * "Unix", colon gives "Mac", and anything else gives "Unknown".
 */
public static String machineType() {

	char c = File.separatorChar;

	if ( c == '\\' )
		return "Windows";
	else if ( c == '/' )
		return "Unix";
	else if ( c == ':' )
		return "Mac";
	else
		return "Unknown";

}

public CmdHandler getCmdHandler() 			{ return cmdHandler; }
public URL baseURL() 						{ return baseURL; }

/**
 * Needs paneHandler, so call it only after init. The tree starts again from the new base's root,
 * and the dialogs that keep the base they were made with are made again on their next use.
 */
public void setBaseURL( URL new_base 	)	{
	baseURL = new_base;
	mkdirDlg = null;	checkoutDlg = null;	checkinDlg = null;	publishAllDlg = null;	uploadDlg = null;
	downloadDlg = null;	downloadDirDlg = null;	lockDlg = null;	unlockDlg = null;	copyDlg = null;
	renameDlg = null;	moveDlg = null;		deleteDlg = null;
	paneHandler.setBaseURL( new_base );
	paneHandler.reload();
}

public boolean embeddedMode() 				{ return embeddedMode; }

/**
 * The parameters come as name, size, style, but the Font constructor takes name, style, size. The
 * bold variant keeps the name and size and ignores style.
 */
public static void setFont( String name, int size, int style ) 	{
	settableFont 		= new netscape.application.Font( name, style, size );
	settableBoldFont 	= new netscape.application.Font( name, Font.BOLD, size );
}

/**
 * Keeps the given font and makes a bold font of the same name and size to match it.
 */
public static void setPlainFont( Font font ) 				{ settableFont 		= font;
												  			  settableBoldFont = new netscape.application.Font( font.name(), Font.BOLD, font.size() ); }
public static Font plainFont() 				{ return plainFont; }
public static Font boldFont() 				{ return boldFont; }
public static Font settableFont() 			{ return settableFont; }
public static Font settableBoldFont() 		{ return settableBoldFont; }
/**
 * Outside embedded mode the text goes to this view's status field; in embedded mode it goes to the
 * browser status line through the applet.
 */
public void showStatus( String status) 		{
	if ( ! embeddedMode() )				statusField.setStringValue( status );
	else    							AWTCompatibility.awtApplet().showStatus( status );
}

public static boolean pluginLoaded()		{ return localFileAccessPluginLoaded; }
public static boolean appletIsSigned()		{ return thisAppletIsSigned; }
public static boolean navigatorHasEditor() 	{ return htmlEditorAvailable; }

public static Bitmap prototypeBitmap() 		{ return prototypeBitmap; }
public static Bitmap logoBitmap() 			{ return logoBitmap; }
public static Bitmap serverBitmap() 		{ return serverBitmap; }
public static Bitmap closedFolderBitmap() 	{ return closedFolderBitmap; }
public static Bitmap openFolderBitmap() 	{ return openFolderBitmap; }
public static Bitmap regularFileBitmap() 	{ return regularFileBitmap; }
public static Bitmap htmlFileBitmap() 		{ return htmlFileBitmap; }
public static Bitmap wordFileBitmap() 		{ return wordFileBitmap; }
public static Bitmap excelFileBitmap() 		{ return excelFileBitmap; }
public static Bitmap hasVersionsBitmap() 	{ return hasVersionsBitmap; }
public static Bitmap checkedOutBitmap() 	{ return checkedOutBitmap; }
public static Bitmap lockedBitmap() 		{ return lockedBitmap; }
public static Bitmap yourLockedBitmap() 	{ return yourLockedBitmap; }
public static Bitmap checkedOutVersionedBitmap() { return checkedOutVersionedBitmap; }
public static Bitmap lockedVersionedBitmap() { return lockedVersionedBitmap; }
public static Bitmap yourLockedVersionedBitmap() { return yourLockedVersionedBitmap; }

public static Color backgroundColor() 		{ return backgroundColor; }
public static Color foregroundColor() 		{ return foregroundColor; }
public static Color selectionColor()  		{ return selectionColor; }
public static Color highlightColor()  		{ return highlightColor; }
public static Color actionItemColor()  		{ return actionItemColor; }
public static Color dialogBackgroundColor()	{ return dialogBackgroundColor; }
public static Color dialogEditFieldColor()	{ return dialogEditFieldColor; }
public static Color dialogSelectionColor() 	{ return dialogSelectionColor; }

/**
 * Paints the area returned by bounds() in generalGrey before drawing the subviews; that area is
 * the external window's bounds when there is one.
 */
public void drawView( Graphics g ) 			{ g.setColor( generalGrey ); g.fillRect( bounds ); super.drawView( g); }

/**
 * Requires init to have created paneHandler; the redraw happens after the panes refresh.
 */
public void refresh()						{ paneHandler.refresh(); draw(); }
public WebPubWindow mainExternalWindow()    { return mainExternalWindow; }

/**
 * paneHandler is null until init creates it, so any resize before that is ignored here.
 */
public void didSizeBy(int dx, int dy) {
	if ( paneHandler != null)    paneHandler.didSizeBy( dx, dy );
}

/**
 * Returning the external window's bounds also changes drawView and the starting values in
 * setWindowPosition.
 */
public Rect bounds()						{ 	if ( mainExternalWindow != null )
													return mainExternalWindow.bounds();
												else
													return super.bounds();					}


public void setSortColumn( int col ) 		{ paneHandler.setSortColumn( col ); }

/**
 * The external window's menus are used when it exists, otherwise the menu view. Either way,
 * Publish All is enabled only when at least one file on this server is being edited.
 */
public void enableItemsForDirSelected( boolean isOpen, boolean isRoot ) {

	if ( mainExternalWindow != null ) {

		mainExternalWindow.enableMenusForDirSelected( isOpen, isRoot );

		if ( filesBeingEditedThisServer != null && filesBeingEditedThisServer.count() > 0 )
			mainExternalWindow.enablePublishAll( true );
		else
			mainExternalWindow.enablePublishAll( false );

	} else if ( mainMenuView != null) {

		mainMenuView.enableMenusForDirSelected( isOpen, isRoot );

		if ( filesBeingEditedThisServer != null && filesBeingEditedThisServer.count() > 0 )
			mainMenuView.enablePublishAll( true );
		else
			mainMenuView.enablePublishAll( false );

	}

	// The toolbar is updated only while the preferences show it; the ComboListItem variants below
	// update it regardless.
	if ( toolBar != null )	if ( userPrefs.showToolbar() )
		toolBar.enableButtonsForDirSelected( isOpen, isRoot );
}


/**
 * Takes the file's state flags directly. processTestCommand uses this form after it changes an
 * item's flags.
 */
public void enableItemsForFileSelected( boolean isVersioned, boolean isEdited, boolean isLocked, String owner_name ) {

	if ( mainExternalWindow != null ) {

		mainExternalWindow.enableMenusForFileSelected( isVersioned, isEdited, isLocked, owner_name );

		if ( filesBeingEditedThisServer != null && filesBeingEditedThisServer.count() > 0 )
			mainExternalWindow.enablePublishAll( true );
		else
			mainExternalWindow.enablePublishAll( false );

	} else if ( mainMenuView != null) {

		mainMenuView.enableMenusForFileSelected( isVersioned, isEdited, isLocked, owner_name );

		if ( filesBeingEditedThisServer != null && filesBeingEditedThisServer.count() > 0 )
			mainMenuView.enablePublishAll( true );
		else
			mainMenuView.enablePublishAll( false );

	}

	if ( toolBar != null )	if ( userPrefs.showToolbar() )
		toolBar.enableButtonsForFileSelected( isVersioned, isEdited, isLocked, owner_name );

}

/**
 * Reads the same four values from the item. This variant updates the toolbar even when it is
 * hidden.
 */
public void enableItemsForFileSelected( ComboListItem item ) {

	if ( mainExternalWindow != null ) {

		mainExternalWindow.enableMenusForFileSelected( item.hasVersions(), item.checkedOut(), item.locked(), item.getOwnerName() );
		if ( filesBeingEditedThisServer != null && filesBeingEditedThisServer.count() > 0 )
			mainExternalWindow.enablePublishAll( true );
		else
			mainExternalWindow.enablePublishAll( false );

	} else if ( mainMenuView != null) {

		mainMenuView.enableMenusForFileSelected( item.hasVersions(), item.checkedOut(), item.locked(), item.getOwnerName() );
		if ( filesBeingEditedThisServer != null && filesBeingEditedThisServer.count() > 0 )
			mainMenuView.enablePublishAll( true );
		else
			mainMenuView.enablePublishAll( false );

	}

	if ( toolBar != null )
		toolBar.enableButtonsForFileSelected( item.hasVersions(), item.checkedOut(), item.locked(), item.getOwnerName() );
}


/**
 * A null item is treated as an open root directory, so the (true, true) flags go to the menus and
 * the toolbar.
 */
public void enableItemsForDirSelected( ComboListItem item ) {

	if ( mainExternalWindow != null ) {

		if ( item != null )
			mainExternalWindow.enableMenusForDirSelected( item.expanded(), item.isRoot() );

		else
			mainExternalWindow.enableMenusForDirSelected( true, true );

		if ( filesBeingEditedThisServer != null && filesBeingEditedThisServer.count() > 0 )
			mainExternalWindow.enablePublishAll( true );
		else
			mainExternalWindow.enablePublishAll( false );

	} else if ( mainMenuView != null) {

		if ( item != null )
			mainMenuView.enableMenusForDirSelected( item.expanded(), item.isRoot() );

		else
			mainMenuView.enableMenusForDirSelected( true, true );

		if ( filesBeingEditedThisServer != null && filesBeingEditedThisServer.count() > 0 )
			mainMenuView.enablePublishAll( true );
		else
			mainMenuView.enablePublishAll( false );

	}

	if ( toolBar != null ) {
		if ( item != null )
			toolBar.enableButtonsForDirSelected( item.expanded(), item.isRoot() );
		else
			toolBar.enableButtonsForDirSelected( true, true );
	}
}



/**
 * Sets the override cursor and refreshes it both at once and later. Nothing happens while the view
 * has no root view.
 */
public void startWaitCursor() {

	if ( rootView() != null ) {
		rootView().setOverrideCursor( 3 );		// Wait cursor
		rootView().updateCursor();
		rootView().updateCursorLater();
	}
}

/**
 * Removes the override cursor set by startWaitCursor, which restores the cursor that was under it.
 */
public void stopWaitCursor() {

	if ( rootView() != null ){
		rootView().removeOverrideCursor();
		rootView().updateCursor();
    	rootView().updateCursorLater();
	}
}

public static void setAuthString( String auth_str ) {
	authorizationString = auth_str;
}

/**
 * The title gets the name in brackets: for user1 it becomes the main title text followed by "  [
 * user1 ]". A null or empty name gives the plain title.
 */
public void setUserNameString( String user_str ) {
	userNameStr = user_str;


	String main_title_str = "";

	if (  userNameStr == null || userNameStr.length() == 0 ) {
			main_title_str = i18nApplication.getUIString( "appletMainTitle" );
	} else
			main_title_str = i18nApplication.getUIString( "appletMainTitle" ) + "  [ " + userNameStr + " ]";

	// Only set the title when running in an external window
	if ( mainExternalWindow != null )
		mainExternalWindow.setTitle( main_title_str );


}

public static void setPasswordString( String password_str ) {
	passwordStr = password_str;
}



/**
 * Returns null until setAuthString stores a non-null string; otherwise it builds credentials from
 * the current user name and password.
 */
public static WPAuthentication authCode() {

	if ( authorizationString == null ) 	return null;
	return new WPAuthentication( userNameStr, passwordStr );

}

public static String userName() {
	return userNameStr;
}

public static String defaultUserName() {
	return defaultSavedUserNameStr;
}


public static void makeUserNameDefault() {
	defaultSavedUserNameStr = userNameStr;
}


/**
 * Prints only when the current level is at least the given level, so level 0 messages print
 * whenever DebugLevel is 0 or more.
 */
public static void debugPrint( int level, String console_str ) {

	if ( debugPrintLevel >= level )
		System.out.println( console_str );

}

public static int debugPrintLevel() {

	return debugPrintLevel;
}


/**
 * Calls made after setSuccessfullyIndexedBase only raise the flag; the stored URL and code stay as
 * they were.
 */
public static void setCachedIndexErrorExists( String url_str, int err_code ) {

	startupIndexErrorExists = true;

	if ( ! successfullyIndexedBase ) {			// If false try to save first error as feedback
		startupIndexErrorURL = url_str;
		startupIndexErrorCode = err_code;
	}

}


public static void setSuccessfullyIndexedBase() {

	successfullyIndexedBase = true;

}


public static void clearCachedIndexErrorExists() {

	startupIndexErrorExists = false;

}


public static boolean startupIndexErrorExists() {

	return startupIndexErrorExists;

}

public static boolean successfullyIndexedBase() {

	return successfullyIndexedBase;

}

/**
 * Nothing shown here sets this back to true, so one failure lasts for the rest of the session.
 */
public static void setBaseIndexFailed() {
	baseIndexSucceeded = false;
}

public static boolean baseIndexDidSucceed() {

	return baseIndexSucceeded;

}

public static String startupIndexErrorURL() {

	return startupIndexErrorURL;
}

public static int startupIndexErrorCode() {

	return startupIndexErrorCode;
}



/**
 * Loads a javascript: URL through the applet context, which brings the browser window to the front
 * and, when url is non-null, also loads that URL in the named frame. A malformed script URL is
 * only logged, at debug level 1.
 */
public void showDocument( URL url, String frame_label ) {

 	    Applet 	   theApplet = AWTCompatibility.awtApplet();

        String focus_and_show_url_str = "";
        URL    focus_and_show_url = url;

		String focus_url_str = "";
		URL    focus_url = url;


        if ( url != null ) {

            try {
				// Bring the browser window to the front and load the URL there; a backslash or
				// quote in the URL is escaped so that it stays inside the script's string
				 focus_and_show_url_str
					= "javascript:self.focus();location.href='"
						+ url.toString().replace( "\\", "\\\\" ).replace( "'", "\\'" ) + "';var test;";


                focus_and_show_url = new URL(focus_and_show_url_str);
                theApplet.getAppletContext().showDocument( focus_and_show_url, frame_label );
            } catch (MalformedURLException e) {
                debugPrint(1, "Unexpected MalformedURLException from URL string to display:" );
                debugPrint(1, focus_and_show_url_str);
            }

        } else {

           try {
                // Just bring the browser window to the front

                focus_url_str = "javascript:self.focus();var test;";
                // The same focusing script, but without any navigation.
                focus_url = new URL(focus_url_str);
                theApplet.getAppletContext().showDocument( focus_url, frame_label );
            } catch (MalformedURLException e) {
                debugPrint(1, "Unexpected MalformedURLException from URL string to display:" );        //Should never happen
                debugPrint(1, focus_url_str);
            }

        }

}




// WindowOwner support methods

public void windowDidBecomeMain( Window win ) 							{}

/**
 * Hiding an owned window sends keyboard focus back to this view.
 */
public void windowDidHide( Window win )									{ setFocusedView(); }

public void windowDidResignMain ( Window win ) 							{}

/**
 * Requires every window this view owns to be a DialogWindow, because the cast throws otherwise;
 * the dialog then takes focus again.
 */
public void windowDidShow( Window win ) {

		DialogWindow dlg_win = ( DialogWindow ) win;
		dlg_win.setFocusAgain();

	}
    
/**
 * Returning true lets every owned window hide or show without a veto.
 */
public boolean windowWillHide( Window win ) 							{ return true; }

public boolean windowWillShow( Window win ) 							{ return true; }
	
public void windowWillSizeBy( Window win, Size size ) 					{}


/**
 * Debug commands that force an item's version-control flags and then update the menus. A null item
 * changes nothing and only logs a message.
 */
public void processTestCommand( String command, ComboListItem combo_item ) {
	if ( combo_item != null ) {

		// Allow version-control settings (testing only)
		if ( command.compareTo( "testSetPlain" ) == 0   ) {
			debugPrint( 0, "Test -- setting NO Versions for " + combo_item.getFullPath() );
			combo_item.setPlain();
			enableItemsForFileSelected( combo_item.hasVersions(), combo_item.checkedOut(), combo_item.locked(), combo_item.getOwnerName() );
		} else if ( command.compareTo( "testSetHasVersions" ) == 0   ) {
			debugPrint( 0, "Test -- setting HAS Versions for " + combo_item.getFullPath() );
			combo_item.setHasVersions();
			enableItemsForFileSelected( combo_item.hasVersions(), combo_item.checkedOut(), combo_item.locked(), combo_item.getOwnerName() );
		} else if ( command.compareTo( "testSetCheckedOut" ) == 0   ) {
			debugPrint( 0, "Test -- setting Checked OUT for " + combo_item.getFullPath() );
			combo_item.setCheckedOut();
			enableItemsForFileSelected( combo_item.hasVersions(), combo_item.checkedOut(), combo_item.locked(), combo_item.getOwnerName() );
		} else if ( command.compareTo( "testSetLocked" ) == 0   ) {
			debugPrint( 0, "Test -- setting as locked: " + combo_item.getFullPath() );
			combo_item.setLocked();
			// A locked item is given the current user as its owner, so the menus treat it as
			// locked by you.
			combo_item.setOwnerName( userName() );
			enableItemsForFileSelected( combo_item.hasVersions(), combo_item.checkedOut(), combo_item.locked(), combo_item.getOwnerName() );
		} else if ( command.compareTo( "testFontChooser" ) == 0   ) {
			rootView().showFontChooser();
		}

		// Signal that this item has been changed, and needs to be redrawn
		Rect item_rect 	= comboListView.rectForItem( combo_item );
		// This runs for every command, including testFontChooser and unknown commands, which leave
		// the item unchanged.
		comboListView.addDirtyRect( item_rect );
	} else
		debugPrint( 0, "Test -- no action since no item selected" );



}

/**
 * Delete, Up and Down become commands in cmdHandler with no item attached; every other key goes to
 * the normal View handling.
 */
public void keyDown( KeyEvent kev ) {
	if (kev.isDeleteKey() ) {
		cmdHandler.performCommand( "editKeyboardDelete", null );
	} else if ( kev.isUpArrowKey() ) {
		cmdHandler.performCommand( "editSelectPrev", null );
	} else if (kev.isDownArrowKey() )    {
		cmdHandler.performCommand( "editSelectNext", null );
	} else
		super.keyDown(kev);
}


/**
 * Sets browserType and returns it. While forceDogbertMode is true, only the BrowserVersionIs3
 * parameter decides: TRUE gives NAVIGATOR, and anything else gives COMMUNICATOR.
 */
public static int queryBrowserType() {

	if ( forceDogbertMode ) {
		if ( ! parseBooleanParam( "BrowserVersionIs3",  false ) ) {
			System.out.println( "Applet forcing browser version to 4.0 through HTML parameter" );
			setBrowser( WebPubView.COMMUNICATOR );
		} else {
			System.out.println( "Applet forcing browser version to 3.0 through HTML parameter" );
			System.out.println( "WARNING: This applet expects to run in 4.0 browser only!!" );
			setBrowser( WebPubView.NAVIGATOR );
		}
	} else {				// This is normal, unless we're forcing a certain setting (see above)

		// Reading browser properties needs a privilege; if it is refused, COMMUNICATOR is assumed.
		try {
			PrivilegeManager.enablePrivilege( "UniversalPropertyRead" );
		} catch (AppletSecurityException e) {
			System.out.println( "Caught AppletSecurityException in queryBrowserType()!" );
			System.out.println( "Unable to enablePrivilege() -- running as non-signed applet!" );
			setBrowser( WebPubView.COMMUNICATOR );
			return getBrowser();
		} catch (ForbiddenTargetException e) {
			System.out.println( "Caught ForbiddenTargetException in queryBrowserType()!" );
			System.out.println( "Unable to enablePrivilege() -- must be running as non-signed applet!" );
			setBrowser( WebPubView.COMMUNICATOR );
			return getBrowser();
		}
		
		boolean browser_is_netscape = true;
		// A missing vendor property, or any vendor other than the exact string below, gives
		// NON_NETSCAPE.
		String browser_vendor = System.getProperty( "browser.vendor" );

		if ( browser_vendor == null ) {
			browser_is_netscape = false;
			setBrowser( WebPubView.NON_NETSCAPE );
		} else if ( browser_vendor.compareTo( "Netscape Communications Corporation" ) != 0 ) {
			browser_is_netscape = false;
			setBrowser( WebPubView.NON_NETSCAPE );
		}
		
		if ( browser_is_netscape ) {
			String browser_version = System.getProperty( "browser.version" );
		
			// A missing or empty version string gives UNKNOWN_NETSCAPE.
			if ( browser_version == null || browser_version.length() <= 0 ) {
				// We know that it must be some kind of Netscape Browser
				setBrowser( WebPubView.UNKNOWN_NETSCAPE );
			} else {
				// Only the first character is checked: "3.x" gives NAVIGATOR and "4.x" gives
				// COMMUNICATOR. Any other leading character leaves browserType as it was.
				if ( browser_version.charAt(0) == '3' ) {
					setBrowser( WebPubView.NAVIGATOR );
				} else if ( browser_version.charAt(0) == '4' ) {
					setBrowser( WebPubView.COMMUNICATOR );
				} 
			}
		}
	}

	return getBrowser();
}


public static void setBrowser( int browser_type ) 	{ browserType = browser_type; }
public static int getBrowser()						{ return browserType; 		  }

/**
 * Turns browserType into a readable name for the log; 0 or any unlisted value gives the error
 * text.
 */
public String getBrowserName() {

	if ( browserType == NAVIGATOR )
		return "Netscape Navigator, version 3.x";
	else if ( browserType == COMMUNICATOR )
		return "Netscape Communicator, version 4.x";
	else if ( browserType == NON_NETSCAPE )
		return "Non-Netscape Browser";
	else if ( browserType == UNKNOWN_NETSCAPE )
		return "Unknown Nestcape Browser";
	else
		return "Error in Browser Type Code!";

}

/**
 * True only for NAVIGATOR; UNKNOWN_NETSCAPE and NON_NETSCAPE count as neither type.
 */
public static boolean browserIsNavigator() {

	if ( browserType != NAVIGATOR )
		return false;
	else
		return true;

}

public static boolean browserIsCommunicator() {

	if ( browserType != COMMUNICATOR )
		return false;
	else
		return true;

}


/**
 * Writes the settings file in the layout loadLocalUserSettings reads: seven fixed lines, then
 * OPEN:, EDITED: and ASSOC: lines, each ending in CR LF. The same checks gate loading, so when
 * they pass here, userPrefsFile and userPrefsFileName have been set.
 */
public void saveUserSettings() {

	if ( browserIsCommunicator() ) {

		if ( ! appletIsSigned() ) {
			debugPrint( 1, "Warning: User settings not saved -- need signed applet privileges!" );
			return;
		}

		// A ForbiddenTargetException is only logged and the save goes on; an
		// AppletSecurityException stops it.
		try {
			PrivilegeManager.enablePrivilege( "UniversalPropertyRead" );
			PrivilegeManager.enablePrivilege( "UniversalFileRead" );
			PrivilegeManager.enablePrivilege( "UniversalFileWrite" );
		} catch (AppletSecurityException e) {
			System.out.println("Caught AppletSecurityException!");
			System.out.println("Unable to enablePrivilege() -- running as non-signed applet!");
			return;
		} catch (ForbiddenTargetException e) {
			System.out.println("Caught ForbiddenTargetException!");
			System.out.println("Unable to enablePrivilege() -- must be running in Applet Viewer!");
		}

		// Show that it looks ok -- debugging only
		debugPrint( 1, "Saving user preferences to file:" + userPrefsFile.getAbsolutePath() );

	} else {

		// Any type other than COMMUNICATOR needs the plugin to write files.
		if ( ! pluginLoaded() ) {
			debugPrint( 1, "Warning: User settings not saved -- need plugin or 4.0 browser!" );
			return;
		}

		debugPrint( 1, "Saving user preferences to file (can't print absolute path without securityException)" );
	}

	byte[] out_buf = null;

	String prefs_line1  = ( defaultSavedUserNameStr != null ) ? defaultSavedUserNameStr : "";
	String prefs_line2  = userPrefs.toString();

	ExternalWindow ext_win = rootView().externalWindow();

	// An inverted sort is saved as the negated column code, so column 2 inverted is stored as -2.
	int sort_col_code = paneHandler.sortColumn();
	if ( paneHandler.sortInverted() ) 		sort_col_code = -sort_col_code;

	String prefs_line3;

	if ( ext_win != null )
		prefs_line3	= ext_win.bounds().x + "," + ext_win.bounds().y
						+ "," + ext_win.bounds().width + "," + ext_win.bounds().height
						+ "," + fileListHeadingsView.columnWidth( 1 )
						+ "," + fileListHeadingsView.columnWidth( 2 )
						+ "," + fileListHeadingsView.columnWidth( 3 )
						+ "," + sort_col_code;
	else
		prefs_line3 = AWTCompatibility.awtApplet().bounds().x  + "," + AWTCompatibility.awtApplet().bounds().y
						+ "," + AWTCompatibility.awtApplet().bounds().width  				  + "," + AWTCompatibility.awtApplet().bounds().height
						+ "," + fileListHeadingsView.columnWidth( 1 )
						+ "," + fileListHeadingsView.columnWidth( 2 )
						+ "," + fileListHeadingsView.columnWidth( 3 )
						+ "," + sort_col_code;

	// The loader finds each CR and skips two characters, so lines must end in exactly CR LF.
	String crlf = "\r\n";

	String all_prefs_line = prefs_line1 + crlf + prefs_line2 + crlf + prefs_line3 + crlf;

	ComboListItem  cl = ( ComboListItem ) comboListView.selectedItem();
	String 	selected_path = "/";
	if ( cl != null )						selected_path = cl.getFullPath();

	all_prefs_line = all_prefs_line + selected_path + crlf;
	if ( defaultLocalDir != null )			all_prefs_line = all_prefs_line + defaultLocalDir + crlf;
	else									all_prefs_line = all_prefs_line + "" + crlf;
	if ( savedSandboxPath != null )			all_prefs_line = all_prefs_line + savedSandboxPath + crlf;
	else									all_prefs_line = all_prefs_line + "" + crlf;

	String font_info = settableFont().name() + "," + settableFont().size() + "," + settableFont().style();

	all_prefs_line = all_prefs_line + font_info + crlf;

	// Add on open dirs
	alreadyOpenDirs    = comboListView.openDirsVector();

	// One OPEN: line per directory open in the list view right now.
	for ( int i = 0; i < alreadyOpenDirs.count(); i++ ) {
		String pref_stuff = "OPEN:" + (String) alreadyOpenDirs.elementAt(i) + crlf;
		all_prefs_line = all_prefs_line + pref_stuff;
	}

	// Save all files being edited, with their version-control flag
	if ( filesBeingEdited != null )
		for( int i = 0; i < filesBeingEdited.count(); i++ ) {

			EditedFileInfo file_info = ( EditedFileInfo ) filesBeingEdited.elementAt(i);

			String pref_stuff		 = "EDITED:" + file_info.path() + "," + file_info.versionControlled() + crlf;
			all_prefs_line = all_prefs_line + pref_stuff;

		}

	// Save Editor Associations
	if ( userPrefs.editors() != null ) {
		// One ASSOC:ext,path line per editor association; the loader splits at the first comma.
		Properties editors = userPrefs.editors();
		Enumeration keys = editors.keys();

		while( keys.hasMoreElements() ) {
			String this_ext		= (String) keys.nextElement();
			String this_path	= editors.getProperty( this_ext );

			String pref_stuff		 = "ASSOC:" + this_ext + "," + this_path + crlf;
			all_prefs_line = all_prefs_line + pref_stuff;

		}


	}


	debugPrint( 3, " all_prefs_line: '" + all_prefs_line + "'" );

	// This getBytes form keeps only the low 8 bits of each char, so only characters up to 0xFF
	// round-trip.
	out_buf = new byte[all_prefs_line.length()];
	all_prefs_line.getBytes(0, all_prefs_line.length(), out_buf, 0 );

// Create the local directory first, if needed
	if ( ! userPrefsDirCreated ) {

		// The directory is made once per session; userPrefsDirCreated also skips this step after a
		// successful load.
		try {
			// The directory is everything before the last separator in the file name.
			int indx = userPrefsFileName.lastIndexOf( File.separator );
			String local_file_dir = userPrefsFileName.substring( 0, indx );

			File sandbox_dir;

			// Under NAVIGATOR the plugin's LocalFile handles directory access; other types use
			// java.io.File.
			if ( WebPubView.browserIsNavigator() )			sandbox_dir = new LocalFile( local_file_dir );
			else											sandbox_dir = new File( local_file_dir );

			if ( ! sandbox_dir.exists() ) {

				debugPrint( 2, "calling mkdirs(): " + local_file_dir );

				// If mkdirs fails, an error dialog is shown and nothing is written.
				if ( ! sandbox_dir.mkdirs() ) {

					ErrorDlg  dlg = new ErrorDlg( this, i18nApplication.getUIString( "editDlgTitle" ),
												  i18nApplication.getUIString( "editCantMakeLocalDirLine1" ),		userPrefsFileName,
												  i18nApplication.getUIString( "editCantMakeLocalDirLine2" ));

					dlg.becomeVisible();
					return;

				}

			}

		} catch( SecurityException se ) {

		    // Under NAVIGATOR a security exception is only logged; other types show an error
		    // dialog. Either way nothing is written and the flag stays false.
		    if ( WebPubView.browserIsNavigator() ) {

					debugPrint( 1, "SecurityException making directory for preferences file " + userPrefsFileName );
					return;
			
			} else {
				ErrorDlg  dlg = new ErrorDlg( this, i18nApplication.getUIString( "appletCantMakePrefsDirErrTitle" ),
											  i18nApplication.getUIString( "editSecurityExLine1" ), userPrefsFileName, i18nApplication.getUIString( "editSecurityExLine2" ));
				dlg.becomeVisible();
				return;
			}

		}

		userPrefsDirCreated = true;
	}




	// COMMUNICATOR writes through java.io streams; other types write through the plugin's stream,
	// which needs userPrefsFile to be a WebPubFile.
	if ( browserIsCommunicator() ) {
		try {
			FileOutputStream stream = new FileOutputStream( userPrefsFile );

			stream.write( out_buf );

			stream.close();

		} catch ( IOException e ) {
			System.out.println( "Caught IO Exception writing preferences file!" );
		}
	} else {			// Navi

		try {

			WebPubFileOutputStream stream = new WebPubFileOutputStream( (WebPubFile) userPrefsFile );

			stream.write( out_buf );

			stream.close();

		} catch( IOException e ) {
			System.out.println( "Caught IO Exception writing preferences file with plugin!" );
		} catch (SecurityException se) {
			// Under NAVIGATOR a security exception here is reported as the user cancelling the
			// save.
			if ( WebPubView.browserIsNavigator() ) 		System.out.println("User preferences file save operation cancelled!");
			else										System.out.println("Security exception caught!  (Privilege manager denied permission)");
		}

	}

}






private void loadLocalUserSettings() {

	byte[] temp_buf 	= null;

	String 	root_path	= null;

// Default values
	alreadyOpenDirs	   			= new Vector();
	// The defaults are set before any early return, so callers always find non-null vectors, "/"
	// as the selected path and empty paths.
	filesBeingEdited 			= new Vector();
	filesBeingEditedThisServer	= new Vector();
	alreadySelectedPath 		= "/";
	defaultLocalDir				= "";
	savedSandboxPath			= "";

	if ( browserIsCommunicator() ) {
		try {
			// Success here is what marks the applet as signed, and the root comes from user.dir.
			PrivilegeManager.enablePrivilege("UniversalFileAccess");

			thisAppletIsSigned   = true;
			debugPrint( 1, "Privileges obtained successfully -- running as signed applet" );

			root_path = fixNameWithProgramFiles( System.getProperty( "user.dir" ) );

		} catch (AppletSecurityException se) {
			// When the privilege is refused, html and htm get the default editor label and no file
			// is read.
			System.out.println("Caught AppletSecurityException!");
			System.out.println("Unable to enablePrivilege() -- running as non-signed applet!");

				// Reasonable defaults at this point
			userPrefs.editors().put( "html", i18nApplication.getUIString( "setEditorPrefCommunicatorLabel" ) );
			userPrefs.editors().put( "htm",	 i18nApplication.getUIString( "setEditorPrefCommunicatorLabel" ) );
			return;

		} catch (ForbiddenTargetException se) {
			System.out.println("Caught ForbiddenTargetException!");
			System.out.println("Unable to enablePrivilege() -- running as non-signed applet!");

				// Reasonable defaults at this point
			userPrefs.editors().put( "html", i18nApplication.getUIString( "setEditorPrefCommunicatorLabel" ) );
			userPrefs.editors().put( "htm",	 i18nApplication.getUIString( "setEditorPrefCommunicatorLabel" ) );
			return;

		}

	} else {			// Navi
		// Without the plugin there is no file access outside COMMUNICATOR, so all the defaults
		// stay.
		if ( ! pluginLoaded() )
			return;

		root_path = fixNameWithProgramFiles( WebPub.getRoot() );
	}

	// This is the same fallback root that sandboxPath uses.
	if ( root_path == null )	root_path = File.separator + "NetscapeWebPub";

	if ( ! root_path.endsWith( File.separator ) )
		userPrefsFileName = root_path + File.separator + "NSWPPREF.TXT";
	else {
		userPrefsFileName = root_path + "NSWPPREF.TXT";
	}

	debugPrint( 1, "Creating File for user-preferences file path: " + userPrefsFileName );

	// With the plugin, the file is a LocalFile, which the plugin streams below can read.
	if ( ! pluginLoaded() )		userPrefsFile = new File( userPrefsFileName );
	else						userPrefsFile = new LocalFile( userPrefsFileName );

	if ( browserIsCommunicator() )
		debugPrint( 1, " ...created File, absolutePath: " + userPrefsFile.getAbsolutePath() );
	else
		debugPrint( 1, " ...created File (cannot show path since getAbsolutePath() throws securityException" );


	try {
		// This call is a probe: if access is refused, a SecurityException ends loading before any
		// read is tried.
		if ( userPrefsFile.canWrite() )
			System.out.println( "User preferences is writable!!!" );
	} catch (SecurityException se) {
		if ( WebPubView.browserIsNavigator() ) 		System.out.println("User preferences file read operation cancelled!");
		else										System.out.println("Security exception caught!  (Privilege manager denied permission)");
		return;
	}






	String all_prefs_string  = null;

	try {

		// Without the plugin, the file is read one byte at a time, and each byte becomes one char
		// in the string.
		if ( ! pluginLoaded() ) {
		    FileInputStream stream = new FileInputStream( userPrefsFile );
			int 			next_byte;

			next_byte 		  = -1;

			all_prefs_string  = "";
			int bytes_read	  = 0;


			do {
				next_byte = stream.read();

				if ( next_byte != -1 ) {

					all_prefs_string = all_prefs_string + (char) next_byte;
					++bytes_read;
				}

      		} while( next_byte != -1 );

			stream.close();
			// A successful read proves the directory exists, so saves will skip making it.
			userPrefsDirCreated = true;



		} else {
			WebPubFileInputStream stream = new WebPubFileInputStream( (WebPubFile) userPrefsFile );

	        // With the plugin, available() gives the size, and the whole file is read into one
	        // buffer.
	        int bytes_to_read 		= stream.available();
			temp_buf 		  	 	= new byte[ bytes_to_read ];
			stream.read( temp_buf );
			stream.close();


			userPrefsDirCreated = true;
		}

	} catch( FileNotFoundException fe ) {

		// A missing file is the first-run case: the html and htm associations get their defaults
		// and nothing else changes.
		debugPrint( 2, "Did not find preferences file...using defaults" );

				// File does not exist, use the default editor associations
		userPrefs.editors().put( "html", i18nApplication.getUIString( "setEditorPrefCommunicatorLabel" ) );
		userPrefs.editors().put( "htm",	 i18nApplication.getUIString( "setEditorPrefCommunicatorLabel" ) );

		return;

	} catch ( IOException e ) {
		System.out.println( "Caught IO Exception reading preferences file!" );
	}


	String new_user_id = null;
	String all_prefs_str = null;

	String position_str  = null;



	// Only the plugin branch leaves the string null. The bytes become chars with a zero high byte,
	// the reverse of getBytes in saveUserSettings, so text round-trips only for characters up to
	// 0xFF. A read error before the buffer was made leaves nothing to parse.
	if ( all_prefs_string == null )
		all_prefs_string = ( temp_buf != null ) ? new String( temp_buf, 0 ) : "";	// High byte 0 for each char

    String line1 = null;
    String line2 = null;
    String line3 = null;
    String line4 = null;
    String line5 = null;
    String line6 = null;
    String line7 = null;
    String line8 = null;




	debugPrint( 3, " all_prefs_string = '" + all_prefs_string + "'" );
	if ( all_prefs_string.length() == 0  ||  all_prefs_string.indexOf( "\r" ) == -1 ) {
		System.out.println( "Unable to find any delimiters in preferences file!" );
		// Just fall through, since all lines are initialized to null
	} else {
		// Skipping two characters drops the CR and the LF that follows it.
		int token_end = all_prefs_string.indexOf( "\r" );
		line1 = all_prefs_string.substring( 0, token_end );
		all_prefs_string = all_prefs_string.substring( token_end + 2 );
	}

    if ( all_prefs_string.indexOf( "\r" ) != -1 ) {

		int token_end = all_prefs_string.indexOf( "\r" );
		line2 = all_prefs_string.substring( 0, token_end );
		all_prefs_string = all_prefs_string.substring( token_end + 2 );

    }

    if ( all_prefs_string.indexOf( "\r" ) != -1 ) {

		int token_end = all_prefs_string.indexOf( "\r" );
		line3 = all_prefs_string.substring( 0, token_end );
		all_prefs_string = all_prefs_string.substring( token_end + 2 );

    }

	if ( all_prefs_string.indexOf( "\r" ) != -1 ) {

		int token_end = all_prefs_string.indexOf( "\r" );
		line4 = all_prefs_string.substring( 0, token_end );
		all_prefs_string = all_prefs_string.substring( token_end + 2 );

    }

	if ( all_prefs_string.indexOf( "\r" ) != -1 ) {

		int token_end = all_prefs_string.indexOf( "\r" );
		line5 = all_prefs_string.substring( 0, token_end );
		all_prefs_string = all_prefs_string.substring( token_end + 2 );

    }

	if ( all_prefs_string.indexOf( "\r" ) != -1 ) {

		int token_end = all_prefs_string.indexOf( "\r" );
		line6 = all_prefs_string.substring( 0, token_end );
		all_prefs_string = all_prefs_string.substring( token_end + 2 );

    }

	if ( all_prefs_string.indexOf( "\r" ) != -1 ) {

		int token_end = all_prefs_string.indexOf( "\r" );
		line7 = all_prefs_string.substring( 0, token_end );
		all_prefs_string = all_prefs_string.substring( token_end + 2 );

    }



	// Each remaining line must start with OPEN:, EDITED: or ASSOC:; the first line that matches
	// none ends the loop, and any lines after it are ignored.
	while ( all_prefs_string.indexOf( "\r" ) != -1 ) {
		int token_end = all_prefs_string.indexOf( "\r" );
		line8 = all_prefs_string.substring( 0, token_end );

		all_prefs_string = all_prefs_string.substring( token_end + 2 );

		debugPrint( 3, " ...looping on line8, now = " + line8 );

		String open_dir_prefix 		= "OPEN:";
		String edited_file_prefix	= "EDITED:";
		String editor_assoc_prefix  = "ASSOC:";

		if ( line8.startsWith( open_dir_prefix ) ) {

			String dir_path = line8.substring( open_dir_prefix.length() );
			debugPrint( 3, " ...adding item to alreadyOpenDirs Vector: " + dir_path );
			alreadyOpenDirs.addElement( dir_path );

		} else if ( line8.startsWith( edited_file_prefix ) ) {

			String edit_name = line8.substring( edited_file_prefix.length() );

			boolean ver_ctl = edit_name.endsWith( ",true" );
			int sep_index = edit_name.lastIndexOf( "," );

			if ( sep_index != -1 )
				edit_name = edit_name.substring( 0, sep_index );			// Chop off the version-control flag
			
			EditedFileInfo file_info = new EditedFileInfo( edit_name, ver_ctl );
			
			debugPrint( 3, " ...adding item to filesBeingEdited Vector: " + edit_name + "," + ver_ctl );
			filesBeingEdited.addElement( file_info );

			// The edited list keeps files from all servers; only those under the current base URL
			// count toward Publish All.
			if ( file_info.path().startsWith( baseURL().toString() ) ) {		// Only files on the current server
				debugPrint( 3, " ...adding item to filesBeingEditedThisServer Vector: " + edit_name + "," + ver_ctl );
				filesBeingEditedThisServer.addElement( file_info );
			}

		} else if ( line8.startsWith( editor_assoc_prefix ) ) {

			String assoc_line  	= line8.substring( editor_assoc_prefix.length() );
			String this_ext		= "?";
			String this_path	= "??";

			// "html,C:\ed.exe" gives extension html and that path. A line with no comma stores the
			// placeholder pair "?" and "??".
			int sep_index = assoc_line.indexOf(",");

			if ( sep_index != -1 ) {
				this_ext = assoc_line.substring( 0, sep_index );
				this_path = assoc_line.substring( sep_index+1 );
			}

 			debugPrint( 3, " ...adding item to editor associations: " + this_path + " (" + this_ext + ")" );

			userPrefs.editors().put( this_ext, this_path );				// Replace, if already there

		} else
			break;

	}

	debugPrint( 3, "Finished parsing preferences lines: " );

	debugPrint( 3, " line1 = '" + line1 + "'" );
	debugPrint( 3, " line2 = '" + line2 + "'" );
	debugPrint( 3, " line3 = '" + line3 + "'" );
	debugPrint( 3, " line4 = '" + line4 + "'" );
	debugPrint( 3, " line5 = '" + line5 + "'" );
	debugPrint( 3, " line6 = '" + line6 + "'" );



	if ( line1 != null )
		new_user_id 				= line1;

	if ( line2 != null )
		all_prefs_str 				= line2;

	if ( line3 != null )
		position_str				= line3;

	if ( line4 != null )
		alreadySelectedPath    		= line4;

	if ( line5 != null )
		defaultLocalDir		= line5;

	if ( line6 != null )
		savedSandboxPath			= line6;

	if ( line7 != null )
		setSettableFont( line7 );



	if ( new_user_id != null )	{
		defaultSavedUserNameStr = new_user_id;
		debugPrint( 1, "Set defaultSavedUserNameStr to " + defaultSavedUserNameStr );
	}

    if ( all_prefs_str != null ) {
		// When the flags say a default user name exists, it becomes the current user name and the
		// window title shows it.
		boolean set_user_id_from_default = setUserPrefs( all_prefs_str );

		if ( set_user_id_from_default ) 		setUserNameString( defaultSavedUserNameStr );

	}

    // Applied last, after the other settings.
    if ( position_str != null )  				setWindowPosition( position_str );

	if ( alreadyOpenDirs.count() != 0 )
		debugPrint( 3, "loaded user prefs; alreadyOpenDirs = " + alreadyOpenDirs );

}




private boolean setUserPrefs( String list_str )  	{

		String token1		 = parseNextToken( list_str );
		if ( token1 != null ) 	{
				debugPrint( 3, "SetUserPrefs token1: " + token1 );
				userPrefs.setDefaultUserNameExists( token1.compareTo( "true" ) == 0 );
		}

		String token2 		 = parseNextToken( null );
		if ( token2 != null ) 	{
				debugPrint( 3, "             token2: " + token2 );
				userPrefs.setConfirmDelete( token2.compareTo( "true" ) == 0 );
		}

		String token3 		 = parseNextToken( null );
		if ( token3 != null ) 	{
				debugPrint( 3, "             token3: " + token3 );
				userPrefs.setConfirmDragAndDrop( token3.compareTo( "true" ) == 0 );
		}

		String token4 		 = parseNextToken( null );
		if ( token4 != null ) 	{
				debugPrint( 3, "             token4: " + token4 );
				userPrefs.setConfirmLock( token4.compareTo( "true" ) == 0 );
		}

		String token5 		 = parseNextToken( null );
		if ( token5 != null ) 	{
				debugPrint( 5, "             token5: " + token5 );
				userPrefs.setShowToolbar( token5.compareTo( "true" ) == 0 );
		}

		String token6 		 = parseNextToken( null );
		if ( token6 != null ) 	{
				debugPrint( 5, "             token6: " + token6 );
				userPrefs.setShowLockOwners( token6.compareTo( "true" ) == 0 );
		}

		return userPrefs.defaultUserNameExists();


}


/**
 * Parses "name,size,style", for example "Times,14,0", into setFont("Times", 14, 0). Missing tokens
 * fall back to the same defaults init uses.
 */
private void setSettableFont( String info_str ) {

	String font_name 		= "Arial";
	String font_size_str	= "12";
	String font_style_str 	= "0";

		String token1		 = parseNextToken( info_str );
		if ( token1 != null ) 	{
				debugPrint( 3, "setSettableFont token1: " + token1 );
				font_name = token1;
		}

		String token2 		 = parseNextToken( null );
		if ( token2 != null ) 	{
				debugPrint( 3, "             token2: " + token2 );
				font_size_str = token2;
		}

		String token3 		 = parseNextToken( null );
		if ( token3 != null ) 	{
				debugPrint( 3, "             token3: " + token3 );
				font_style_str = token3;
		}

		Integer font_size 	= new Integer( font_size_str );
		Integer font_style	= new Integer( font_style_str );

		setFont( font_name, font_size.intValue(), font_style.intValue() );

}

public UserPrefs getUserPrefs()  					{ return userPrefs; }

private void setWindowPosition( String pos_str )  {

		int x 	= bounds().x;
		int y 	= bounds().y;
		int width 	= bounds().width;
		int height = bounds().height;

// Use the external window's bounds when there is one
		if ( mainExternalWindow != null ) {
			x 	   =  mainExternalWindow.bounds().x;
			y 	   =  mainExternalWindow.bounds().y;
			width  =  mainExternalWindow.bounds().width;
			height =  mainExternalWindow.bounds().height;
		}


		int col1_width 		= 180;
		int col2_width  	= 100;
		int col3_width  	= 150;
		int sort_column 	= FileListHeadingsView.NAME_COLUMN;

		String token1		 = parseNextToken( pos_str );
		if ( token1 != null ) 	{
				debugPrint( 3, "setWindowPosition token1: " + token1 );
				x			 = new Integer( token1 ).intValue();
		}

		String token2 		 = parseNextToken( null );
		if ( token2 != null ) 	{
				debugPrint( 3, "             token2: " + token2 );
				y			 = new Integer( token2 ).intValue();
		}

		String token3 		 = parseNextToken( null );
		if ( token3 != null ) 	{
				debugPrint( 3, "             token3: " + token3 );
				width		 = new Integer( token3 ).intValue();
		}

		String token4 		 = parseNextToken( null );
		if ( token4 != null ) 	{
				debugPrint( 3, "             token4: " + token4 );
				height 		 = new Integer( token4 ).intValue();
		}

		String token5 		 = parseNextToken( null );
		if ( token5 != null ) 	{
				debugPrint( 3, "             token5: " + token5 );
				col1_width 	 = new Integer( token5 ).intValue();
		}

		String token6 		 = parseNextToken( null );
		if ( token6 != null ) 	{
				debugPrint( 3, "             token6: " + token6 );
				col2_width 	 = new Integer( token6 ).intValue();
		}

		String token7 		 = parseNextToken( null );
		if ( token7 != null ) 	{
				debugPrint( 3, "             token7: " + token7 );
				col3_width 	 = new Integer( token7 ).intValue();
		}

		String token8 		 = parseNextToken( null );
		if ( token8 != null ) 	{
				debugPrint( 3, "             token8: " + token8 );
				sort_column  = new Integer( token8 ).intValue();
		}




	// After the window is resized, the view is sized to the window's new content area, so the
	// layout follows the restored window.
	if ( mainExternalWindow != null ) {
		mainExternalWindow.moveTo(   x, y );
		mainExternalWindow.sizeTo(   width, height );

		// Tell view
		Size content_size = mainExternalWindow.contentSize();
		sizeTo( content_size.width, content_size.height );
	}

	col1WidthFromStoredPrefs 	= col1_width;
	col2WidthFromStoredPrefs 	= col2_width;
	col3WidthFromStoredPrefs 	= col3_width;
	sortColumnFromStoredPrefs	= sort_column;

}


/**
 * Splits at commas while keeping its position in remainingStringFromParsing: pass the string to
 * start, then null to continue. For "a,b,c" the calls return "a", "b", "c", then null. Two parses
 * that are interleaved disturb each other, because they share that field.
 */
private String parseNextToken( String list_str_or_null ) {
	String list_str 		  = list_str_or_null;

	if ( list_str_or_null == null )		list_str = remainingStringFromParsing;

	String this_token		  = null;

	if ( list_str == null ) {
		remainingStringFromParsing	= null;
	} else if ( list_str.indexOf( "," ) == -1 ) {
		remainingStringFromParsing		= null;
		this_token					= list_str;

	} else {

		int end_index 	= list_str.indexOf( "," );

		remainingStringFromParsing	= list_str.substring( end_index + 1 );
		this_token 		= list_str.substring( 0, end_index );
	}

	return this_token;
}

/**
 * Replaces the first "Program Files" with "PROGRA~1", so "C:\Program Files\X" becomes
 * "C:\PROGRA~1\X". Any later occurrence is left as it is.
 */
private static String fixNameWithProgramFiles( String start_str ) {

	String converted_str     	= start_str;
	String bad_string	  		= "Program Files";
	String replacement_string 	= "PROGRA~1";

	if ( start_str.indexOf( bad_string ) != -1 ) {
		int index_of_bad_string 		= start_str.indexOf( bad_string );

		converted_str 			= start_str.substring( 0, index_of_bad_string );
		converted_str 			= converted_str + replacement_string;

	if ( start_str.length() > ( index_of_bad_string + bad_string.length() ) )
		converted_str 			= converted_str + start_str.substring( index_of_bad_string + bad_string.length() );


	}

	return converted_str;
}

}
