/*
 * Draws one row of the server file tree and holds its display state: depth, expansion,
 * last-in-directory flag, which ancestor guide columns have ended, and version, edit and lock
 * flags with owner names. Constructors derive the ended-levels array from the parent's and pick a
 * main icon by row kind or file extension. Flag setters call setAuxBitmap so the badge follows the
 * flags. drawAt lays out guide lines, the expand box, both icons, the fitted title and the size,
 * date and owner columns, taking column positions from the main view's headings view.
 */
package netscape.webpublisher;

import netscape.application.Bitmap;
import netscape.application.Color;
import netscape.application.FontMetrics;
import netscape.application.Graphics;
import netscape.application.ListView;
import netscape.application.Rect;

public class ComboListItemImage extends ListItemImage {
    private int 	levelNum; // which level of tree this row is at: "root" is 0, one below is 1, etc.
    private boolean	isExpanded;
    private boolean 	isActive;
    private boolean	isSelected;
    private boolean	isHighlighted;
    private boolean	isBottom; // we are the last entry in that dir
    private boolean[]	levelEnded; // we are the last child beyond this level
    static final int 	horizGap = 20; // horizontal gap between different levels
    private String 	title;
    private String 	owner;
    private String 	fileOwner;
    private WebPubView	mainView;
    private boolean	hasVersionsFlag;
    private boolean	beingEditedFlag;
    private boolean	isLockedFlag;
    private Bitmap 	iconBitmap, auxBitmap;

    /**
     * Builds a folder row, or the server row when level is 0; the icon depends on level and the
     * expand flag.
     */
    ComboListItemImage(int level, boolean expand, boolean bottom, boolean[] parent_level_ended, boolean parent_is_bottom, String owner_title, String size_str, String date_str, String file_owner_id, WebPubView main_view) {
        super(true, size_str, date_str);
        levelNum = level;
	isExpanded = expand;
	isBottom = bottom;
	mainView = main_view;
	fileOwner = file_owner_id;

	if (levelNum == 0) 
	    iconBitmap = WebPubView.serverBitmap();
	else if (!expanded()) 
	    iconBitmap = WebPubView.closedFolderBitmap();
	else
	    iconBitmap = WebPubView.openFolderBitmap();

        // put in the right levels for which we just ended vertical column
        levelEnded = new boolean[level];
	// Copies the parent's first level-1 entries, then sets entry level-2 to whether the parent is
	// last in its directory. For level 3 with parent array [a, b], entries 0 and 1 become a and b,
	// entry 1 is then overwritten with parent_is_bottom, and entry 2 stays false. At levels 0 and
	// 1 nothing is read.
	for (int i=0; i<level-1; i++) 
	    levelEnded[i] = parent_level_ended[i];
	if (level > 1)
	    levelEnded[level-2] = parent_is_bottom;
	title = owner_title;
    }

    ComboListItemImage(int level, boolean expand, boolean bottom, boolean[] parent_level_ended, boolean parent_is_bottom, String owner_title, String size_str, String date_str, boolean is_versioned, boolean is_edited, boolean is_locked, String file_owner_id, String owner_id, WebPubView main_view) {
        super(false, size_str, date_str);
        levelNum = level;
	isExpanded = expand;
	isBottom = bottom;
	mainView = main_view;
	fileOwner = file_owner_id;
	owner = owner_id;
	hasVersionsFlag = is_versioned;
	beingEditedFlag = is_edited;
	isLockedFlag = is_locked;
	iconBitmap = WebPubView.regularFileBitmap();

	// Only the all-lower and all-upper spellings match, so "page.Html" keeps the regular file
	// icon.
	if (owner_title.endsWith(".htm") || owner_title.endsWith(".HTM") || owner_title.endsWith(".html") || owner_title.endsWith(".HTML"))
	    iconBitmap = WebPubView.htmlFileBitmap();
	else if (owner_title.endsWith(".doc") || owner_title.endsWith(".DOC"))
	    iconBitmap = WebPubView.wordFileBitmap();
	else if (owner_title.endsWith(".xls") || owner_title.endsWith(".XLS"))
	    iconBitmap = WebPubView.excelFileBitmap();
	// set up the version indicator bitmap
	setAuxBitmap();

        // put in the right levels for which we just ended vertical column
        levelEnded = new boolean[level];
	for (int i=0; i<level-1; i++) 
	    levelEnded[i] = parent_level_ended[i];
	if (level > 1)
	    levelEnded[level-2] = parent_is_bottom;
	title = owner_title;
    }

    public int level() {
	return levelNum;
    }

    /**
     * Left edge of the expand box, 20 px per level: level 1 gives 4, level 2 gives 24, and level 0
     * clamps -16 to 0.
     */
    public int hotSpotStartX() {
      return(Math.max(0, 4 + (levelNum-1)*horizGap));
    }

