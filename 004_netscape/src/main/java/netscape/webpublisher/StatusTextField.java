/*
 * Read-only status line with a lowered bezel, 12 pt Courier and the main view's foreground color
 * as background; placeholder text shows until the first status message.
 */
package netscape.webpublisher;

import netscape.application.BezelBorder;
import netscape.application.Font;
import netscape.application.TextField;

public class StatusTextField extends TextField {

  StatusTextField(int x, int y, int wid, int ht) {
    super(x, y, wid, ht);

    setStringValue("Status Text");
	  setBackgroundColor(WebPubView.foregroundColor() );
    setBorder(BezelBorder.loweredBezel());
    setEditable(false);
    setFont(Font.fontNamed("Courier", 0, 12));

    setHorizResizeInstruction(2);
    setVertResizeInstruction(8);
  }

}
