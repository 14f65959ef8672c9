/*
 * Scroll group with the application background colour, no border and no vertical scroll bar.
 */
package netscape.webpublisher;

import netscape.application.ScrollGroup;

public class ComboScrollGroup extends ScrollGroup {
   ComboScrollGroup(int x, int y, int width, int height) {
    super(x, y, width, height);
    setBackgroundColor(WebPubView.backgroundColor());
    setBorder(null);
    setHasVertScrollBar(false);
  }
}