    /**
     * Level 2 gives 40 + 40 = 80. drawAt also passes this as the text rectangle width for every
     * column.
     */
    public int width() {
	return (2*horizGap + ((levelNum)*horizGap));
    }

    public int height() {
	return ((ListView)mainView.comboListView).rowHeight();
    }

    public void setTitle(String titleStr) {
        title = titleStr;
    }

    /**
     * Clears only the version flag, so plain() stays false while an edit or lock flag is set.
     */
    public void setPlain() {

        hasVersionsFlag = false;
        setAuxBitmap();
    }

    public void setHasVersions() {

        hasVersionsFlag = true;
        setAuxBitmap();
    }

    public void setNoVersions() {

        hasVersionsFlag = false;
        setAuxBitmap();
    }

    public void setCheckedOut() {
        beingEditedFlag = true;
	setAuxBitmap();
    }

    public void setNotCheckedOut() {
        beingEditedFlag = false;
	setAuxBitmap();
    }

    public void setLocked() {
        isLockedFlag = true;
	setAuxBitmap();
    }

    public void setUnlocked() {
        isLockedFlag = false;
	setAuxBitmap();
    }

    public void setOwnerName(String new_owner) {
        owner = new_owner;
	setAuxBitmap();
    }

    public void setFileOwnerName(String new_owner) {
        fileOwner = new_owner;
	setAuxBitmap();
    }

    public void setActive(boolean active) {
        isActive = active;
    }
    
