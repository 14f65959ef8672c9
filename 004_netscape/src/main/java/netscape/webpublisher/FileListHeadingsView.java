/*
 * Draws the column headings of a ComboListView from a Vector of HeadingRect, one per column in
 * order, where a column's x is the sum of the widths before it. Pressing near a divider starts a
 * resize: mouseDown records the column to the divider's left and shows the list's
 * ColumnResizeView, mouseDragged moves that marker with the mouse, and mouseUp sets the new width,
 * taking the difference from the last column. Pressing inside a heading instead sets the list's
 * sort column and reloads it. The sort column and direction read in drawView live in the pane
 * handler.
 */
package netscape.webpublisher;

import netscape.application.Graphics;
import netscape.application.MouseEvent;
import netscape.application.Rect;
import netscape.application.Size;
import netscape.application.View;
import netscape.util.Vector;

/**
 * Draws the headings and resize "grabber" for a comboListView
 */
public class FileListHeadingsView extends View {
    Vector      headingRects;
    ComboListView          mainView;
    int         resizingColumn;

    final int		minColWidth = 24;
    
    /**
     * Column index 0 comes before NAME_COLUMN. The resize and sort loops start above it, so it is
     * neither resizable nor sortable here.
     */
    public static final	int NAME_COLUMN = 1;
    public static final	int SIZE_COLUMN = 2;
    public static final	int DATE_COLUMN = 3;
    public static final	int OWNER_COLUMN = 4;

    FileListHeadingsView (int x, int y, int wid, int ht, ComboListView main_view) {
        super(x, y, wid, ht);
        headingRects = new Vector();
        mainView = main_view;
    }
    
    public void addItem( String heading, int width) {
        // Each new heading takes the view's current height; sizeTo later updates all heights.
        headingRects.addElement( new HeadingRect( heading, width, bounds.height ) );
    }
    
    public void setColumnWidth(int col, int wid) {
        HeadingRect this_rect = (HeadingRect) headingRects.elementAt(col); 
        this_rect.sizeTo( wid, this_rect.height );
    }
    
    public int columnWidth(int col) {
        HeadingRect this_rect = (HeadingRect) headingRects.elementAt(col); 
        return this_rect.width;
    }
    
    /**
     * Sums the widths of the columns before col: with widths 20, 150, 60, columnX(2) is 170.
     */
    public int columnX(int col) {
        int current_x = 0;
        for ( int i = 0; i < col; i += 1 ) {
            HeadingRect this_rect = (HeadingRect) headingRects.elementAt(i); 
            current_x += this_rect.width;
        }
        return current_x;
    }
    
    public int lastColumnX() {
        return columnX( headingRects.count() - 1 );
    }
    
    public void drawView(Graphics g) {
        int         current_x = 0;
        int         x = 0, y = 0;
        for ( int i = 0; i < headingRects.count(); i += 1 ) {
            HeadingRect this_rect = (HeadingRect) headingRects.elementAt(i); 
			this_rect.drawAt( g, x + current_x, y,
							  ((mainView.mainView.paneHandler.sortColumn == i)),
							  mainView.mainView.paneHandler.sortInverted
					);
            current_x += this_rect.width;
        }
    }
    
    public void sizeTo( int wid, int ht ) {
        super.sizeTo(wid, ht);
        for ( int i = 0; i < headingRects.count(); i += 1 ) {
            HeadingRect this_subrect = (HeadingRect) headingRects.elementAt(i);
            this_subrect.height = ht;
        }
        // The last column takes whatever width is left, minus one pixel: with widths 20 and 150 in
        // a 400-pixel view it becomes 400 - 170 - 1 = 229. At least one heading must exist, or
        // elementAt(-1) fails.
        HeadingRect last_rect = (HeadingRect) headingRects.elementAt( headingRects.count() - 1 );
        last_rect.width = wid - lastColumnX() - 1;
    }
    
