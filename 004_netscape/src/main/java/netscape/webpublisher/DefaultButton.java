/*
 * Button that draws its normal background and then a dark grey rectangle inset from its edges, so
 * a 0,0,80,20 rect is outlined at 2,1,76,18.
 */
package netscape.webpublisher;

import netscape.application.Graphics;
import netscape.application.Rect;

public class DefaultButton extends TitleFitButton {
  DefaultButton (int x, int y, int width, int height) {
    super(x, y, width, height);
  }

  public void drawViewBackground(Graphics graphics, Rect rect, boolean state) {
    super.drawViewBackground(graphics, rect, state);

    Rect outlineRect = new Rect(rect);
    outlineRect.moveBy(2, 1);
    outlineRect.sizeBy(-4, -2);
    graphics.setColor(WebPubView.darkGrey);
    graphics.drawRect(outlineRect);
  }
}