    public void setExpanded(boolean expanded) {
	isExpanded = expanded;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
    
    public void setHighlighted(boolean highlighted) {
        isHighlighted = highlighted;
    }
    
    public void setBottom(boolean bottom) {
        isBottom = bottom;
    }
    
    public boolean plain() {
 	if (!hasVersionsFlag && !beingEditedFlag && !isLockedFlag) {
	    return(true);
	} else {
	    return(false);
	}
    }

    /**
     * True only when the edit flag is set and the owner equals a non-empty current user name; a
     * null owner or user name gives false.
     */
    public boolean checkedOut() {

      if (getOwnerName() == null 
				|| WebPubView.userName() == null
				||WebPubView.userName().length() == 0
					|| (getOwnerName().compareTo(WebPubView.userName()) != 0) ){
    
    			return(false);
      } else {
            return(beingEditedFlag);
      }
    }
    
    public boolean hasVersions() {
        return(hasVersionsFlag);
    }

    public boolean locked() {
        return(isLockedFlag);
    }
    
    public String getOwnerName() {
        return(owner);
    }

    public String getFileOwnerName() {
        return(fileOwner);
    }
    
    public boolean expanded() {
        return(isExpanded);
    }

    public boolean selected() {
        return(isSelected);
    }
    
    public boolean isBottom() {
        return(isBottom);
    }
    
    public boolean[] endedLevels() {
        return(levelEnded);
    }
    
    /**
     * For the current user, edit outranks lock, and versions alone show the versions badge. For
     * others the edit flag is ignored, and lock picks the locked or locked-versioned badge. With
     * no flag set, no badge is shown.
     */
    private void setAuxBitmap() {

        boolean my_file = false;
     
	if (getOwnerName() != null && WebPubView.userName() != null && getOwnerName().compareTo(WebPubView.userName()) == 0)
	    my_file = true;
	auxBitmap = null;
    	if (my_file) { // just us 
	    if (hasVersionsFlag) {
		if (beingEditedFlag)
		    auxBitmap = WebPubView.checkedOutVersionedBitmap();
		else if (isLockedFlag)
		    auxBitmap = WebPubView.yourLockedVersionedBitmap();
		else
		    auxBitmap = WebPubView.hasVersionsBitmap();
	    } else { // no versions
		if (beingEditedFlag)
		    auxBitmap = WebPubView.checkedOutBitmap();
		else if (isLockedFlag)
		    auxBitmap = WebPubView.yourLockedBitmap();
	    }
	} else {  // not us
	    if (hasVersionsFlag) {
		if (isLockedFlag)
		    auxBitmap = WebPubView.lockedVersionedBitmap();
		else
		    auxBitmap = WebPubView.hasVersionsBitmap();
	    } else { // no versions
		if (isLockedFlag)
		    auxBitmap = WebPubView.lockedBitmap();
	    }
	}
    }

    public void drawAt(Graphics g, int x, int y) {
	int aux_icon_x = 0;
	int icon_x;

	g.setFont(WebPubView.settableFont());
	// the icon bitmap itself stays as chosen at construction
	if (levelNum == 0) 
	    WebPubView.serverBitmap();
	else if (isDir()) {
	    if (!expanded()) 
		WebPubView.closedFolderBitmap();
	    else
		WebPubView.openFolderBitmap();
	} else {
	    WebPubView.regularFileBitmap();
	}

        // figure out where to draw the icons
	aux_icon_x = -1;

	// With x 0 at level 2, a file gets icon_x 60 and aux_icon_x 44, and a folder gets 43. The root
	// always gets 3.
	if (!isDir()) {
	    // icon position for plain file, aux icon to its left
	    icon_x = x + (levelNum * horizGap) + 16 + 4;
	    aux_icon_x = icon_x - 16;
	} else if (levelNum > 0) {
	    // icon position for folder
	    icon_x = x + (levelNum * horizGap) + 16 - 13;
	} else 
            icon_x = 3;

	int icon_y = y + (height()-iconBitmap.height())/2;
	// Taken before the file icons swap below, so a file's title follows the right-hand slot: 60 +
	// 16 + 5 = 81 with a 16 px icon.
	int title_start_x = icon_x + iconBitmap.width() + 5;
	// The title must end before column 2 starts; a folder's title is drawn 14 px further right.
	int title_area_wid = mainView.fileListHeadingsView.columnX(FileListHeadingsView.SIZE_COLUMN) - title_start_x - (isDir() ? 14 : 0);
	String disp_title = fitStringToWidth(title, title_area_wid);

	// The server row shows the base URL's host, then the port only if set and not 80, then the
	// file part. Host h, port 8080 and file /pub give "h:8080/pub", unshortened.
	if (levelNum == 0) { 
	    if (mainView.baseURL().getPort() > 0 && mainView.baseURL().getPort() != 80) 
		disp_title = (mainView.baseURL().getHost()+":"+
				      mainView.baseURL().getPort()+
				      mainView.baseURL().getFile());
	    else
		disp_title = (mainView.baseURL().getHost()+
				      mainView.baseURL().getFile());
	}

	// The same 14 px was taken off title_area_wid, so folder titles still end before the size
	// column.
	if (isDir())
	  title_start_x += 14;
            
	FontMetrics metrics = WebPubView.settableFont().fontMetrics();

	// set highlight around icon + title column if highlighted
	if (isHighlighted) {
	    g.setColor(WebPubView.actionItemColor());
	    int wid = level()*horizGap + WebPubView.prototypeBitmap().width();
	    wid = metrics.stringWidth(disp_title);

	    // The outline reaches 4 px past each end of the title and is inset 2 px from the top and
	    // bottom of the row.
	    Rect select_rect = new Rect(title_start_x - 4, y + 2,
					wid + 8,
					height() - 4);
	

	    g.drawRect(select_rect);
	}

        // draw vertical/horizontal lines/boxes
	int lx = 10;
 	int my = y + height()/2;
	int my2 = y + height()/2; 
	g.setColor(line_color);

	// A row that is not last draws full-height lines in each column whose level has not ended,
	// then steps lx back to its own column. A last row draws ancestor columns in full and its own
	// only down to mid-height, forming a corner. At level 2, both paths leave lx at 30.
	if (!isBottom) {
	    for (int i=0; i<levelNum; i++) {
		if (!levelEnded[i]) 
		    drawDashedLine(g, lx, y, lx, y + height());
		lx += horizGap;
	    }
	    lx -= horizGap;
	} else {
	    for (int i=0; i<levelNum-1; i++) {
		if (!levelEnded[i]) 
		    drawDashedLine(g, lx, y, lx, y + height());
		lx += horizGap;
	    }
	    drawDashedLine(g, lx, y, lx, my2); // for us
	}
        
	// The stub is 12 px (20/2 + 2) for folders and 7 px (20/4 + 2) for files.
	if (levelNum > 0) {
	    // draw middle horizontal line

	    if (isDir()) {
		drawDashedLine(g, lx, my, lx + horizGap/2 + 2, my);
	    } else {
		drawDashedLine(g, lx, my, lx + horizGap/4 + 2, my);
	    }

	    if (isDir()) {
		Rect hot_spot_rect;
		// At level 2 the 9 px box spans 26 to 34, centred on the guide column at 30.
		hot_spot_rect = new Rect(hotSpotStartX() + 2, my - 4, 9, 9);
		// Inactive rows get a white box with a black minus, plus a vertical stroke when collapsed.
		// Active rows get a blue box with a white minus, and the stroke is added when expanded.
		if (!isActive) {
		    g.setColor(Color.white);
		    g.fillRect(hot_spot_rect);
		    g.setColor(WebPubView.darkGrey);
		    g.drawRect(hot_spot_rect);
		    g.setColor(Color.black);
		    // draw a horizintal minus sign
		    g.drawLine(hotSpotStartX() + 4, my, hotSpotStartX() + 8, my);
		    // if not expanded draw plus sign
		    if (!isExpanded)
			g.drawLine(hotSpotStartX()+6, my-2, hotSpotStartX()+6, my + 2);
		} else {
		    g.setColor(Color.blue);
		    g.fillRect(hot_spot_rect);
		    g.setColor(Color.white);
		    g.drawLine(hotSpotStartX() + 4, my, hotSpotStartX() + 8, my);
		    if (isExpanded)
			g.drawLine(hotSpotStartX()+6, my-2, hotSpotStartX()+6, my + 2);
		}
	    }
        }

	// keep directory titles and plain file titles aligned
	// also keeping icons aligned
	if (!isDir())  {
	    // swap icon and aux icon coordinates
	    int temp_x = aux_icon_x;

	    // For files the slots trade places: the main icon moves to the left slot (44 in the
	    // example) and the badge to the right (60). Folder icons shift 1 px left.
	    aux_icon_x = icon_x;
	    icon_x = temp_x;
	} else {
	    icon_x -= 1;
	}

	if (auxBitmap != null)
	    g.drawBitmapAt(auxBitmap, aux_icon_x, icon_y);
        g.drawBitmapAt(iconBitmap, icon_x,  icon_y);
        g.setColor(Color.black);

	// Each column string is fitted to its heading width and drawn at that heading's x. The owner
	// column stays empty when fileOwner is null.
	if (levelNum != 0) {
	    g.drawStringInRect(disp_title, title_start_x, y,
			       width(), height(), 0);
	    // print size
	    g.setColor(Color.black);
	    String disp_size = fitStringToWidth(getSizeString(), 
		mainView.fileListHeadingsView.columnWidth(FileListHeadingsView.SIZE_COLUMN));
	    g.drawStringInRect(disp_size, mainView.fileListHeadingsView.columnX(FileListHeadingsView.SIZE_COLUMN), y, width(), height(), 0);
	    // print date
	    String disp_date = fitStringToWidth(getDateString(), 
		mainView.fileListHeadingsView.columnWidth(FileListHeadingsView.DATE_COLUMN));
	    g.drawStringInRect(disp_date,
			       mainView.fileListHeadingsView.columnX(FileListHeadingsView.DATE_COLUMN),
			       y, width(), height(), 0);
	    if (fileOwner != null) {
		String disp_owner = fileOwner;
		disp_owner = fitStringToWidth(disp_owner, 
		    mainView.fileListHeadingsView.columnWidth(FileListHeadingsView.OWNER_COLUMN));
		g.drawStringInRect(disp_owner, mainView.fileListHeadingsView.columnX(FileListHeadingsView.OWNER_COLUMN),
				   y, width(), height(), 0);
	    }
	} else {
	    g.setFont(WebPubView.settableBoldFont());
	    g.drawStringInRect(disp_title, title_start_x, y,
			       width(), height(), 0);
	}
    }
    
    // dotted line: every other pixel is drawn
    private void drawDashedLine(Graphics g, int x1, int y1, int x2, int y2) {
	
	// Only points with x + y even are drawn, so dots on neighbouring lines and rows share one
	// checkerboard. End points are excluded, a horizontal line uses only y1, and a reversed line
	// draws nothing.
	if (x1 == x2) {  
	    for (int y = y1; y < y2; y++)
		if (((x1+y) % 2) == 0) 
		    g.drawPoint(x1,y); 
	    return;
	}
	for (int x = x1; x < x2; x++) 
	    if (((x+y1) % 2) == 0)
		g.drawPoint(x, y1);
    }

    /**
     * Text that fits within width minus 8 px is returned unchanged. Otherwise prefixes from
     * length-1 down to 2 characters are tried, and the first narrower than width - 8 minus the
     * width of "..." is kept. With "..." at 12 px and width 100, the prefix must measure under 80.
     */
    public String fitStringToWidth(String text, int width) {

	String ret_str = new String(text);
	FontMetrics metrics = WebPubView.settableFont().fontMetrics();
        String head_str;
	int max_wid;

	if (metrics.stringWidth(text) <= (width - 8))
	    return ret_str;
	
	head_str = new String(text);
	max_wid = width - 8 - metrics.stringWidth("...");
	for (int i=text.length()-1; i > 1; i--) {
	    try {
		head_str = text.substring(0, i);
		if (metrics.stringWidth(head_str) < max_wid) {
		    ret_str = head_str + "...";
		    break;
		}
	    } catch (StringIndexOutOfBoundsException e) {
		WebPubView.debugPrint(1, 
		    "Caught StringIndex...Exception in fitStringToWidth ( " + 
		    text + "," + width + ")");
	    }
	}
	// If no prefix fitted, head_str is the two-character prefix, or the whole text when it has two
	// characters or fewer, so the result may exceed width.
	ret_str = head_str + "...";
	return ret_str;
    }
}