    /**
     * Override of View.cursorForPoint() to
     * declare the w-e resize cursor when near
     * a column divider.
     * @override
     */
    public int cursorForPoint(int x, int y) {
        // Dividers are checked from the left edge of NAME_COLUMN + 1, so the right edge of column
        // 1 is the first draggable one. A point counts as near when it is within 5 pixels.
        for ( int col = NAME_COLUMN + 1; col < headingRects.count(); col += 1 ) {
            int target_x = columnX( col );
            if ( Math.abs( x - target_x ) < 6 ) {
                return 10; // resize cursor
            }
        }
        return 0; // default
    }
    
    public boolean mouseDown(MouseEvent ev){
        // if near a real slider, start a slide...
        for ( int col = NAME_COLUMN + 1; col < headingRects.count(); col += 1 ) {
            int target_x = columnX( col );
            if ( Math.abs( ev.x - target_x ) < 6 ) {
                // The column that changes width is the one left of the divider, so it is never the
                // last column. Only this resize case returns true.
                resizingColumn = col - 1;
                mainView.showColumnResizeView();
                return true;
            }
        }
        // else, is it inside a title bar?  If so, sort by that one
        for ( int col = NAME_COLUMN; col < headingRects.count(); col += 1 ) {
            // target_x1 works out to columnX(col) + columnWidth(col), so a click sorts when it is
            // more than 10 pixels past the column's left edge and left of its right edge. A column
            // at 170 that is 60 wide sorts for x from 181 to 229. OWNER_COLUMN never sorts.
            int target_x0 = columnX( col )+ 10;
            int target_x1 = target_x0 + columnWidth(col) - 10;
            if (    ( ev.x > target_x0 ) &&
                    ( ev.x <  target_x1 ) &&
                    (col != OWNER_COLUMN) ){
                mainView.setSortColumn( col );
                draw();
                mainView.mainView.paneHandler.reloadCurrentComboListView();
                return false;
            }
        }
        // else, fail it...
        return false;
    }
    
    /**
     * Override of View.mouseDragged() to
     * handle every mouse-moved in trying to
     * move the column resizer to follow.
     * @override
     */
    public void mouseDragged(MouseEvent ev){
        ColumnResizeView cv = mainView.columnResizeView;
        Rect    loc = cv.bounds();
        // The marker's old area is marked dirty before the move so the list repaints where it was.
        mainView.addDirtyRect(loc);
        cv.moveTo(ev.x, loc.y);
        cv.draw();
    }
    
    public void mouseUp(MouseEvent ev){
        ColumnResizeView cv = mainView.columnResizeView;
        Rect    loc = cv.bounds();
        mainView.hideColumnResizeView();
        mainView.addDirtyRect(loc);

        // The new width is the mouse x minus the column's left edge, first raised to minColWidth,
        // then capped so the last column gives up no more than room. Example: column 1 at x 20,
        // 150 wide, last column 229. A release at 100 gives 80, change -70, and the last column
        // becomes 299. A release at 500 gives 480 and change 330, capped to 205, so column 1
        // becomes 355 and the last column 24.
        int new_wid = ev.x - columnX( resizingColumn );
        int change = new_wid - columnWidth( resizingColumn );
        int last_col = headingRects.count() - 1;
        int old_last_wid = columnWidth(last_col);
        
        if ( new_wid < minColWidth ) {
        	int		overage = minColWidth - new_wid;
        	new_wid += overage;
        	change += overage;
        }
        
        // The last column keeps at least minColWidth too, or what it had if that is less.
        int		room = Math.max( old_last_wid - minColWidth, 0 );
        if ( change > room ) {
        	new_wid -= change - room;
        	change = room;
        }
        
        // Width moves between only these two columns, so the total stays the same and the last
        // column still reaches the view's right edge.
        setColumnWidth( resizingColumn, new_wid );
        setColumnWidth( last_col, old_last_wid - change );

        draw();
        mainView.draw();
    }
}
