/*
 * Abstract base image for list rows. It stores whether the item is a directory, its size and date
 * strings, and the metrics of the plain font. The flag bits and the size and colour constants are
 * shared with subclasses.
 */
package netscape.webpublisher;

import netscape.application.Color;
import netscape.application.FontMetrics;
import netscape.application.Graphics;
import netscape.application.Image;

public abstract class ListItemImage extends Image {
    /**
     * Single-bit flags (1, 2, 16, 32), so a file's states can be ORed together and tested
     * separately.
     */
    public static final int VERSIONED_FILE_BIT	= 1;
    public static final int CHECKEDOUT_FILE_BIT	= 2;
    public static final int LOCKED_FILE_BIT	= 16;
    public static final int EDITED_FILE_BIT	= 32;

    static final int file_height = 20;
    static final int file_width = 15;
    static final int folder_height = 15;
    static final int folder_width = 20;

    static final int folder_tab_width = 10;
    static final int folder_tab_height = 3;

    static final int horizGap = 20;

    static final Color file_color = Color.green;
    static final Color dir_color = Color.blue;
    static final Color line_color = Color.black;
    static final Color open_dir_color = Color.red;
    static final Color sel_bkg_color = Color.yellow;

    private boolean isDir;
    private String sizeFieldStr;
    private String dateFieldStr;
    private FontMetrics fontMetrics;
    
    /**
     * This constructor sets only the font metrics; isDir stays false and the size and date strings
     * stay null.
     */
    ListItemImage() {
        fontMetrics  = WebPubView.plainFont().fontMetrics();
    };

    ListItemImage( boolean is_a_dir ) {
        isDir = is_a_dir;
        sizeFieldStr = "";
        dateFieldStr = "";
        fontMetrics  = WebPubView.plainFont().fontMetrics();
    };

    ListItemImage( boolean is_a_dir, String size_str, String date_str )  {
        isDir        = is_a_dir;
        sizeFieldStr = size_str;
        dateFieldStr = date_str;
        fontMetrics  = WebPubView.plainFont().fontMetrics();
    };

    /**
     * The reported size is fixed at 40 by 24 for every instance.
     */
    public int width() { return 40; };
    public int height() { return 24; };
    
    /**
     * Draws two black diagonals, an X from corner to corner of the given rectangle.
     */
    public void drawScaled(Graphics g, int x, int y, int width, int height) {
        g.setColor( netscape.application.Color.black);
        g.drawLine( x, y, x+width, y+height );
        g.drawLine( x, y+height, x+width, y );
    };

    public boolean isDir() { return isDir; };
    public String getSizeString() { return sizeFieldStr; };
    public String getDateString() { return dateFieldStr; };
    public FontMetrics fontMetrics() { return fontMetrics; };
    
} // EOFC
