/*
 * Drag image showing a folder or file bitmap followed by a grey text label. The size comes from
 * the bitmap and the plain font's width for the label.
 */
package netscape.webpublisher;

import netscape.application.FontMetrics;
import netscape.application.Graphics;
import netscape.application.Image;

public class DragFileImage extends Image {
  
  private boolean isDir;
  private String label;
  private int labelXOffset;
  private int width;
  private int height;  
  
  DragFileImage(boolean is_dir, String lbl) {
    super();
    
    isDir = is_dir;
    label = lbl;
    FontMetrics metrics = WebPubView.plainFont().fontMetrics();
    // The label offset always comes from the closed-folder bitmap's width plus one pixel, even for
    // a regular file.
    labelXOffset = WebPubView.closedFolderBitmap().width() + 1;
    if (isDir) {
      height = WebPubView.closedFolderBitmap().height();  
      width = WebPubView.closedFolderBitmap().width() + metrics.stringWidth(lbl);
    } else {
      height = WebPubView.regularFileBitmap().height();  
      width = WebPubView.regularFileBitmap().width() + metrics.stringWidth(lbl);
    }
  }
  
  public int height() {
    return height;
  }
  
  public int width() {
    // The reported width is 16 pixels wider than the bitmap and text.
    return width + 16;  
  }
  
  public void drawAt(Graphics g, int x, int y) {
    
    if (isDir) {
      g.drawBitmapAt(WebPubView.closedFolderBitmap(), x, y);
      if (label.length() > 0) {
        g.setColor(WebPubView.darkGrey);  
        // The label's text is drawn 12 pixels below the image top.
        g.drawString(label, x+labelXOffset, y+12);  
      }
    } else {
      g.drawBitmapAt(WebPubView.regularFileBitmap(), x, y);
      if (label.length() > 0) {
        g.setColor(WebPubView.darkGrey);  
        g.drawString(label, x+labelXOffset, y+12);  
      }
    }
  }
  
  public void drawScaled(Graphics g, int x, int y, int wid, int ht) {
    
    // Scaling is not supported: the image is always drawn at its natural size, whatever the
    // requested width and height.
    drawAt(g, x,y);  
  }
  
}
