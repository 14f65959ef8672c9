/*
 * Holds one column heading's title, with its width and height in the fields inherited from Size.
 * It paints the heading as a raised grey button with the title in black and, for the sort column,
 * a small triangle after the title. drawAt takes its origin from the caller, which places each
 * heading by summing the widths before it.
 */
package netscape.webpublisher;

import netscape.application.Color;
import netscape.application.FontMetrics;
import netscape.application.Graphics;
import netscape.application.Polygon;
import netscape.application.Rect;
import netscape.application.Size;

class HeadingRect extends Size {
    String      title;

    HeadingRect( String col_title, int wid, int ht ) {
        width = wid;
        title = col_title;
        height = ht;
    }
    void drawAt( Graphics g, int x, int y, boolean has_indicator, boolean is_inverted ) {
        
        int             left, right, top, bottom, title_dx, title_dy;
        
        left = x;
        right = (int)( left + width );
        top = y;
        bottom = (int)( top + height - 1 );
        
        g.setColor( WebPubView.generalGrey );
        Rect    the_rect = new Rect( left, top, right, bottom );
        g.fillRect( the_rect );

        // Black outer lines on the top and left, with white highlights inside them (two pixels
        // deep on the left) and a light grey line under the top highlight. Black and dark grey on
        // the bottom and right complete the raised look.
        g.setColor( Color.black );
        g.drawLine( left, top, right, top );
        g.drawLine( left, top, left, bottom );

        g.setColor( Color.white);
        g.drawLine( (left + 1), (top + 1), (right - 1), (top + 1));
        g.drawLine( (left + 1), (top + 1), (left + 1), (bottom - 1));
        g.drawLine( (left + 2), (top + 2), (left + 2), (bottom - 2));

        g.setColor( WebPubView.lightGrey);        
        g.drawLine( (left + 2), (top + 2), (right - 2), (top + 2));
        
        g.setColor( Color.black );
        g.drawLine( left, bottom, right, bottom );
        g.drawLine( right, top, right, bottom );

        g.setColor( WebPubView.darkGrey);        
        g.drawLine( (left + 1), (bottom - 1), (right - 1), (bottom - 1));
        g.drawLine( (right - 1), (top + 1), (right - 1), (bottom - 1));

        g.setFont(WebPubView.plainFont());
        FontMetrics metrics = WebPubView.plainFont().fontMetrics();
        title_dx = 5;
        // The vertical offset centres the text but is never less than 3: a 20-pixel heading with
        // 12-pixel characters gives 4, putting the baseline at y + 14.
        title_dy = (height - metrics.charHeight())/2;
        if (title_dy < 3) title_dy = 3;
        
        g.setColor( Color.black );
        g.drawString( title,
            (x + title_dx), (int)(y + height - title_dy - 2)
        );
        
        // The indicator starts 5 pixels after the title's drawn width.
        if (has_indicator)
            drawIndicator( g, x + title_dx + metrics.stringWidth(title) + 5, y, is_inverted );
    }

    private void drawIndicator( Graphics g, int x, int y, boolean inverted ) {
        Polygon     poly = new Polygon();  
        // A triangle 4 pixels wide with its point at x + 2, spanning y + 6 to y + 12. Normally the
        // point is at the top, pointing up; inverted, the base is at the top and it points down.
        int x1 = x, x2 = x+4, x3 = x+2;
        int y1 = y+12, y2 = y+12, y3 = y+6;
      
        if (inverted) {
            // iterate clockwise from upper left
            y1 = y+6;
            y2 = y+6;
            y3 = y+6+6;
        }

        // The first point is repeated so drawPolygon outlines a closed triangle, which is filled
        // dark grey and then outlined in black.
        poly.addPoint(x1, y1);
        poly.addPoint(x2, y2);
        poly.addPoint(x3, y3);
        poly.addPoint(x1, y1);
        
        g.setColor( WebPubView.darkGrey );  
        g.fillPolygon(poly);
        g.setColor( Color.black );
        g.drawPolygon(poly);
    }
}
